/*
 * Shows a splash ad on demand, fetching and displaying it in one step, and forwards the SDK's
 * close, failure, click and exposure callbacks to AdLifecycle tagged "y". init only stores the
 * lifecycle and the ad id, so it must run before showAd. loadAd does no work because showAd both
 * fetches and shows.
 */
package com.xm.newcmysdk.ad.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.ISplashAd;

/**
 * 优量汇开屏广告
 */
public class GDTSplashAd implements ISplashAd,SplashADListener {
    private AdLifecycle adLifecycle;
    private String TAG = "CMY_GDT_SPLASH";

    private String splashId;

    @Override
    public void init(Activity mActivity, AdLifecycle adLifecycle, String adId) {
        Log.e(TAG, "优量汇 splash id:" + adId);
        this.adLifecycle = adLifecycle;
        splashId = adId;
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void showAd(Activity mActivity, ViewGroup container) {
        Log.e(TAG, "优量汇 splash show");
        // A new SplashAD is built on every call, so each show makes a fresh request, with this
        // object receiving its callbacks.
        new SplashAD(mActivity,null,splashId,this,0).fetchAndShowIn(container);
    }

    @Override
    public void onADDismissed() {
        Log.e(TAG, "优量汇"+" splash "+"广告被关闭!");
        // The null check keeps a callback from throwing when init has not set the lifecycle.
        if (adLifecycle != null){
            adLifecycle.onAdClose("y");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e(TAG, "优量汇 splash "+"广告请求失败: code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());

        StringBuilder adCode = new StringBuilder();
        adCode.append(adError.getErrorCode());
        // As in the other sources, only code 6000 has "_msg:" and the message added to the
        // reported code.
        if (adError.getErrorCode() == 6000){
            adCode.append("_msg:");
            adCode.append(adError.getErrorMsg());
        }
        if (adLifecycle  != null){
            adLifecycle.onAdFailed("y",adCode.toString(),adError.getErrorMsg());
        }
    }

    @Override
    public void onADPresent() {
        Log.e(TAG, "优量汇"+" splash "+"广告成功展示!");
    }

    @Override
    public void onADClicked() {
        Log.e(TAG, "优量汇 splash "+"广告被点击!");
        if (adLifecycle != null){
            adLifecycle.onAdClick("y");
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.e(TAG, "优量汇"+" splash "+"广告倒计时："+millisUntilFinished);
    }

    @Override
    public void onADExposure() {
        Log.e(TAG, "优量汇"+" splash "+"广告成功曝光!");
        // Exposure, not onADPresent, is what reports the splash as shown.
        if (adLifecycle != null){
            adLifecycle.onAdShow("y");
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.e(TAG, "优量汇"+" splash "+"加载成功！");
    }
}
