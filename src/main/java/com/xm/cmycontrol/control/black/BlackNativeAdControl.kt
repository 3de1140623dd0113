/*
 * Shows a native ad in an overlay built by AppUtils.newNativeView from the position in adHolder,
 * with a close button. loadAd posts a load to the current source. onReady marks it ready and, on
 * rotation, calls showAd, which fills the container and makes it visible. onShow then reveals the
 * close button. A close from the button, hideAd or onClick hides the overlay and goes through
 * onAdClose. onClose and onFailed advance to the next source, reload and reschedule. The shared
 * isShowNative flag blocks a second show while one is visible. Sources named "v" skip the
 * visibility and close-button handling.
 */
package com.xm.cmycontrol.control.black

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView

import com.xm.cmycontrol.R
import com.xm.cmycontrol.adsource.INativeAd
import com.xm.cmycontrol.control.BaseAdControl
import com.xm.cmycontrol.control.Position
import com.xm.cmycontrol.time.NativeThread
import com.xm.cmycontrol.time.ScheduledManager
import com.xm.cmycontrol.utils.AppUtils
import com.xm.cmycontrol.utils.UIHandler
import com.xm.smallprograminterface.Log

class BlackNativeAdControl : BaseAdControl<INativeAd>() {
    private var ivClose: ImageView? = null
    private var flClose: FrameLayout? = null
    private var adContainer: ViewGroup? = null
    private var containerView: View? = null
    private var isStartSchedule: Boolean = false
    override fun myAdType(): String {
        return "native"
    }

    /**
     * Taken from currAdSourceName at construction and updated on each onShow. The close button
     * reports this name.
     */
    private var beforeAdSource: String = currAdSourceName
    /**
     * Counts ready and failure events to decide when onReady shows the next ad on its own.
     */
    private var playAdNum: Int = 0

    override fun loadAd() {
        isReady = false
        UIHandler.post { currAdSource?.loadAd() }
    }


    override fun showAd(activity: Activity?, adPoint: String) {
        // 1500 ms after an activity switch, so the rebuilt overlay exists before the show runs; 0
        // otherwise.
        val delayTime: Long = changeActivity(activity)
        this.adPoint = adPoint

        if (BaseAdControl.isShowNative) {
            Log.e("CMY", "native 广告已显示!!!")
            return
        }

        UIHandler.postDelay({
            // Readiness is checked when the delayed task runs, not when showAd is called.
            if (!isReady) {
                Log.e("CMY", "native 广告暂未加载成功!!!")
                return@postDelay
            }

            isReady = false

            adContainer?.removeAllViews()
            // adContainer!! throws if createAdContainer never ran with a non-null position.
            currAdSource?.showAd(adContainer!!)
            showAdContainer()
        }, delayTime)

        reportEvent("oncall")
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
        if (position != null) {
            // Needs mActivity set; with a null position nothing is built and the old views stay.
            containerView = AppUtils.newNativeView(mActivity!!, position.marginLeft, position.marginTop, position.marginRight, position.marginBottom)
            this.adContainer = containerView?.findViewById(R.id.native_ad_container)
            ivClose = containerView?.findViewById(R.id.iv_close)
            flClose = containerView?.findViewById(R.id.fl_close)
            ivClose?.setOnClickListener {
                hideAdContainer()
                onAdClose(beforeAdSource)
            }
        }
    }

    override fun hideAd() {
        if (currAdSourceName != "v") {
            // Clicking the close button reuses its hide-and-report path. Nothing happens for the
            // "v" source or when an existing container is empty.
            if (adContainer == null || adContainer?.childCount != 0) {
                ivClose?.performClick()
            }
        }
    }

    override fun startSchedule(time: Int, isStart: Boolean) {
        Log.e("CMY", "native 定时任务时间间隔为 time = $time, 0则不开启定时任务")
        isStartSchedule = isStart
        // Both a positive interval and isStart are required here.
        if (time > 0 && isStart) {
            ScheduledManager.scheduleNative(NativeThread(this), time)
        }
    }

    override fun onReady(adSource: String) {
        if (currAdSourceName == adSource) {
            isReady = true
        }
        // With 3 sources, the first ready makes 1 and returns without showing. The second and
        // third call showAd. The fourth exceeds 3, resets to 1 and shows nothing.
        ++playAdNum
        //轮循
        if (playAdNum <= adSources.size) {
            if (playAdNum == 1) {
                return
            } else {
                showAd(mActivity, adPoint)
            }
        } else {
            playAdNum = 1
        }
        Log.e("native", "准备就绪的广告源：$adSource, 已播放广告数：$playAdNum")
    }

    override fun onShow(adSource: String) {
        beforeAdSource = adSource
        dispatchCloseView()
    }

    override fun onClick(adSource: String) {
        if (currAdSourceName != "v") {
            if (adContainer == null || adContainer?.childCount != 0) {
                ivClose?.performClick()
            }
        }
    }

    override fun onFailed(adSource: String, errCode: String, errMsg: String) {
        ++playAdNum
        // Wraps to 0 at the number of sources, so after 2 failures with 2 sources the next ready
        // counts as the first and is not shown.
        if (playAdNum >= adSources.size) {
            playAdNum = 0
        }
        loadNextAd()
    }

    override fun onClose(adSource: String) {
        hideAdContainer()
        loadNextAd()
    }


    private fun changeActivity(activity: Activity?): Long {
        var delayTime: Long = 0
        if (activity != null) {
            Log.e("CMY", "old activity = $mActivity, new activity = $activity}")
            // On a switch the current ad is hidden, the old overlay is removed and a new one is
            // built for the new activity.
            if (mActivity != activity) {
                Log.e("CMY", "切换 activity")
                hideAd()
                removeAdContainer()
                mActivity = activity
                createAdContainer(null, adHolder.position)
                delayTime = 1500
            }
        }
        return delayTime
    }


    private fun loadNextAd() {
        chooseAdSource(true)
        loadAd()
        startSchedule(time, isStartSchedule)
    }

    private fun removeAdContainer() {
        val view = containerView
        val parent: ViewParent? = view?.parent
        // Hidden at once; removal from the parent is posted to the UI thread.
        containerView?.visibility = View.GONE
        if (parent != null) {
            UIHandler.post {
                (parent as ViewGroup).removeView(view)
            }
        }
    }


    private fun showAdContainer() {
        // Set even for "v", whose views are not made visible here.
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
                // The close button appears after 1000 ms, or at once for the "o" source.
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

    private fun hideCloseView() {
        UIHandler.post {
            flClose?.visibility = View.GONE
            // Disabled together with hiding, and showCloseView enables it again.
            ivClose?.isEnabled = false
        }
    }

    companion object {
        @JvmStatic
        var isReady: Boolean = false
    }
}
