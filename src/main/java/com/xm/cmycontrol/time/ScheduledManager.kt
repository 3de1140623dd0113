package com.xm.cmycontrol.time

import android.os.Handler
import android.os.Looper

/**
 * The timed ads: at most one pending task per kind; a new one replaces the pending one.
 */
object ScheduledManager {
    private val handler = Handler(Looper.getMainLooper())
    private var rewardVideoTask: Runnable? = null
    private var nativeTask: Runnable? = null

    fun scheduleRewardVideo(task: RewardVideoThread, seconds: Int) {
        rewardVideoTask?.let { handler.removeCallbacks(it) }
        rewardVideoTask = task
        handler.postDelayed(task, seconds * 1000L)
    }

    fun scheduleNative(task: NativeThread, seconds: Int) {
        nativeTask?.let { handler.removeCallbacks(it) }
        nativeTask = task
        handler.postDelayed(task, seconds * 1000L)
    }
}
