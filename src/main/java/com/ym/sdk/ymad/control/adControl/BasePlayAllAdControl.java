/*
 * Maps showAd type strings to the BaseNormalAdControl show and hide helpers, so a subclass need
 * only supply ad parameters. Each banner action has two accepted names, and unknown types are
 * ignored.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;

abstract class BasePlayAllAdControl extends BaseNormalAdControl {
    @Override
    public void showAd(Activity activity, String type, String sceneCodeStr) {
        switch (type) {
            case "SceneVideoAD":
                showSceneVideo(activity, sceneCodeStr);
                break;
            case "RewardVideoAD":
                showRewardVideo(activity, sceneCodeStr);
                break;
            case "CPAD":
                showCPAD(activity, sceneCodeStr);
                break;
            case "NativeStartAD":
                showNativeAd(activity, sceneCodeStr);
                break;
            // NativeEndAD hides rather than shows the native ad.
            case "NativeEndAD":
                hideNativeAd();
                break;
            // ShowBanner and BannerStartAD are aliases, as are HideBanner and BannerEndAD.
            case "ShowBanner":
            case "BannerStartAD":
                showBanner(activity);
                break;
            case "HideBanner":
            case "BannerEndAD":
                hideBanner();
                break;
            default:
                break;
        }
    }
}
