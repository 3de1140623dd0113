/*
 * Base for controls that run ads through the CMY wrapper, with subclasses supplying an AdParameter
 * per ad type or null to turn that type off. initAd preloads native, full-screen and reward ads
 * and sets up the banner and optional float icon; the show helpers used by showAd check the same
 * parameter methods and return quietly on null. Reward results flow back to YMSDK and clear
 * Constants.playingState.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.callback.RewardCallBack;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.localad.LocalAdManager;
import com.ym.sdk.ymad.utils.AppUtil;
import com.ym.sdk.ymad.utils.Constants;
import com.ym.sdk.ymad.utils.UIHandler;

abstract class BaseNormalAdControl implements AdControl {

    protected static final String TAG = Constants.TAG;

    /**
     * Each init*Parameter method is called again on every check, so a disabled type must return
     * null every time.
     */
    protected abstract AdParameter initNativeParameter();

    protected abstract AdParameter initFullParameter();

    protected abstract AdParameter initRewardParameter();

    protected abstract AdParameter initBannerParameter();

    protected abstract AdParameter initSplashParameter();

    /**
     * Empty by default, which skips the float icon; subclasses return an ID to enable it.
     */
    protected String initFloatIconParameter() {
        return "";
    }

    @Override
    public void initAd(Activity context) {
        LogUtil.e(TAG, "CMY初始化--");
        if (initNativeParameter() != null) {
            LogUtil.e(TAG, "CMY 插屏初始化");
            // Margins come from the FeedAdPosition parameter via AppUtil; isShowTimeAd is passed
            // to each loader.
            CMY.getInstance().initNative(context, initNativeParameter(), isShowTimeAd(), AppUtil.getMarginArray("FeedAdPosition"));
        }
        if (initFullParameter() != null) {
            LogUtil.e(TAG, "CMY 全屏视频初始化");
            CMY.getInstance().loadFullScreenVideo(context, initFullParameter(), isShowTimeAd());
        }
        if (initRewardParameter() != null) {
            LogUtil.e(TAG, "CMY 激励视频初始化");
            // The reward callback is registered once at load time and answers every later
            // showRewardVideo: code 12 on reward, 11 on failure, clearing playingState in both.
            CMY.getInstance().loadRewardVideo(context, initRewardParameter(), isShowTimeAd(), new RewardCallBack() {
                @Override
                public void getReward() {
                    YMSDK.getInstance().onResult(12, "");
                    Constants.playingState = false;
                }

                @Override
                public void rewardFailed(String msg) {
                    YMSDK.getInstance().onResult(11, "");
                    Constants.playingState = false;
                }
            });
        }
        initBanner(context);
        if (!TextUtils.isEmpty(initFloatIconParameter())) {
            // The float icon goes through LocalAdManager, so its variant is set first as in
            // Base404AdControl.
            LocalAdManager.getInstance().factory(Constants.variantName);
            LocalAdManager.getInstance().initFloatIconAd(context, initFloatIconParameter());
            LocalAdManager.getInstance().showFloatIconAd();
        }
    }

    protected void initBanner(Activity activity) {
        if (initBannerParameter() == null) {
            LogUtil.e(TAG, "banner 参数为空！！不展示 banner");
            return;
        }
        // Unlike Base404AdControl, the banner needs ShowBanner to be exactly "true"; a missing
        // value disables it.
        if (!"true".equals(YMSDK.getParams("ShowBanner"))) {
            LogUtil.e(TAG, "不显示Banner！如有错误，请查看数据库 ShowBanner 字段!");
            return;
        }
        LogUtil.e(TAG, "显示banner，banner的位置是：" + YMSDK.getParams("BannerPosition"));
        // The landscape flag is true only when the requested orientation is exactly
        // SCREEN_ORIENTATION_LANDSCAPE; other landscape modes count as portrait here.
        CMY.getInstance().initBanner(activity, initBannerParameter(), "true".equals(YMSDK.getParams("BannerPosition")), activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, 0);
        // The hide for mainBannerShow "false" is posted 500 ms after the banner request instead of
        // running at once.
        UIHandler.delayRunnable(() -> {
            if ("false".equals(YMSDK.getParams("mainBannerShow"))) {
                LogUtil.e(TAG, "主界面不显示Banner!!");
                CMY.getInstance().hideBanner();
            }
        }, 500);
    }

    void showSceneVideo(Activity activity, String sceneCodeStr) {
        LogUtil.e(TAG, "场景SceneVideoAD--" + sceneCodeStr);
        if (initFullParameter() == null) {
            return;
        }
        CMY.getInstance().showFullScreenVideo(activity, sceneCodeStr);
    }

    void showRewardVideo(Activity activity, String sceneCodeStr) {
        LogUtil.e(TAG, "激励RewardVideoAD--" + sceneCodeStr);
        if (initRewardParameter() == null) {
            return;
        }
        // Set only after the parameter check, so a disabled reward ad leaves playingState
        // unchanged.
        Constants.playingState = true;
        CMY.getInstance().showRewardVideo(activity, sceneCodeStr);
    }

    /**
     * Interstitial requests are served by the native ad.
     */
    void showCPAD(Activity activity, String sceneCodeStr) {
        LogUtil.e(TAG, "插屏CPAD--" + sceneCodeStr);
        showNativeAd(activity, sceneCodeStr);
    }

    void showNativeAd(Activity activity, String spotCode) {
        LogUtil.e(TAG, "信息流插屏显示--" + spotCode);
        if (initNativeParameter() == null) {
            return;
        }
        CMY.getInstance().showNative(activity, spotCode);
    }

    void hideNativeAd() {
        LogUtil.e(TAG, "信息流插屏关闭--");
        CMY.getInstance().hideNative();
    }

    void showBanner(Activity activity) {
        LogUtil.e(TAG, "展示banner--");
        CMY.getInstance().showBanner(activity);
    }

    void hideBanner() {
        LogUtil.e(TAG, "隐藏banner--");
        CMY.getInstance().hideBanner();
    }

    /**
     * Returns without showing when initSplashParameter gives null; OPPO99AdControl overrides this
     * to delay the show.
     */
    @Override
    public void showSplashAd(Activity context, FrameLayout root, SplashCallBack back) {
        if (initSplashParameter() == null) {
            LogUtil.e(TAG, "开屏广告参数为空！！不展示开屏");
            return;
        }
        CMY.getInstance().showSplash(context, initSplashParameter(), root, back);
    }

}
