/*
 * Thin wrappers over android.util.Log that always write, with no switch; the one-argument e uses
 * the tag YMSDK.
 */
package com.ym.sdk.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "YMSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
