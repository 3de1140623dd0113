/*
 * Shows a TTAdNative splash ad in a container given at show time and reports its events to the
 * AdLifecycle under Constants.AD_SOURCE_NAME. init builds the TTAdNative from the manager returned
 * by TTAdManagerHolder, along with a slot for the unit id. loadAd does nothing, so showAd stores
 * the container and starts the request with a 3000 ms timeout. The answer arrives in
 * onSplashAdLoad, onError or onTimeout. A loaded ad gets this object as its interaction listener,
 * its view replaces the container's content, and onAdReady follows; the other two report
 * onAdFailed. Click, show, skip and the end of the count-down map to onAdClick, onAdShow and
 * onAdClose.
 */
package com.xm.newcmysdk.ad.na;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.ISplashAd;

/**
 * 穿山甲开屏广告. The object is both the load listener and the interaction listener.
 */
public class NASplashAd implements ISplashAd, TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {

    private String TAG = Constants.TAG_CSJ_SPLASH;

    private AdLifecycle adLifecycle = null;

    private TTAdNative mTTAdNative;
    private AdSlot adSlot;
    private ViewGroup adContainer;

    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String unitId) {
        Log.e(TAG, "穿山甲 splash id:" + unitId);
        this.adLifecycle = adLifecycle;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // The loader is created once here from TTAdSdk's manager and is reused by every showAd.
        this.mTTAdNative = ttAdManager.createAdNative(activity);
        this.adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
    }

    /**
     * Nothing is preloaded; showAd fetches and shows in one call.
     */
    @Override
    public void loadAd() {
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        Log.e(TAG, "穿山甲 splash show");
        // Stored before the request so onSplashAdLoad has a container to add the view to.
        this.adContainer = container;
        // The third argument is the timeout, 3000 ms. If it expires first, the result comes
        // through onTimeout instead of onSplashAdLoad.
        mTTAdNative.loadSplashAd(adSlot, this, 3000);
    }



    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
            Log.e(TAG, "splash 广告请求错误, 广告为空");
            adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " splash 广告为空");
            return;
        }
        Log.e(TAG, "穿山甲 splash 广告请求成功");
        // Set before the view is added, so the show and click events of this ad reach this object.
        ad.setSplashInteractionListener(this);
        // Clears the container first so the splash replaces whatever it held.
        adContainer.removeAllViews();
        adContainer.addView(ad.getSplashView());
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.e(TAG, "穿山甲 splash 广告请求错误，errCode = " + errCode + ", errMsg = " + errMsg);
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(errCode), errMsg);
    }

    @Override
    public void onTimeout() {
        Log.e(TAG, "穿山甲 splash 广告请求超时");
        // A timeout has no SDK code, so it is reported like an empty answer, with the code "null"
        // and its own message.
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " splash 广告请求超时");
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.e(TAG, "穿山甲 splash 广告点击!");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.e(TAG, "穿山甲 splash 显示成功!");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    /**
     * Skip and the end of the count-down both close the splash.
     */
    @Override
    public void onAdSkip() {
        Log.e(TAG, "穿山甲 splash 广告跳过!");
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdTimeOver() {
        Log.e(TAG, "穿山甲 splash 倒计时结束!");
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }
}
