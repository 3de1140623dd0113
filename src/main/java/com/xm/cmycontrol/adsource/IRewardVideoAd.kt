/*
 * Reward video adapter; showAd plays the video without any container given.
 */
package com.xm.cmycontrol.adsource

interface IRewardVideoAd : IAdSource {
    fun showAd()
}
