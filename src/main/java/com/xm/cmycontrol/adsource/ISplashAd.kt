/*
 * Splash adapter; showAd gets both the activity and the container for the splash.
 */
package com.xm.cmycontrol.adsource

import android.app.Activity
import android.view.ViewGroup

interface ISplashAd : IAdSource {
    fun showAd(activity: Activity, adContainer: ViewGroup)
}
