package com.xm.cmycontrol.time

import com.xm.cmycontrol.control.BaseAdControl
import com.xm.cmycontrol.utils.UIHandler

/**
 * When due, shows the native ad again with the control's activity and ad point.
 */
class NativeThread(private val control: BaseAdControl<*>) : Runnable {
    override fun run() {
        UIHandler.post { control.showAd(control.mActivity, control.adPoint) }
    }
}
