/*
 * Shared static state of the ad module: a log tag, the channel name, two status flags that other
 * classes write and read, and ad slot ids for five ad platforms. Each id comes from
 * YMSDK.getParams in a static initializer. These initializers run in declaration order the first
 * time a non-constant member of the class is used.
 */
package com.ym.sdk.ymad.utils;

import com.ym.montgame.BuildConfig;
import com.ym.sdk.YMSDK;

/**
 * 广告模块的常量：渠道名、播放状态，以及各广告平台的广告位 id（取自同名的 YMSDK 参数）。
 * The ids are read once, when this class is first used, so the application must be there by then.
 */
public class Constants {

    /**
     * A compile-time constant: code that reads it gets the value inlined and does not initialize
     * this class, so logging with TAG never triggers the params reads below.
     */
    public static final String TAG = "ymad";

    /**
     * 渠道名，即打包时的 flavor。Not final, so another channel can be set.
     */
    public static String variantName = BuildConfig.FLAVOR;

    /**
     * Unity 界面是否处于 stop 状态
     */
    public static boolean isUnityStop = false;

    /**
     * 激励视频是否正在播放（等待结果）
     */
    public static boolean playingState = false;

    //穿山甲
    public static String CSJ_APP_ID = YMSDK.getParams("CSJ_APP_ID");
    /**
     * Each id is null when no string resource of that name exists, or when this class was
     * initialized before YMSDK.mainappref was set; the read is not repeated later.
     */
    public static String CSJ_SPLASH_ID = YMSDK.getParams("CSJ_SPLASH_ID");
    public static String CSJ_BANNER_ID = YMSDK.getParams("CSJ_BANNER_ID");
    public static String CSJ_FEED_ID = YMSDK.getParams("CSJ_FEED_ID");
    public static String CSJ_FULL_VIDEO_ID = YMSDK.getParams("CSJ_FULL_VIDEO_ID");
    public static String CSJ_VIDEO_ID = YMSDK.getParams("CSJ_VIDEO_ID");

    //广点通
    public static String GDT_APP_ID = YMSDK.getParams("GDT_APP_ID");
    /**
     * Each key string must equal a string resource name exactly; a mismatch leaves the id null
     * without any error.
     */
    public static String GDT_SPLASH_ID = YMSDK.getParams("GDT_SPLASH_ID");
    public static String GDT_BANNER_ID = YMSDK.getParams("GDT_BANNER_ID");
    public static String GDT_INTER_ID = YMSDK.getParams("GDT_INTER_ID");
    public static String GDT_FULL_VIDEO_ID = YMSDK.getParams("GDT_FULL_VIDEO_ID");
    public static String GDT_VIDEO_ID = YMSDK.getParams("GDT_VIDEO_ID");

    //快手
    public static String KS_APP_ID = YMSDK.getParams("KS_APP_ID");
    public static String KS_SPLASH_ID = YMSDK.getParams("KS_SPLASH_ID");
    public static String KS_BANNER_ID = YMSDK.getParams("KS_BANNER_ID");
    public static String KS_FEED_ID = YMSDK.getParams("KS_FEED_ID");
    public static String KS_FULL_VIDEO_ID = YMSDK.getParams("KS_FULL_VIDEO_ID");
    public static String KS_VIDEO_ID = YMSDK.getParams("KS_VIDEO_ID");

    //OPPO
    public static String OPPO_APP_ID = YMSDK.getParams("OPPO_APP_ID");
    public static String OPPO_SPLASH_ID = YMSDK.getParams("OPPO_SPLASH_ID");
    public static String OPPO_BANNER_ID = YMSDK.getParams("OPPO_BANNER_ID");
    public static String OPPO_NATIVE_ID = YMSDK.getParams("OPPO_NATIVE_ID");
    public static String OPPO_INSERT_ID = YMSDK.getParams("OPPO_INSERT_ID");
    public static String OPPO_FULL_VIDEO_ID = YMSDK.getParams("OPPO_FULL_VIDEO_ID");
    public static String OPPO_VIDEO_ID = YMSDK.getParams("OPPO_VIDEO_ID");

    //VIVO
    public static String VIVO_APP_ID = YMSDK.getParams("VIVO_APP_ID");
    public static String VIVO_SPLASH_ID = YMSDK.getParams("VIVO_SPLASH_ID");
    public static String VIVO_BANNER_ID = YMSDK.getParams("VIVO_BANNER_ID");
    public static String VIVO_INSERT_ID = YMSDK.getParams("VIVO_INSERT_ID");
    public static String VIVO_FULL_VIDEO_ID = YMSDK.getParams("VIVO_FULL_VIDEO_ID");
    /**
     * The VIVO rewarded-video slot is keyed REWARD_ID, where the other platforms use VIDEO_ID.
     */
    public static String VIVO_REWARD_ID = YMSDK.getParams("VIVO_REWARD_ID");
    /**
     * Like every id here it is not final, so it can be reassigned at runtime, for example by
     * calling getParams again once the application exists.
     */
    public static String VIVO_FLOAT_ICON_ID = YMSDK.getParams("VIVO_FLOAT_ICON_ID");
}
