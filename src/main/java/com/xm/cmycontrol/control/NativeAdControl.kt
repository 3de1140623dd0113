/*
 * Runs the native ad in a full-screen overlay that AppUtils.newNativeView builds from the Position
 * margins. Loading and showing are separate: loadAd clears the shared isReady and posts the
 * request, onReady sets the flag for the current source, and showAd consumes it by drawing the ad
 * into adContainer and making the overlay visible. BaseAdControl.isShowNative blocks a second show
 * until hideAdContainer clears it. The close button and onClose both hide the overlay; onClose and
 * onFailed then move to the next source, load it and, when the timer is on, schedule the next show
 * through ScheduledManager.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView

import com.xm.cmycontrol.R
import com.xm.cmycontrol.adsource.INativeAd
import com.xm.cmycontrol.time.NativeThread
import com.xm.cmycontrol.time.ScheduledManager
import com.xm.cmycontrol.utils.AppUtils
import com.xm.cmycontrol.utils.UIHandler
import com.xm.smallprograminterface.Log

/**
 * The native ad over the game, in its own container with a close button. A ready source only
 * marks isReady; the ad shows when showAd (or the schedule) asks for it.
 */
class NativeAdControl : BaseAdControl<INativeAd>() {
    private var ivClose: ImageView? = null
    private var flClose: FrameLayout? = null
    private var adContainer: ViewGroup? = null
    private var containerView: View? = null
    /**
     * Kept from startSchedule so loadNextAd can reschedule with the same on/off setting.
     */
    private var isStartSchedule: Boolean = false
    override fun myAdType(): String {
        return "native"
    }

    /**
     * The source that was shown last; close clicks report it.
     */
    private var beforeAdSource: String = currAdSourceName

    override fun loadAd() {
        isReady = false
        // The request runs on the UI thread after loadAd has returned.
        UIHandler.post { currAdSource?.loadAd() }
    }

    override fun showAd(activity: Activity?, adPoint: String) {
        // On an activity switch the old container goes and a new one is built over the new
        // activity, and the show waits 1500 ms.
        val delayTime: Long = changeActivity(activity)
        this.adPoint = adPoint

        // Checked before the delayed post, while isReady is checked only inside it, after
        // delayTime.
        if (BaseAdControl.isShowNative) {
            Log.e("CMY", "native 广告已显示!!!")
            return
        }

        UIHandler.postDelay({
            if (!isReady) {
                Log.e("CMY", "native 广告暂未加载成功!!!")
                return@postDelay
            }
            // Cleared at once, so each ready callback lets the ad object be shown at most once.
            isReady = false

            adContainer?.removeAllViews()
            currAdSource?.showAd(adContainer!!)
            showAdContainer()
        }, delayTime)

        // Reported as soon as the show is posted, before isReady is checked, so an "oncall" can
        // come without a show.
        reportEvent("oncall")
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
        if (position != null) {
            containerView = AppUtils.newNativeView(mActivity!!, position.marginLeft, position.marginTop, position.marginRight, position.marginBottom)
            this.adContainer = containerView?.findViewById(R.id.native_ad_container)
            ivClose = containerView?.findViewById(R.id.iv_close)
            flClose = containerView?.findViewById(R.id.fl_close)
            // The button first hides the overlay, then reports a close for the source shown last;
            // that runs onClose, which loads the next source.
            ivClose?.setOnClickListener {
                hideAdContainer()
                onAdClose(beforeAdSource)
            }
        }
    }

    override fun hideAd() {
        // Source "v" is left alone; otherwise, with no container or a non-empty one, hiding goes
        // through the close button so its whole close path runs.
        if (currAdSourceName != "v") {
            if (adContainer == null || adContainer?.childCount != 0) {
                ivClose?.performClick()
            }
        }
    }

    override fun startSchedule(time: Int, isStart: Boolean) {
        Log.e("CMY", "native 定时任务时间间隔为 time = $time, 0则不开启定时任务")
        isStartSchedule = isStart
        // Example: time 30 with isStart true posts a NativeThread that calls showAd after 30000 ms
        // and replaces any pending one.
        if (time > 0 && isStart) {
            ScheduledManager.scheduleNative(NativeThread(this), time)
        }
    }

    override fun onReady(adSource: String) {
        if (currAdSourceName == adSource) {
            isReady = true
        }
    }

    override fun onShow(adSource: String) {
        beforeAdSource = adSource
        dispatchCloseView()
    }

    override fun onClick(adSource: String) {
        // A click on the ad closes it the same way hideAd does.
        if (currAdSourceName != "v") {
            if (adContainer == null || adContainer?.childCount != 0) {
                ivClose?.performClick()
            }
        }
    }

    override fun onFailed(adSource: String, errCode: String, errMsg: String) {
        loadNextAd()
    }

    override fun onClose(adSource: String) {
        hideAdContainer()
        loadNextAd()
    }

    private fun changeActivity(activity: Activity?): Long {
        var delayTime: Long = 0
        // Only a different non-null activity counts as a switch; null keeps the current one.
        if (activity != null && mActivity != activity) {
            Log.e("CMY", "切换 activity")
            hideAd()
            removeAdContainer()
            mActivity = activity
            createAdContainer(null, adHolder.position)
            delayTime = 1500
        }
        return delayTime
    }

    private fun loadNextAd() {
        chooseAdSource(true)
        loadAd()
        // Re-arms the timer after each failure or close, so with a time set the next show comes
        // that many seconds later.
        startSchedule(time, isStartSchedule)
    }

    private fun removeAdContainer() {
        val view = containerView
        val parent: ViewParent? = view?.parent
        // Hidden at once, while the removal from the parent is posted to the UI thread.
        containerView?.visibility = View.GONE
        if (parent != null) {
            UIHandler.post {
                (parent as ViewGroup).removeView(view)
            }
        }
    }

    private fun showAdContainer() {
        // Set for source "v" too, though its overlay is not made visible here.
        BaseAdControl.isShowNative = true
        if (currAdSourceName == "v") {
            return
        }
        UIHandler.post {
            containerView?.visibility = View.VISIBLE
            adContainer?.visibility = View.VISIBLE
        }
    }

    private fun hideAdContainer() {
        BaseAdControl.isShowNative = false
        UIHandler.post {
            containerView?.visibility = View.GONE
        }
        hideCloseView()
    }

    private fun dispatchCloseView() {
        if (currAdSourceName != "v") {
            if (adContainer == null || adContainer?.childCount != 0) {
                // The close button appears after 1000 ms, or at once for source "o".
                showCloseView(if (currAdSourceName != "o") 1000 else 0)
            }
        }
    }

    private fun showCloseView(duration: Long) {
        UIHandler.postDelay({
            flClose?.visibility = View.VISIBLE
            ivClose?.isEnabled = true
        }, duration)
    }

    /**
     * The close button stays hidden and disabled until onShow of the next ad starts showCloseView.
     */
    private fun hideCloseView() {
        UIHandler.post {
            flClose?.visibility = View.GONE
            ivClose?.isEnabled = false
        }
    }

    companion object {
        /**
         * One flag for every NativeAdControl, reachable from Java as a static field.
         */
        @JvmStatic
        var isReady: Boolean = false
    }
}
