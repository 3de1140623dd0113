/*
 * Posts the runnable to the main thread's looper after the given delay in milliseconds, from any
 * calling thread.
 */
package com.ym.sdk.ymad.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHandler {

    /**
     * 在主线程延时执行
     */
    public static void delayRunnable(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
