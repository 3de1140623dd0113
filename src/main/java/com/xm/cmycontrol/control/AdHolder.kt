package com.xm.cmycontrol.control

import com.xm.cmycontrol.AdParameter
import com.xm.newcmysdk.bean.FusionData

/**
 * What a control is set up with: the server entry of its ad type, the ad ids per source, where
 * the ad goes (banner and native only) and whether the timed show is on.
 */
class AdHolder(
    val fusionData: FusionData,
    val adParameter: AdParameter,
    val position: Position?,
    val isStartSchedule: Boolean
)
