/*
 * Tells the caller that a reward was earned, or why it failed.
 */
package com.xm.cmycontrol.callback

interface RewardCallBack {
    fun getReward()
    fun rewardFailed(msg: String)
}
