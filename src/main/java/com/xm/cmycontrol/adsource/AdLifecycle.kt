package com.xm.cmycontrol.adsource

/**
 * What an ad source reports of its ad, each call with the source's name ("c", "y", "ks", ...).
 */
interface AdLifecycle {
    fun onAdReady(adSource: String)
    fun onAdFailed(adSource: String, errCode: String?, errMsg: String?)
    fun onAdShow(adSource: String)
    fun onAdClose(adSource: String)
    fun onAdClick(adSource: String)
    fun getReward(adSource: String)
    fun rewardFailed(adSource: String)
}
