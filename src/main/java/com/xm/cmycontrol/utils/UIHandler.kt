package com.xm.cmycontrol.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs blocks on the main (UI) thread.
 */
object UIHandler {
    private val handler = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        handler.post(block)
    }

    fun postDelay(block: () -> Unit, ms: Long) {
        handler.postDelayed(block, ms)
    }
}
