/*
 * Gates this module's logging behind one shared flag: the i, d, e and v methods write to
 * android.util.Log only after openLog has switched isLog on. openLog also fills the PhoneParameter
 * singleton from the activity and then dumps its values under the tag xmLog. printPhoneParameter
 * can also be called on its own, and then logs whatever PhoneParameter currently holds.
 */
package com.xm.smallprograminterface.utils;

import android.app.Activity;

import com.xm.smallprograminterface.model.PhoneParameter;

/**
 * 日志工具：isLog 为 true 时才写入 android.util.Log
 */
public class LogUtils {
    /**
     * Eager singleton, created when the class loads, so getInstance never returns null.
     */
    private static LogUtils logUtils = new LogUtils();
    private static final String TAG = "xmLog";

    /**
     * Off until openLog. ModelImpl reads it to choose the HTTP log level.
     */
    public boolean isLog = false;

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return logUtils;
    }

    public void i(String tag, String msg) {
        if (isLog) android.util.Log.i(tag, msg);
    }

    public void d(String tag, String msg) {
        if (isLog) android.util.Log.d(tag, msg);
    }

    public void e(String tag, String msg) {
        if (isLog) android.util.Log.e(tag, msg);
    }

    public void v(String tag, String msg) {
        if (isLog) android.util.Log.v(tag, msg);
    }

    /**
     * 打开日志并打印手机参数信息
     */
    public void openLog(Activity activity) {
        // Set before the dump so that later i, d, e and v calls are written too; nothing in this
        // class turns it off again.
        isLog = true;
        // Runs before the dump so that the values printed are the ones gathered from this
        // activity.
        PhoneParameter.getInstance().init(activity);
        printPhoneParameter();
    }

    /**
     * 打印手机参数信息（不受 isLog 控制）
     */
    public void printPhoneParameter() {
        PhoneParameter p = PhoneParameter.getInstance();
        // The getIMEI value is logged under the label userMark.
        android.util.Log.i(TAG, "userMark：" + p.getIMEI());
        android.util.Log.i(TAG, "IMSI：" + p.getIMSI());
        android.util.Log.i(TAG, "packageName：" + p.getPackageName());
        android.util.Log.i(TAG, "appName：" + p.getAppName());
        android.util.Log.i(TAG, "gameVersion：" + p.getGameVersion());
        android.util.Log.i(TAG, "blacklistVersion：" + p.getBlacklistVersion());
        android.util.Log.i(TAG, "mac：" + p.getMac());
        android.util.Log.i(TAG, "userAgent：" + p.getUserAgent());
    }
}
