/*
 * Static logging front that forwards each level to the LogUtils singleton, plus openLog, which
 * passes the Activity to LogUtils.openLog on its first call only.
 */
package com.xm.smallprograminterface;

import android.app.Activity;

import com.xm.smallprograminterface.utils.LogUtils;

public class Log {
    private static boolean isLog = true;
    public static void i(String tag, String msg) {
        LogUtils.getInstance().i(tag,msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.getInstance().d(tag,msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.getInstance().e(tag,msg);
    }

    public static void v(String tag, String msg) {
        LogUtils.getInstance().v(tag,msg);
    }

    /**
     * 打印手机参数信息（只执行一次）
     */
    public static void openLog(Activity activity) {
        // The static flag makes every call after the first a no-op for the life of the process.
        if(isLog){
            LogUtils.getInstance().openLog(activity);
            isLog = false;
        }
    }
}
