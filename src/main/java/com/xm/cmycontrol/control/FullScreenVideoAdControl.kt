/*
 * Plays full-screen videos from the shared isReady flag: only the current source's ready callback
 * sets it, and each load and each show clears it, so one successful load gives at most one play.
 * showAd also refuses while BaseAdControl.isShowVideo is set (onShow sets it, onClose clears it)
 * or while CMYSDK.gameActivityIsStop is true. A failure moves to the next source in adSources and
 * loads it.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.view.ViewGroup

import com.xm.cmycontrol.CMYSDK
import com.xm.cmycontrol.adsource.IFullScreenVideoAd
import com.xm.cmycontrol.utils.UIHandler
import com.xm.smallprograminterface.Log

/**
 * Drives one full-screen video source at a time; after a close the first source loads again.
 */
class FullScreenVideoAdControl : BaseAdControl<IFullScreenVideoAd>() {

    override fun myAdType(): String {
        return "fullScreenVideo"
    }

    override fun showAd(activity: Activity?, adPoint: String) {
        if (!isReady) {
            Log.e("CMY", "full 广告暂未加载成功!!!")
            return
        }
        // Shared with the reward control: only one video at a time.
        if (BaseAdControl.isShowVideo) {
            Log.e("CMY", "full 已经有全屏视频或者激励视频正在显示!!!")
            return
        }
        if (CMYSDK.gameActivityIsStop) {
            Log.e("CMY", "full 游戏主界面已暂停!!!")
            return
        }

        activity?.let { mActivity = it }
        this.adPoint = adPoint
        // Cleared before the post, so a second call before the video appears returns at the
        // isReady check.
        isReady = false
        UIHandler.post {
            currAdSource?.showAd()
        }
        reportEvent("oncall")
    }

    override fun onReady(adSource: String) {
        // A late ready from a source that is no longer current is ignored, e.g. one from "c" after
        // a failure switched to "y".
        if (currAdSourceName == adSource) {
            isReady = true
        }
    }

    override fun onFailed(adSource: String, errCode: String, errMsg: String) {
        chooseAdSource(true)
        loadAd()
    }

    override fun onShow(adSource: String) {
        BaseAdControl.isShowVideo = true
    }

    override fun onClose(adSource: String) {
        BaseAdControl.isShowVideo = false
        chooseAdSource(false)
        UIHandler.postDelay({
            loadAd()
        }, 500L)
    }

    override fun onClick(adSource: String) {
    }

    /**
     * Nothing times the full-screen video.
     */
    override fun startSchedule(time: Int, isStart: Boolean) {
    }

    override fun hideAd() {
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
    }

    override fun loadAd() {
        isReady = false
        currAdSource?.loadAd()
    }

    companion object {
        @JvmStatic
        var isReady: Boolean = false
    }
}
