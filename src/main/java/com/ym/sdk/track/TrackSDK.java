/*
 * Forwards game, lifecycle and ad events to the Tracking SDK. TrackStatistics passes each call to
 * reportEvent, which picks a handler by symbol, and each handler maps the event onto one Tracking
 * call. init must run first: it initializes Tracking, stores the Application that registerEvent
 * reads, and records the start time that durationEvent consumes. A lifecycle callback registered
 * in init reports duration and shuts Tracking down when an activity whose short class name
 * contains UnityPlayerActivity stops while finishing or destroyed. Duration is sent at most once
 * per init because startTime is cleared after sending.
 */
package com.ym.sdk.track;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import com.reyun.tracking.sdk.Tracking;
import com.ym.sdk.utils.LogUtil;

import java.util.Arrays;

class TrackSDK {
    /**
     * Set by init; the PFSG event reads it through registerEvent.
     */
    private Application app;
    /**
     * Milliseconds captured at init; zero means no open session, so durationEvent skips reporting.
     */
    private long startTime;

    private static TrackSDK instance;
    private static String TAG = AppConfig.TAG;
    private static final String appkey = AppConfig.appkey;

    private TrackSDK() {
    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    static TrackSDK getInstance() {
        if (null == instance) {
            instance = new TrackSDK();
        }
        return instance;
    }

    void init(Activity activity) {
        // The channel id is fixed to "_default_" and the key comes from AppConfig.
        Tracking.initWithKeyAndChannelId(activity.getApplication(), appkey, "_default_");
        Tracking.setDebugMode(false);
        LogUtil.e(TAG, "TrackingSdk初始化");

        // One Application is shared by the event handlers and the lifecycle callback.
        app = activity.getApplication();
        startTime = System.currentTimeMillis();

        // Each call to init registers a new callback, so calling init twice registers two.
        obSetup(app);
    }

    private void obSetup(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            //生命周期装换到onstop的时候回调
            @Override
            public void onActivityStopped(Activity activity) {
                // Stops of any other activity are ignored.
                String className = activity.getComponentName().getShortClassName();
                boolean isUnity = className.contains("UnityPlayerActivity");

                if (!isUnity) {
                    return;
                }
                // Finishing or destroyed marks the app's exit; a plain trip to the background
                // keeps the session open.
                if (activity.isDestroyed() || activity.isFinishing()) {  // APP完全退出
                    exit();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }


            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Symbols match TrackStatistics.supportedEvents; an unknown symbol is logged and then dropped.
     */
    void reportEvent(String symbol, String eventName, String... params) {
        LogUtil.d(AppConfig.TAG, "reportEvent " + eventName);
        switch (symbol) {
            case "AS":
                reportASEvent(eventName, params);
                break;
            case "CMY":
                reportCMYEvent(eventName, params);
                break;
            case "GAME":
                reportGameEvent(eventName, params);
                break;
            default:
                break;
        }
    }

    //  自定义事件
    private void reportGameEvent(String eventName, String... params) {
        //  符合规则的事件 ：TrackType-event_+“1-12”
        if (params.length > 1 && "ReYun".equals(params[0]) && params[1].matches("TrackType-event_([1-9]|1[0-2])$")) {
            // Reached only when params[0] is "ReYun" and params[1] matches the whole pattern,
            // since String.matches anchors both ends.
            String[] type = params[1].split("-");
            // Example: "TrackType-event_7" splits on '-' into ["TrackType", "event_7"], so
            // "event_7" is sent; the regex guarantees that index 1 exists.
            if (type[1] != null && !"".equals(type[1])) {
                Tracking.setEvent(type[1]);

                LogUtil.d(TAG, "track上传自定义事件：" + eventName + "  " + params[0] + "  " + params[1]);
            }
        } else {
            // Anything else, such as "TrackType-event_13" or a first param other than "ReYun", is
            // only logged.
            LogUtil.d(TAG, "不符合track自定义事件的参数格式：" + eventName + "  " + Arrays.toString(params));
        }
    }

    //  统计游戏生命周期相关事件
    private void reportASEvent(String eventName, String... params) {
        // PFSG reports a registration; EXIT reports session duration only when the first parameter
        // is "退出按钮", which AdSDK.exitGame passes through YMStats.
        switch (eventName) {
            case "PFSG":
                registerEvent(app);
                break;
            case "EXIT":
                if ("退出按钮".equals(params[0])) {
                    durationEvent();
                }
                break;
            default:
                break;
        }
    }


    //  统计CMY自研广告点展示和点击的相关事件
    private void reportCMYEvent(String eventName, String... params) {
        // Only "onshow" and "onclick" are counted, and both handlers act only on exactly two
        // params.
        switch (eventName) {
            case "onshow":
                adShowEvent(eventName, params);
                break;
            case "onclick":
                adClickEvent(eventName, params);
                break;
            default:
                break;
        }
    }

    //  统计用户注册事件
    private void registerEvent(Application application) {
        // The device's Android ID is used as the account id for the registration.
        String mid = Settings.System.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        Tracking.setRegisterWithAccountID(mid);

        LogUtil.d(TAG, "track上传统计用户注册事件：id = " + mid);
    }

    //  统计广告展示事件
    private void adShowEvent(String eventName, String... params) {
        // Other parameter counts are ignored. Example: ("123_x", "c_feed") gives adId "123" and
        // platform "c", which maps to "csj".
        if (2 == params.length) {
            //  根据字段的信息分离渠道名称和广告平台ID
            String adId = params[0].split("_")[0];
            String platform = params[1].split("_")[0];
            String ac = "";
            // Known prefixes map to fixed network names; "ks" is sent unchanged and any other
            // prefix becomes "unknow".
            switch (platform) {
                case "y":
                    ac = "ylh";
                    break;
                case "ks":
                    ac = platform;
                    break;
                case "c":
                    ac = "csj";
                    break;
                case "m":
                    ac = "mintegral";
                    break;
                default:
                    ac = "unknow";
                    break;
            }
            Tracking.setAdShow(ac, adId, "1");
            LogUtil.d(TAG, "track统计广告展示事件：" + ac + " " + adId);
        }
    }

    //  统计广告点击事件
    private void adClickEvent(String eventName, String... params) {
        // Same parsing and platform mapping as adShowEvent; a new platform has to be added to both
        // switches.
        if (2 == params.length) {
            //  根据字段的信息分离渠道名称和广告平台ID
            String adId = params[0].split("_")[0];
            String platform = params[1].split("_")[0];
            String ac = "";
            switch (platform) {
                case "y":
                    ac = "ylh";
                    break;
                case "ks":
                    ac = platform;
                    break;
                case "c":
                    ac = "csj";
                    break;
                case "m":
                    ac = "mintegral";
                    break;
                default:
                    ac = "unknow";
                    break;
            }
            Tracking.setAdClick(ac, adId);
            LogUtil.d(TAG, "track统计广告点击事件：" + ac + " " + adId);
        }
    }

    //  统计使用时长事件
    private void durationEvent() {
        //  未初始化
        if (0 == startTime) {
            return;
        }
        // Example: init at 1000 ms and exit at 61000 ms reports 60000 ms.
        long duration = System.currentTimeMillis() - startTime;
        Tracking.setAppDuration(duration);

        // Clearing startTime means a second exit path (the exit button, then the lifecycle stop)
        // reports nothing more.
        startTime = 0;
        LogUtil.d(TAG, "统计使用时长事件：" + duration);
    }

    /**
     * Reports any open duration first, then shuts Tracking down.
     */
    private void exit() {
        durationEvent();
        Tracking.exitSdk();
    }

}
