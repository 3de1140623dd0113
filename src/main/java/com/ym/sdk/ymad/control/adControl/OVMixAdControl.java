/*
 * Supplies ad-unit parameters for a mixed channel that serves ads from three networks, CSJ, GDT
 * and KS. Each init*Parameter override builds one AdParameter for a single ad format, holding one
 * ID per network. How and when these parameters are used is left to the inherited
 * BasePlayAllAdControl behaviour.
 */
package com.ym.sdk.ymad.control.adControl;

import com.xm.cmycontrol.AdParameter;
import com.ym.sdk.ymad.utils.Constants;

//oppo vivo 的混合渠道
final class OVMixAdControl {

    /**
     * Mixed-channel variant that keeps the base showing logic and only fills in per-format IDs.
     */
    static final class OVMix99AdControl extends BasePlayAllAdControl {

        /**
         * Always reports true; the base class decides what a true value switches on.
         */
        @Override
        public boolean isShowTimeAd() {
            return true;
        }

        @Override
        protected AdParameter initSplashParameter() {
            return new AdParameter.Builder()
                    .setCSJAdParameter(Constants.CSJ_SPLASH_ID)
                    .setGDTAdParameter(Constants.GDT_SPLASH_ID)
                    .setKSAdParameter(Constants.KS_SPLASH_ID)
                    .build();
        }

        @Override
        protected AdParameter initBannerParameter() {
            return new AdParameter.Builder()
                    .setCSJAdParameter(Constants.CSJ_BANNER_ID)
                    .setGDTAdParameter(Constants.GDT_BANNER_ID)
                    .setKSAdParameter(Constants.KS_BANNER_ID)
                    .build();
        }

        /**
         * The native format pairs the CSJ and KS feed IDs with GDT_INTER_ID for the GDT slot, not
         * a GDT feed constant.
         */
        @Override
        protected AdParameter initNativeParameter() {
            return new AdParameter.Builder()
                    .setCSJAdParameter(Constants.CSJ_FEED_ID)
                    .setGDTAdParameter(Constants.GDT_INTER_ID)
                    .setKSAdParameter(Constants.KS_FEED_ID)
                    .build();
        }

        @Override
        protected AdParameter initFullParameter() {
            return new AdParameter.Builder()
                    .setCSJAdParameter(Constants.CSJ_FULL_VIDEO_ID)
                    .setGDTAdParameter(Constants.GDT_FULL_VIDEO_ID)
                    .setKSAdParameter(Constants.KS_FULL_VIDEO_ID)
                    .build();
        }

        @Override
        protected AdParameter initRewardParameter() {
            return new AdParameter.Builder()
                    .setCSJAdParameter(Constants.CSJ_VIDEO_ID)
                    .setGDTAdParameter(Constants.GDT_VIDEO_ID)
                    .setKSAdParameter(Constants.KS_VIDEO_ID)
                    .build();
        }
    }

}
