/*
 * Tracking log tag and app key, the key read from YMSDK parameters.
 */
package com.ym.sdk.track;

import com.ym.sdk.YMSDK;

public final class AppConfig {
    public static String TAG = "track";
    public static String appkey = YMSDK.getParams("TrackAppKey");
    public static final boolean DEBUG = false;
}
