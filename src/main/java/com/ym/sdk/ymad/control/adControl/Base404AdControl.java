/*
 * Base for controls that run ads through LocalAdManager instead of CMY, with subclasses only
 * supplying ad unit IDs. The constructor sets the LocalAdManager variant, initAd then initializes
 * the SDK and preloads reward and full videos, and the protected show helpers let subclasses show
 * each type. Reward outcomes are reported to YMSDK and clear the shared Constants.playingState
 * flag.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.YMSDK;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.R;
import com.ym.sdk.ymad.callback.LocalRewardCallback;
import com.ym.sdk.ymad.localad.LocalAdManager;
import com.ym.sdk.ymad.utils.AppUtil;
import com.ym.sdk.ymad.utils.Constants;

abstract class Base404AdControl implements AdControl {
    /**
     * Last scene code received by showAd; only used to label the reward video log.
     */
    private String adSpot = "";

    private static final String TAG = Constants.TAG;

    Base404AdControl() {
        // Configures LocalAdManager with the build variant before any other call to it from this
        // class.
        LocalAdManager.getInstance().factory(Constants.variantName);
    }

    @Override
    public void initAd(Activity context) {
        initSDK(context);
        LocalAdManager.getInstance().initRewardVideo(context, initRewardVideoID());
        LocalAdManager.getInstance().initFullVideo(context, initFullVideoID());
        // 小icon
        if (!TextUtils.isEmpty(initFloatIconID())) {
            LocalAdManager.getInstance().initFloatIconAd(context, initFloatIconID());
            LocalAdManager.getInstance().showFloatIconAd();
        }
        if (!TextUtils.isEmpty(initBannerID())) {
            // BannerPosition "true" gives a true position flag; any other value, including a
            // missing one, gives false.
            LocalAdManager.getInstance().showBanner(context, initBannerID(), "true".equals(YMSDK.getParams("BannerPosition")));
            // The banner is created first and only hidden afterwards when mainBannerShow is
            // exactly "false".
            if ("false".equals(YMSDK.getParams("mainBannerShow"))) {
                LogUtil.e(TAG, "主界面不显示Banner");
                LocalAdManager.getInstance().hideBanner();
            }
        }
    }

    @Override
    public void showSplashAd(Activity context, FrameLayout root, SplashCallBack back) {
        // Calls initSDK itself, as initAd does, so the splash does not depend on initAd having
        // run.
        initSDK(context);
        String name = context.getString(R.string.app_name);
        String version = AppUtil.getAppVersion(context);
        // The splash is posted to the main thread 1500 ms later; app name and version are read
        // now, on the calling thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            LogUtil.e(TAG, "开始展示开屏");
            LocalAdManager.getInstance().showSplash(context, back, initSplashID(), name, version);
        }, 1500);
    }

    @Override
    public void showAd(Activity context, String type, String sceneCodeStr) {
        // Only records the scene code; subclasses decide which ad to show.
        adSpot = sceneCodeStr;
    }

    protected void initSDK(Activity context) {
        LocalAdManager.getInstance().init(context.getApplication(), initAppID());
    }

    protected void showBanner(Activity context) {
        LocalAdManager.getInstance().showBanner(context, initBannerID(), "true".equals(YMSDK.getParams("BannerPosition")));
    }

    protected void hideBanner() {
        LocalAdManager.getInstance().hideBanner();
    }

    protected void showInsert(Activity context) {
        LocalAdManager.getInstance().showInsert(context, initInsertID());
    }

    protected void showNative(Activity context) {
        LocalAdManager.getInstance().showNative(context, initNativeID());
    }

    protected void showFullVideo() {
        LocalAdManager.getInstance().showFullVideo();
    }

    protected void showRewardVideo() {
        //标识"广告正在播放"
        Constants.playingState = true;
        LogUtil.e(TAG, "激励RewardVideoAD--" + adSpot);
        LocalAdManager.getInstance().showRewardVideo(new LocalRewardCallback() {
            @Override
            public void getReward() {
                // Reports result code 12 on reward and 11 on failure to YMSDK, clearing the
                // playingState set above in both cases.
                YMSDK.getInstance().onResult(12, "");
                Constants.playingState = false;
            }

            @Override
            public void rewardFailed() {
                YMSDK.getInstance().onResult(11, "");
                Constants.playingState = false;
            }

            @Override
            public void adStatistics(String type, String id, String position, String adType) {
                YMStats.getInstance().reportEvent(type, id, position, adType);
            }
        });
    }

    /**
     * Subclasses return one ID per ad type; an empty string for float icon or banner makes initAd
     * skip that ad.
     */
    protected abstract String initAppID();

    protected abstract String initSplashID();

    protected abstract String initRewardVideoID();

    protected abstract String initBannerID();

    protected abstract String initFloatIconID();

    protected abstract String initInsertID();

    protected abstract String initNativeID();

    protected abstract String initFullVideoID();

}
