/*
 * Loads and presents a full-screen video ad from the ad SDK. init builds the request slot and ad
 * client, loadAd sends the request, and the load callback stores the ad, listens to it and reports
 * ready. showAd presents the stored ad in the activity given to init, so it must be called only
 * after onAdReady. Show, click and close are forwarded to the AdLifecycle; completion, skip and
 * caching are only logged.
 */
package com.xm.newcmysdk.ad.na;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IFullScreenVideoAd;

public class NAFullScreenVideoAd implements IFullScreenVideoAd, TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private String TAG = Constants.TAG_CSJ_FULL_VIDEO;

    private AdLifecycle adLifecycle = null;

    private Activity mActivity = null;

    private TTAdNative ttAdNative;
    //全屏视频广告
    private AdSlot adSlot;
    private TTFullScreenVideoAd mttFullVideoAd;


    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String unitId) {
        Log.e(TAG, "穿山甲 FullScreenVideo id:" + unitId);
        this.adLifecycle = adLifecycle;
        this.mActivity = activity;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        this.ttAdNative = ttAdManager.createAdNative(mActivity);
        this.adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(2).build();
    }

    @Override
    public void loadAd() {
        Log.e(TAG, "穿山甲 fullScreen load");
        // The ad or the error comes back to this object through onFullScreenVideoAdLoad or
        // onError.
        ttAdNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    public void showAd() {
        Log.e(TAG, "穿山甲 fullScreen show");
        // mttFullVideoAd is set only in onFullScreenVideoAdLoad, so this needs an earlier
        // successful load.
        mttFullVideoAd.showFullScreenVideoAd(mActivity);
    }



    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad == null) {
            Log.e(TAG, "fullScreen 广告请求错误, 广告为空");
            adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " fullScreen 广告为空");
            return;
        }
        Log.e(TAG, "穿山甲 fullScreen 广告请求成功");
        mttFullVideoAd = ad;
        // The listener is set before ready is reported, so show, click and close from the first
        // showAd reach the lifecycle.
        mttFullVideoAd.setFullScreenVideoAdInteractionListener(this);
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.e(TAG, "穿山甲 fullScreen 广告请求错误，errCode = " + errCode + ", errMsg = " + errMsg);
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(errCode), errMsg);
    }

    @Override
    public void onFullScreenVideoCached() {
        // Ready has already been reported at load, so caching changes nothing for the lifecycle.
        Log.d(TAG, "穿山甲 fullScreen onFullScreenVideoCached");
    }

    @Override
    public void onAdShow() {
        Log.e(TAG, "穿山甲 fullScreen 显示成功!");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdVideoBarClick() {
        Log.e(TAG, "穿山甲 fullScreen 广告点击!");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdClose() {
        Log.e(TAG, "穿山甲 fullScreen 广告关闭!");
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onVideoComplete() {
        // Completion is only logged; the lifecycle hears of the ad's end through onAdClose.
        Log.e(TAG, "穿山甲 fullScreen 播放完成!");
    }

    @Override
    public void onSkippedVideo() {
        // A skip is only logged; a close still follows through onAdClose.
        Log.e(TAG, "穿山甲 fullScreen 广告跳过!");
    }

}
