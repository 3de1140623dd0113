package com.xm.smallprograminterface.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 延时任务。Tasks run on the main thread, the thread the HTTP callbacks answer on, so a task
 * and a callback never run at the same time.
 */
public class ThreadPoolUtil {
    private static ThreadPoolUtil threadPoolUtil = new ThreadPoolUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ThreadPoolUtil() {
    }

    public static ThreadPoolUtil getInstance() {
        return threadPoolUtil;
    }

    /**
     * delay 毫秒后执行一次，除非先调用了 cancelable()
     */
    public void cancelableSchedule(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /**
     * 取消所有未执行的任务
     */
    public void cancelable() {
        handler.removeCallbacksAndMessages(null);
    }
}
