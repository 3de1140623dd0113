/*
 * Singleton that wraps the ByteDance AppLog SDK for game statistics. init, called from
 * TouTiaoUser, checks a stored on/off switch, configures and starts AppLog once, and then sends an
 * "SGA" event carrying "TouTiaoSDK_local_ac" through YMStats. TouTiaoStatistics, on receiving that
 * event, calls reportRegisterEvent, which sends register and purchase events. reportEvent turns
 * known game event names into AppLog custom events, decoding their fields from a
 * "key-value|key-value" string. The isInit flag ties these paths together: register events are
 * dropped until init has gone through.
 */
package com.ym.sdk.toutiaotj;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.ym.sdk.YMSDK;
import com.ym.sdk.base.IActivityCallback;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 单例模式-头条统计
 */
public class TouTiaoSDK {
    private static final TouTiaoSDK instance = new TouTiaoSDK();
    /**
     * Set before AppLog.init runs, so any later init call returns early even if that first setup
     * threw partway.
     */
    private boolean isInit = false;

    private TouTiaoSDK() {
    }

    public static TouTiaoSDK getInstance() {
        return instance;
    }

    //获取头条配置
    void init(Activity activity) {
        // The stored switch is checked before isInit, so a disabled switch logs and returns on
        // every call while isInit stays false.
        boolean result = isInitEnabled(activity);
        if (!result) {
            LogUtil.i(AppConfig.TAG, "头条统计不初始化");
            return;
        } else if (isInit) {
            return;
        }
        isInit = true;

        InitConfig config = new InitConfig(AppConfig.appid, AppConfig.appChannel);
        config.setUriConfig(0);

        config.setEnablePlay(true);
        config.setAbEnable(true);

        // 是否自动启动埋点SDK；true表示自动启动
        config.setAutoStart(true);

        // Uses the Application rather than the activity, so AppLog is not tied to this activity's
        // lifetime.
        AppLog.init(activity.getApplication(), config);
        //游戏SDK过来本地标识筛选
        YMStats.getInstance().reportEvent("AS", "SGA", "TouTiaoSDK_local_ac",
                Build.MODEL + "_" + Build.VERSION.RELEASE);

        // Runs only on the first successful init, after the activation event has been sent.
        cbsetup();
    }

    /*
     * 根据参数 TouTiaoSDK_PR，TouTiaoSDK_PR设为true，则初始化头条，设为其它值，则不初始化头条，
     * 如果不配置，则默认执行初始化。
     */
    private boolean isInitEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TouTiaoSDK_SharedPreferences", Context.MODE_PRIVATE);
        String toutiaoFlag = sharedPreferences.getString("TouTiaoSDK_PR", null);
        // An absent key means enabled. Otherwise Boolean.parseBoolean applies, which ignores case:
        // "true" or "TRUE" enable it, while "false", "1" or "yes" disable it.
        boolean init = toutiaoFlag == null || Boolean.parseBoolean(toutiaoFlag);
        LogUtil.i(AppConfig.TAG, "是否初始化头条统计：" + init);
        return init;
    }


    /**
     * 收到游戏SDK的TouTiaoSDK_local_ac标识时，上报头条激活事件
     */
    void reportRegisterEvent() {
        Log.i(AppConfig.TAG, "头条上报激活事件");
        sendRegisterEvent();
    }

    /**
     * 数据上报
     */
    void reportEvent(String evtType, String evtName, String... params) {
        // Only params[0] is read. Calling with no params throws ArrayIndexOutOfBoundsException,
        // and a null first param makes strToHash throw; evtType is not used.
        HashMap<String, String> data = strToHash(params[0]);
        int callbackType = -1;
        // Names not listed leave callbackType at -1, so the second switch matches nothing and no
        // event is sent.
        switch (evtName) {
            case AppConfig.EVENT_INIT_INFO:
                callbackType = 0;
                break;
            case AppConfig.EVENT_AD_CLICK:
                callbackType = 1;
                break;
            case AppConfig.EVENT_AD_SHOW:
                callbackType = 2;
                break;
            case AppConfig.EVENT_AD_END:
                callbackType = 3;
                break;
            case AppConfig.EVENT_START_PLAY:
                callbackType = 4;
                break;
            case AppConfig.EVENT_END_PLAY:
                callbackType = 5;
                break;
        }
        switch (callbackType) {
            case 0:
                LogUtil.i(AppConfig.TAG, "头条上报游戏玩家初始化信息：" + evtName + ", " + params[0]);
                sendCustomEvent(AppConfig.EVENT_INIT_INFO, data);
                break;
            case 1:
                LogUtil.i(AppConfig.TAG, "头条上报广告位按钮点击：" + evtName + ", " + params[0]);
                sendCustomEvent(AppConfig.EVENT_AD_CLICK, data);
                break;
            case 2:
                LogUtil.i(AppConfig.TAG, "头条上报广告开始播放：" + evtName + ", " + params[0]);
                sendCustomEvent(AppConfig.EVENT_AD_SHOW, data);
                break;
            case 3:
                LogUtil.i(AppConfig.TAG, "头条上报广告播放完成：" + evtName + ", " + params[0]);
                sendCustomEvent(AppConfig.EVENT_AD_END, data);
                break;
            case 4:
                LogUtil.i(AppConfig.TAG, "头条上报游戏开始：" + evtName + ", " + params[0]);
                sendCustomEvent(AppConfig.EVENT_START_PLAY, data);
                break;
            case 5:
                LogUtil.i(AppConfig.TAG, "头条上报游戏结束：" + evtName + ", " + params[0]);
                sendCustomEvent(AppConfig.EVENT_END_PLAY, data);
                break;
        }
    }

    /**
     * 上报注册事件和支付事件
     */
    private void sendRegisterEvent() {
        // Drops the report when init never ran or the stored switch disabled it, since AppLog
        // would not be set up.
        if (!isInit) return;
        LogUtil.i(AppConfig.TAG, "注册和支付事件上报");
        GameReportHelper.onEventRegister("mobile", true);
        GameReportHelper.onEventPurchase(null, null,
                null, 1, null,
                null, true, 1);
    }

    //埋点
    private void sendCustomEvent(String event, HashMap<String, String> categoryMap) {
        // The map becomes the event's JSON body with all values as strings; for example, "lev-3"
        // is sent as "lev":"3", not as a number.
        JSONObject object = new JSONObject(categoryMap);
        LogUtil.e(AppConfig.TAG, "上报：" + event + ", " + object.toString());
        AppLog.onEventV3(event, object);

    }

    private void cbsetup() {
        try {
            // Registers an anonymous callback that overrides nothing. If registering throws, code
            // 7 and the exception message are passed to onResult, so init does not fail.
            YMSDK.getInstance().setActivityCallback(new IActivityCallback() {});
        } catch (Exception e) {
            YMSDK.getInstance().onResult(7,
                    e.getMessage());
            e.printStackTrace();
        }
    }

    public void exit() {
    }

    // 将 "key-value|key-value" 格式的字符串解析为键值表
    private HashMap<String, String> strToHash(String keyValueText) {
        // For example, "lev-3|coin_type-gold" gives {lev=3, coin_type=gold}. Segments without '-'
        // are skipped, "a-b-c" keeps a→b, and a later duplicate key overwrites an earlier one. The
        // input must not be null, and each segment with '-' needs text after it, or keyValue[1]
        // throws.
        String[] pairs = keyValueText.split("\\|");
        HashMap<String, String> map = new HashMap<>();

        for (String pair : pairs) {
            if (null != pair && !("".equals(pair)) && pair.contains("-")) {
                String[] keyValue = pair.split("-");
                map.put(keyValue[0], keyValue[1]);
            }
        }
        return map;
    }


}
