/*
 * Shows a splash ad from the current source into a container view and reports show, failure and
 * close to the SplashCallBack. A failure moves to the next source and calls showAd again with the
 * saved activity, until every source has failed. Click and close both report onAdClose, and close
 * also advances the source. Loading and scheduling do nothing here.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.view.ViewGroup

import com.xm.cmycontrol.adsource.ISplashAd
import com.xm.cmycontrol.callback.SplashCallBack
import com.xm.smallprograminterface.Log

open class SplashAdControl(private var adContainer: ViewGroup, private val callBack: SplashCallBack) : BaseAdControl<ISplashAd>() {

    override fun myAdType(): String {
        return "splash"
    }

    override fun showAd(activity: Activity?, adPoint: String) {
        // With no sources configured the failure is reported at once.
        if (adSources.size == 0) {
            callBack.onAdFailed()
            return
        }
        activity?.let { mActivity = it }
        // A null activity shows nothing and calls no callback, unless an earlier activity was
        // saved.
        activity?.let {
            Log.e("CMY", "splash =====> " + adContainer.visibility)
            currAdSource?.showAd(it, adContainer)
        }
    }

    override fun onShow(adSource: String) {
        callBack.onAdShow()
    }

    override fun onReady(adSource: String) {
    }

    override fun onClick(adSource: String) {
        callBack.onAdClose()
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
        if (adContainer != null) {
            // A null container keeps the one given to the constructor.
            this.adContainer = adContainer
        }
    }

    override fun hideAd() {
    }

    override fun onFailed(adSource: String, errCode: String, errMsg: String) {
        // Counts failures until all sources have failed. With 3 sources, the first two failures
        // each try the next source and the third reports onAdFailed and starts the count again.
        retryNum++
        if (retryNum == adSources.size) {
            retryNum = 0
            callBack.onAdFailed()
        } else {
            chooseAdSource(true)
            // The retry uses the saved activity and an empty ad point.
            showAd(mActivity, "")
        }
    }

    override fun onClose(adSource: String) {
        chooseAdSource(true)
        callBack.onAdClose()
    }

    override fun loadAd() {

    }

    override fun startSchedule(time: Int, isStart: Boolean) {
    }

    /**
     * Reset only when it reaches the number of sources, not after a successful show.
     */
    var retryNum = 0
}
