/*
 * Controls a reward video ad: loadAd asks the current ad source to load, onReady marks the ad
 * ready, and showAd plays it only if it is ready, no other full-screen video is showing and the
 * game activity is not stopped. Source callbacks drive the cycle. onShow sets the shared
 * BaseAdControl.isShowVideo flag. onClose clears it, moves to the next source, reloads after 500
 * ms and restarts the timed task. onFailed switches source and reloads at once. Reward results go
 * to the RewardCallBack given in the constructor.
 */
package com.xm.cmycontrol.control

import android.app.Activity
import android.view.ViewGroup

import com.xm.cmycontrol.CMYSDK
import com.xm.cmycontrol.adsource.IRewardVideoAd
import com.xm.cmycontrol.callback.RewardCallBack
import com.xm.cmycontrol.time.RewardVideoThread
import com.xm.cmycontrol.time.ScheduledManager
import com.xm.cmycontrol.utils.UIHandler
import com.xm.smallprograminterface.Log

class RewardVideoAdControl(private val callBack: RewardCallBack) : BaseAdControl<IRewardVideoAd>() {
    /**
     * Holds the last isStart value given to startSchedule and passes it back on every later
     * reschedule.
     */
    private var isStartSchedule = false

    override fun myAdType(): String {
        return "rewardVideo"
    }


    override fun showAd(activity: Activity?, adPoint: String) {
        if (!isReady) {
            Log.e("CMY", "reward 广告暂未加载成功!!!")
            callBack.rewardFailed("抱歉暂无广告")
            return
        }
        // Returns without calling the callback, so the caller gets no failure notice while another
        // video is on screen.
        if (BaseAdControl.isShowVideo) {
            Log.e("CMY", "reward 已经有全屏视频或者激励视频正在显示!!!")
            return
        }
        if (CMYSDK.gameActivityIsStop) {
            Log.e("CMY", "reward 游戏主界面已暂停!!!")
            callBack.rewardFailed("抱歉暂无广告")
            // The timed task is started even though nothing is shown, using the interval held in
            // time.
            startSchedule(time, isStartSchedule)
            return
        }

        activity?.let { mActivity = it }
        this.adPoint = adPoint
        // Cleared before the show is posted, so a second showAd before the next onReady takes the
        // not-ready branch.
        isReady = false
        UIHandler.post {
            currAdSource?.showAd()
        }
        reportEvent("oncall")
    }

    override fun onReady(adSource: String) {
        // A ready report from any source other than the current one is ignored, for example a late
        // report from a source that chooseAdSource has already left.
        if (currAdSourceName == adSource) {
            isReady = true
        }
    }

    override fun onFailed(adSource: String, errCode: String, errMsg: String) {
        chooseAdSource(true)
        loadAd()
        startSchedule(time, isStartSchedule)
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
        startSchedule(time, isStartSchedule)
        if (CMYSDK.isBlackBox) {
            // mActivity!! throws if showAd was never given a non-null activity.
            CMYSDK.showNative(mActivity!!, "black")
        }
    }

    override fun onClick(adSource: String) {
    }

    override fun getReward() {
        callBack.getReward()
    }

    override fun startSchedule(time: Int, isStart: Boolean) {
        Log.e("CMY", "reward 定时任务时间间隔为 time = $time, 0 则不开启定时任务")
        isStartSchedule = isStart
        if (time > 0) {
            ScheduledManager.scheduleRewardVideo(RewardVideoThread(this), time)
        }
    }

    override fun hideAd() {
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
    }

    override fun rewardFailed() {
        callBack.rewardFailed("")
    }

    override fun loadAd() {
        isReady = false
        currAdSource?.loadAd()
    }


    companion object {

        /**
         * Kept in the companion, so every instance reads and writes one readiness flag.
         */
        @JvmStatic
        var isReady: Boolean = false
    }
}
