package com.xm.cmycontrol.control

import android.app.Activity

import com.xm.cmycontrol.Routers
import com.xm.cmycontrol.adsource.AdLifecycle
import com.xm.cmycontrol.adsource.IAdSource
import com.xm.cmycontrol.callback.AdReportCallBack
import com.xm.smallprograminterface.Log

/**
 * Shared part of the controls: the sources of one ad type in the server's order, the current
 * one, the statistics report, and the source lifecycle handed on to the subclass.
 */
abstract class BaseAdControl<T : IAdSource> : IAdControl<T>, AdLifecycle {

    var mActivity: Activity? = null
    lateinit var adHolder: AdHolder
    private var adReportCallBack: AdReportCallBack? = null

    var adPoint: String = ""

    /**
     * The interval of the server entry in seconds, 0 for no timed show.
     */
    var time: Int = 0

    /**
     * Names of the usable sources in the server's adSource order: each has an ad object in
     * Routers and an id in the AdParameter.
     */
    val adSources = ArrayList<String>()
    var currAdSource: T? = null
    var currAdSourceName: String = ""

    abstract fun myAdType(): String
    abstract fun loadAd()
    abstract fun startSchedule(time: Int, isStart: Boolean)
    abstract fun onReady(adSource: String)
    abstract fun onFailed(adSource: String, errCode: String, errMsg: String)
    abstract fun onShow(adSource: String)
    abstract fun onClose(adSource: String)
    abstract fun onClick(adSource: String)

    open fun getReward() {
    }

    open fun rewardFailed() {
    }

    override fun initAd(activity: Activity, adHolder: AdHolder, adReportCallBack: AdReportCallBack) {
        mActivity = activity
        this.adHolder = adHolder
        this.adReportCallBack = adReportCallBack
        time = adHolder.fusionData.time

        adSources.clear()
        for (name in adHolder.fusionData.adSource.split(",").map { it.trim() }) {
            val id = adHolder.adParameter.getId(name) ?: continue
            @Suppress("UNCHECKED_CAST")
            val adSource = Routers.getInstance().getAD(myAdType(), name) as T? ?: continue
            adSource.init(activity, this, id)
            adSources.add(name)
        }
        Log.e("CMY", myAdType() + " 广告源顺序: " + adSources)

        chooseAdSource(false)
        createAdContainer(null, adHolder.position)
        loadAd()
        startSchedule(time, adHolder.isStartSchedule)
    }

    /**
     * next true: the source after the current one (after the last comes the first); false: the
     * first source.
     */
    fun chooseAdSource(next: Boolean) {
        if (adSources.isEmpty()) return
        val index = if (next) (adSources.indexOf(currAdSourceName) + 1) % adSources.size else 0
        currAdSourceName = adSources[index]
        @Suppress("UNCHECKED_CAST")
        currAdSource = Routers.getInstance().getAD(myAdType(), currAdSourceName) as T
        Log.e("CMY", myAdType() + " 当前广告源: " + currAdSourceName)
    }

    /**
     * label "<ad id>_<ad point>", value "<source>_<ad type>".
     */
    fun reportEvent(event: String) {
        val label = adHolder.adParameter.getId(currAdSourceName) + "_" + adPoint
        val value = currAdSourceName + "_" + myAdType()
        adReportCallBack?.adStatistics("CMY", event, label, value)
    }

    override fun onAdReady(adSource: String) {
        Log.e("CMY", "${myAdType()} onAdReady: $adSource")
        onReady(adSource)
    }

    override fun onAdFailed(adSource: String, errCode: String?, errMsg: String?) {
        Log.e("CMY", "${myAdType()} onAdFailed: $adSource, code = $errCode, msg = $errMsg")
        onFailed(adSource, errCode ?: "null", errMsg ?: "null")
    }

    override fun onAdShow(adSource: String) {
        reportEvent("onshow")
        onShow(adSource)
    }

    override fun onAdClick(adSource: String) {
        reportEvent("onclick")
        onClick(adSource)
    }

    override fun onAdClose(adSource: String) {
        Log.e("CMY", "${myAdType()} onAdClose: $adSource")
        onClose(adSource)
    }

    override fun getReward(adSource: String) {
        getReward()
    }

    override fun rewardFailed(adSource: String) {
        rewardFailed()
    }

    companion object {
        /**
         * A full-screen or reward video is on screen.
         */
        @JvmStatic
        var isShowVideo = false

        /**
         * The native ad is on screen.
         */
        @JvmStatic
        var isShowNative = false
    }
}
