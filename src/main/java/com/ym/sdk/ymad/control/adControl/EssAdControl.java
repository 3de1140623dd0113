/*
 * Holds the two CSJ-backed controls AdContext picks for the ym_cy_233ad channel. Ess99AdControl
 * enables every ad type but the splash and passes true to isShowTimeAd; Ess103AdControl drops
 * native ads and limits showAd to reward and scene videos, with scene videos held to one per three
 * minutes.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xm.cmycontrol.AdParameter;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

final class EssAdControl {
    static final class Ess99AdControl extends BasePlayAllAdControl {
        @Override
        public boolean isShowTimeAd() {
            return true;
        }

        @Override
        protected AdParameter initBannerParameter() {
            return new AdParameter.Builder().setCSJAdParameter(Constants.CSJ_BANNER_ID).build();
        }

        @Override
        protected AdParameter initNativeParameter() {
            return new AdParameter.Builder().setCSJAdParameter(Constants.CSJ_FEED_ID).build();
        }

        @Override
        protected AdParameter initFullParameter() {
            return new AdParameter.Builder().setCSJAdParameter(Constants.CSJ_FULL_VIDEO_ID).build();
        }

        @Override
        protected AdParameter initRewardParameter() {
            return new AdParameter.Builder().setCSJAdParameter(Constants.CSJ_VIDEO_ID).build();
        }

        @Override
        protected AdParameter initSplashParameter() {
            // Null makes showSplashAd return without showing a splash.
            return null;
        }
    }

    static final class Ess103AdControl extends BasePlayAllAdControl {
        /**
         * 3 * 60 * 1000 ms, three minutes between scene videos.
         */
        private static final int WAIT_TIME = 3 * 60 * 1000;
        /**
         * Static and volatile: the cooldown is shared by all instances and is read and written
         * from the caller's thread and the main-thread reset.
         */
        private static volatile boolean onTime = true;

        private Handler mHandler;

        Ess103AdControl() {
            // Bound to the main looper so the cooldown reset runs on the main thread whatever
            // thread calls showAd.
            mHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public boolean isShowTimeAd() {
            return false;
        }

        @Override
        protected AdParameter initBannerParameter() {
            return new AdParameter.Builder().setCSJAdParameter(Constants.CSJ_BANNER_ID).build();
        }

        @Override
        protected AdParameter initNativeParameter() {
            // No native ad is preloaded, and native shows return early.
            return null;
        }

        @Override
        protected AdParameter initFullParameter() {
            return new AdParameter.Builder().setCSJAdParameter(Constants.CSJ_FULL_VIDEO_ID).build();
        }

        @Override
        protected AdParameter initRewardParameter() {
            return new AdParameter.Builder().setCSJAdParameter(Constants.CSJ_VIDEO_ID).build();
        }

        @Override
        protected AdParameter initSplashParameter() {
            return null;
        }

        @Override
        public void showAd(Activity activity, String type, String sceneCodeStr) {
            // Every type other than RewardVideoAD and SceneVideoAD, banner actions included, is
            // dropped here.
            if (!"RewardVideoAD".equals(type) && !"SceneVideoAD".equals(type)) {
                LogUtil.e(TAG, "233 渠道 103 状态 不播激励和全屏以外的广告");
                return;
            }
            if ("SceneVideoAD".equals(type)) {
                if (!onTime) {
                    LogUtil.e(TAG, "3分钟内不重复播放全屏视频");
                    return;
                }
                // Example: a scene video at time 0 clears onTime and schedules its reset at 180000
                // ms; another SceneVideoAD before then returns early.
                onTime = false;
                mHandler.postDelayed(() -> onTime = true, WAIT_TIME);
            }
            super.showAd(activity, type, sceneCodeStr);
        }
    }
}
