/*
 * Shows a KS splash ad inside a container supplied by the caller and reports its events to the
 * AdLifecycle under Constants.AD_SOURCE_NAME. init keeps only the lifecycle, the load manager and
 * a one-ad scene built from the numeric id. loadAd does nothing, so showAd both stores the
 * activity and the container and starts the request. The SDK answers in onError or
 * onSplashScreenAdLoad; the latter puts the ad's view into the container and reports onAdReady.
 * Show start, click, show error, end of the count-down and skip then map to onAdShow, onAdClick,
 * onAdFailed and onAdClose.
 */
package com.xm.newcmysdk.ad.ks;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.ISplashAd;

/**
 * 快手开屏广告. The object is both the load listener and the interaction listener.
 */
public class KSSplashAd implements ISplashAd, KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {

    private String TAG = Constants.TAG_KS_SPLASH;

    private AdLifecycle adLifecycle = null;

    private Activity mActivity = null;

    private KsLoadManager mLoadManager;
    private KsScene mScene;
    private ViewGroup adContainer;

    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String adId) {
        Log.e(TAG, "快手 splash id:" + adId);
        this.adLifecycle = adLifecycle;
        this.mLoadManager = KsAdSDK.getLoadManager();
        // Long.parseLong throws NumberFormatException for a non-numeric id, so init fails before
        // any request is made.
        this.mScene = new KsScene.Builder(Long.parseLong(adId)).adNum(1).build();
    }

    /**
     * Nothing is preloaded; showAd fetches and shows in one call.
     */
    @Override
    public void loadAd() {
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        Log.e(TAG, "快手 splash show");
        // Stored before the request so onSplashScreenAdLoad has the activity and the container.
        this.mActivity = activity;
        this.adContainer = container;
        // Each call starts a new request, and its answer arrives through onError or
        // onSplashScreenAdLoad on this object.
        mLoadManager.loadSplashScreenAd(mScene, this);
    }

    @Override
    public void onError(int code, String msg) {
        Log.e(TAG, "快手 splash 广告请求错误，errCode = " + code + ", errMsg = " + msg);
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(code), msg);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
        // A null ad is reported as a failure with the code "null", and the container is left
        // untouched.
        if (splashScreenAd == null) {
            Log.e(TAG, "快手 splash 广告请求错误, 广告为空");
            adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " splash 广告为空");
            return;
        }
        Log.e(TAG, "快手 splash 广告请求成功");
        // Clears the container first so the splash replaces whatever it held.
        adContainer.removeAllViews();
        // getView receives this object as the interaction listener, so the show, click and close
        // events of this view come back here. onAdReady is reported only once the view is in
        // place.
        adContainer.addView(splashScreenAd.getView(mActivity, this));
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdClicked() {
        Log.e(TAG, "快手 splash 广告点击!");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdShowStart() {
        Log.e(TAG, "快手 splash 显示成功!");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdShowError(int code, String extra) {
        Log.e(TAG, "快手 splash 展示错误，errCode = " + code + ", extra = " + extra);
        // A show error is reported as onAdFailed, with the SDK's extra text as the message, even
        // after onAdReady.
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(code), extra);
    }

    /**
     * The end of the count-down and a skip both close the splash.
     */
    @Override
    public void onAdShowEnd() {
        Log.e(TAG, "快手 splash 倒计时结束!");
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onSkippedAd() {
        Log.e(TAG, "快手 splash 广告跳过!");
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }
}
