package com.xm.cmycontrol.control

import android.app.Activity
import android.view.ViewGroup

import com.xm.cmycontrol.adsource.IAdSource
import com.xm.cmycontrol.callback.AdReportCallBack

/**
 * One ad type's control over its sources of type [T].
 */
interface IAdControl<T : IAdSource> {
    fun initAd(activity: Activity, adHolder: AdHolder, adReportCallBack: AdReportCallBack)
    fun createAdContainer(adContainer: ViewGroup?, position: Position?)
    fun showAd(activity: Activity?, adPoint: String)
    fun hideAd()
}
