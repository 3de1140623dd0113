/*
 * Holds three ad-control variants for the vivo channel. VIVO99AdControl fills every format with a
 * single vivo ID and intercepts two calls. A reward request whose reward ID is empty gets result
 * code 11 at once, interstitial tags are deferred by 1.5 s, and the splash is deferred by 1.5 s;
 * all deferred work is posted to the main looper. VIVO103AdControl inherits all of this and
 * differs only in isShowTimeAd. VIVO404Control instead hands raw ID strings to Base404AdControl
 * and routes tags through its own switch, showing at most one interstitial per instance.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.utils.Constants;

final class VIVOAdControl {


    static class VIVO99AdControl extends BasePlayAllAdControl {
        @Override
        public boolean isShowTimeAd() {
            return true;
        }

        @Override
        protected AdParameter initSplashParameter() {
            return new AdParameter.Builder()
                    .setVIVOAdParameter(Constants.VIVO_SPLASH_ID)
                    .build();
        }

        @Override
        protected AdParameter initBannerParameter() {
            return new AdParameter.Builder()
                    .setVIVOAdParameter(Constants.VIVO_BANNER_ID)
                    .build();
        }

        /**
         * The native format uses the vivo insert ID, so native and interstitial requests share one
         * ad unit.
         */
        @Override
        protected AdParameter initNativeParameter() {
            return new AdParameter.Builder()
                    .setVIVOAdParameter(Constants.VIVO_INSERT_ID)
                    .build();
        }

        @Override
        protected AdParameter initFullParameter() {
            return new AdParameter.Builder()
                    .setVIVOAdParameter(Constants.VIVO_FULL_VIDEO_ID)
                    .build();
        }

        @Override
        protected AdParameter initRewardParameter() {
            return new AdParameter.Builder()
                    .setVIVOAdParameter(Constants.VIVO_REWARD_ID)
                    .build();
        }

        @Override
        protected String initFloatIconParameter() {
            return Constants.VIVO_FLOAT_ICON_ID;
        }

        @Override
        public void showAd(Activity mActivity, String tag, String eventType) {
            // TextUtils.isEmpty is true for both null and "", so a reward request with no
            // configured ID reports code 11 to YMSDK and nothing is loaded.
            if ("RewardVideoAD".equals(tag) && TextUtils.isEmpty(Constants.VIVO_REWARD_ID)) {
                YMSDK.getInstance().onResult(11, "抱歉暂无广告");
            } else {
                // CPAD and NativeStartAD never reach super.showAd; they go straight to showCPAD
                // after the delay. Every other tag uses the inherited routing.
                if ("CPAD".equals(tag) || "NativeStartAD".equals(tag)) {
                    // The Runnable keeps mActivity and eventType and runs 1500 ms later on the
                    // main thread, whichever thread called showAd.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        LogUtil.e(TAG, "延时1.5S");
                        showCPAD(mActivity, eventType);
                    }, 1500);
                } else {
                    super.showAd(mActivity, tag, eventType);
                }
            }
        }

        @Override
        public void showSplashAd(Activity mActivity, FrameLayout layout, SplashCallBack mCallBack) {
            // initSplashParameter builds a new AdParameter on each call, so this check and the
            // Runnable below each build one. Only an override that returns null skips the splash,
            // and then mCallBack is never invoked.
            if (initSplashParameter() == null) {
                LogUtil.e(TAG, "开屏广告参数为空！！不展示开屏");
                return;
            }

            // Same 1500 ms main-thread delay as the interstitial path, after which the splash is
            // shown through the CMY singleton into the given layout.
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    CMY.getInstance().showSplash(mActivity, initSplashParameter(), layout, mCallBack), 1500);
        }
    }

    /**
     * Same IDs and delays as VIVO99AdControl; only isShowTimeAd returns false.
     */
    static final class VIVO103AdControl extends VIVO99AdControl {

        @Override
        public boolean isShowTimeAd() {
            return false;
        }
    }

    /**
     * Variant backed by Base404AdControl, which receives plain ID strings rather than AdParameter
     * objects.
     */
    static final class VIVO404Control extends Base404AdControl implements AdControl {

        /**
         * Set on the first CPAD or NativeStartAD and never cleared in this class, so each instance
         * shows at most one interstitial.
         */
        private boolean isShowCPAD;

        @Override
        protected String initAppID() {
            return Constants.VIVO_APP_ID;
        }

        @Override
        protected String initSplashID() {
            return Constants.VIVO_SPLASH_ID;
        }

        @Override
        protected String initBannerID() {
            return Constants.VIVO_BANNER_ID;
        }

        @Override
        protected String initFullVideoID() {
            return Constants.VIVO_FULL_VIDEO_ID;
        }

        @Override
        protected String initRewardVideoID() {
            return Constants.VIVO_REWARD_ID;
        }

        @Override
        protected String initNativeID() {
            return "";
        }

        @Override
        protected String initInsertID() {
            return Constants.VIVO_INSERT_ID;
        }

        @Override
        protected String initFloatIconID() {
            return Constants.VIVO_FLOAT_ICON_ID;
        }

        @Override
        public boolean isShowTimeAd() {
            return false;
        }

        @Override
        public void showAd(Activity mActivity, String tag, String eventType) {
            // A null tag makes the String switch throw NullPointerException, and tags matching no
            // case do nothing.
            switch (tag) {
                case "RewardVideoAD": //激励视频广告
                    showRewardVideo();
                    break;
                case "NativeStartAD": //原生插屏广告
                case "CPAD": //插屏广告
                    // Example: the first "CPAD" sets the flag and calls showInsert; a later "CPAD"
                    // or "NativeStartAD" on the same instance breaks out here without showing.
                    if (isShowCPAD) {
                        break;
                    }
                    isShowCPAD = true;
                    showInsert(mActivity);
                    break;
                // NativeEndAD is accepted but shows nothing; initNativeID also returns an empty
                // string for this variant.
                case "NativeEndAD": //信息流原生广告
                    break;
                case "SceneVideoAD": //全屏视频广告
                    showFullVideo();
                    break;
                case "BannerStartAD": //banner展示广告
                case "ShowBanner":
                    showBanner(mActivity);
                    break;
                case "BannerEndAD": //banner关闭广告
                case "HideBanner":
                    hideBanner();
                    break;
            }
        }
    }

}
