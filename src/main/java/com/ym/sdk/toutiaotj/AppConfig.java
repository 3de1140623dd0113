/*
 * Constants for the TouTiao statistics plugin: log tag, feature name, the app id and channel read
 * from YMSDK parameters, and the event and field names for game reports. appid and appChannel are
 * read once, when the class first loads, so those parameters must be available before any code
 * touches this class; TouTiaoSDK.init passes both to InitConfig.
 */
package com.ym.sdk.toutiaotj;

import com.ym.sdk.YMSDK;

public final class AppConfig {

    public static String TAG = "toutiao_tj";
    public static final String FEATURE = "TOUTIAO";
    public static String appid = YMSDK.getParams("TTStatsAppID");
    public static String appChannel= YMSDK.getParams("TTStatsChannelValue");


    /**
     * TouTiaoStatistics compares incoming event names against this same literal to trigger the
     * activation report.
     */
    public static final String EVENT_INIT_GAME = "SGA";

    /**
     * 游戏数据上报
     */
    public static final String EVENT_INIT_INFO="gt_init_info";
    public static final String EVENT_AD_CLICK=  "gt_ad_button_click";
    public static final String EVENT_AD_SHOW="gt_ad_show";
    public static final String EVENT_AD_END="gt_ad_show_end";
    public static final String EVENT_START_PLAY="gt_start_play";
    public static final String EVENT_END_PLAY="gt_end_play";


    /**
     * Each CHILD_ array lists the keys of the matching event above, as they appear in the
     * "key-value|key-value" parameter string that TouTiaoSDK.reportEvent decodes.
     */
    public static final String[] CHILD_EVENT_INIT_INFO = new String[]{
            "lev",
            "coin_type",
            "coin_left"
    };
    public static final String[] CHILD_EVENT_AD_CLICK = new String[]{
            "ad_type",
            "ad_position_type",
            "ad_position"
    };
    public static final String[] CHILD_EVENT_AD_SHOW = new String[]{
            "ad_type",
            "ad_position_type",
            "ad_position"
    };
    public static final String[] CHILD_EVENT_AD_END = new String[]{
            "ad_type",
            "ad_position_type",
            "ad_position",
            "result"
    };
    public static final String[] CHILD_EVENT_START_PLAY = new String[]{
            "ectype_name"
    };
    public static final String[] CHILD_EVENT_END_PLAY = new String[]{
            "ectype_name",
            "result",
            "duration"
    };

}
