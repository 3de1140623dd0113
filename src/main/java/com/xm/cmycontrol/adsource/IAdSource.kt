package com.xm.cmycontrol.adsource

import android.app.Activity

/**
 * One ad source's adapter for one ad type: set up with its ad id, then loaded.
 */
interface IAdSource {
    fun init(activity: Activity, adLifecycle: AdLifecycle, id: String)
    fun loadAd()
}
