package com.xm.cmycontrol.time

import com.xm.cmycontrol.control.RewardVideoAdControl
import com.xm.cmycontrol.utils.UIHandler

/**
 * When due, shows the reward video again with the control's activity and ad point.
 */
class RewardVideoThread(private val control: RewardVideoAdControl) : Runnable {
    override fun run() {
        UIHandler.post { control.showAd(control.mActivity, control.adPoint) }
    }
}
