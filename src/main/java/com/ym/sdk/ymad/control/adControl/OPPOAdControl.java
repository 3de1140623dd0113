/*
 * Holds the controls AdContext picks for channels containing ym_oppoad. OPPO99AdControl runs every
 * ad type through CMY with OPPO IDs and delays its splash by 1000 ms; OPPO103AdControl is the same
 * but passes false to isShowTimeAd; OPPO404Control uses LocalAdManager and only serves reward
 * videos.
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

final class OPPOAdControl {
    static class OPPO99AdControl extends BasePlayAllAdControl {
        @Override
        public boolean isShowTimeAd() {
            return true;
        }

        @Override
        protected AdParameter initSplashParameter() {
            return new AdParameter.Builder().setOPPOAdParameter(Constants.OPPO_SPLASH_ID).build();
        }

        @Override
        protected AdParameter initNativeParameter() {
            // The native parameter joins the native and insert IDs with an underscore into one
            // string.
            return new AdParameter.Builder().setOPPOAdParameter(Constants.OPPO_NATIVE_ID + "_" + Constants.OPPO_INSERT_ID).build();
        }

        @Override
        protected AdParameter initFullParameter() {
            return new AdParameter.Builder().setOPPOAdParameter(Constants.OPPO_FULL_VIDEO_ID).build();
        }

        @Override
        protected AdParameter initRewardParameter() {
            return new AdParameter.Builder().setOPPOAdParameter(Constants.OPPO_VIDEO_ID).build();
        }

        @Override
        protected AdParameter initBannerParameter() {
            return new AdParameter.Builder().setOPPOAdParameter(Constants.OPPO_BANNER_ID).build();
        }

        @Override
        public void showAd(Activity activity, String type, String sceneCodeStr) {
            // An empty OPPO video ID answers a reward request with result code 11 at once instead
            // of calling showRewardVideo, so playingState stays unchanged.
            if ("RewardVideoAD".equals(type) && TextUtils.isEmpty(Constants.OPPO_VIDEO_ID)) {
                YMSDK.getInstance().onResult(11, "抱歉暂无广告");
                return;
            }
            super.showAd(activity, type, sceneCodeStr);
        }

        @Override
        public void showSplashAd(Activity context, FrameLayout root, SplashCallBack back) {
            if (initSplashParameter() == null) {
                LogUtil.e(TAG, "开屏广告参数为空！！不展示开屏");
                return;
            }
            // The parameter is checked now but built again inside the delayed task; the show runs
            // on the main thread one second later.
            new Handler(Looper.getMainLooper()).postDelayed(() -> CMY.getInstance().showSplash(context, initSplashParameter(), root, back), 1000);
        }
    }

    /**
     * Inherits OPPO99's parameters, showAd and delayed splash; only the isShowTimeAd flag passed
     * to loaders differs.
     */
    static final class OPPO103AdControl extends OPPO99AdControl {
        @Override
        public boolean isShowTimeAd() {
            return false;
        }
    }

    /**
     * Only the app, splash and reward video IDs are set; the empty banner and float icon IDs make
     * Base404AdControl.initAd skip those ads.
     */
    static final class OPPO404Control extends Base404AdControl implements AdControl {

        @Override
        protected String initAppID() {
            return Constants.OPPO_APP_ID;
        }

        @Override
        protected String initSplashID() {
            return Constants.OPPO_SPLASH_ID;
        }

        @Override
        protected String initInsertID() {
            return "";
        }

        @Override
        protected String initNativeID() {
            return "";
        }

        /**
         * Still passed to initFullVideo, since initAd checks only the banner and float icon IDs
         * for emptiness.
         */
        @Override
        protected String initFullVideoID() {
            return "";
        }

        @Override
        protected String initRewardVideoID() {
            return Constants.OPPO_VIDEO_ID;
        }

        @Override
        protected String initBannerID() {
            return "";
        }

        @Override
        protected String initFloatIconID() {
            return "";
        }

        @Override
        public boolean isShowTimeAd() {
            return false;
        }

        /**
         * Only RewardVideoAD is handled; every other type does nothing here.
         */
        @Override
        public void showAd(Activity activity, String type, String sceneCodeStr) {
            if ("RewardVideoAD".equals(type) && TextUtils.isEmpty(Constants.OPPO_VIDEO_ID)) {
                YMSDK.getInstance().onResult(11, "抱歉暂无广告");
                return;
            }
            if ("RewardVideoAD".equals(type)) {
                // Uses the inherited LocalAdManager reward flow, which sets playingState and
                // reports 12 or 11 to YMSDK.
                showRewardVideo();
            }
        }
    }
}
