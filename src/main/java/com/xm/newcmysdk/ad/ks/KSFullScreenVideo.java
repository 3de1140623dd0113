/*
 * Adapts a KS full-screen video ad to the IFullScreenVideoAd contract and forwards the SDK
 * callbacks to the AdLifecycle under Constants.AD_SOURCE_NAME. init must run first: it stores the
 * activity and the lifecycle and builds a one-ad KsScene from the numeric ad id. loadAd then
 * passes that scene to the SDK's load manager, with this object as the listener. A non-empty load
 * result keeps the first ad, registers this object for its playback events and reports onAdReady,
 * after which showAd plays the ad; an error or an empty list reports onAdFailed instead. Play
 * start, click and page dismiss then map to onAdShow, onAdClick and onAdClose.
 */
package com.xm.newcmysdk.ad.ks;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IFullScreenVideoAd;

import java.util.List;

/**
 * 快手全屏视频广告. The object is both the load listener and the interaction listener.
 */
public class KSFullScreenVideo implements IFullScreenVideoAd, KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private String TAG = Constants.TAG_KS_FULL_VIDEO;

    private AdLifecycle adLifecycle = null;

    private Activity mActivity = null;

    /**
     * SDK handles set by init; mFullScreenVideoAd is replaced by each successful load.
     */
    private KsLoadManager mLoadManager;
    private KsScene mScene;
    private KsFullScreenVideoAd mFullScreenVideoAd;

    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String adId) {
        Log.e(TAG, "快手 fullScreen id:" + adId);
        this.mActivity = activity;
        this.adLifecycle = adLifecycle;
        this.mLoadManager = KsAdSDK.getLoadManager();
        // Long.parseLong throws NumberFormatException for an id that is not a decimal long, such
        // as "abc", so init fails before any request is made.
        this.mScene = new KsScene.Builder(Long.parseLong(adId)).adNum(1).build();
    }

    @Override
    public void loadAd() {
        Log.e(TAG, "快手 fullScreen load");
        // The outcome comes back through onError or onFullScreenVideoAdLoad on this object, not as
        // a return value.
        mLoadManager.loadFullScreenVideoAd(mScene, this);
    }

    /**
     * Precondition: call only after onAdReady. Until a successful load, mFullScreenVideoAd is null.
     * The video follows the activity's orientation.
     */
    @Override
    public void showAd() {
        Log.e(TAG, "快手 fullScreen show");
        // Landscape is decided from the activity's configuration at show time, not at load time,
        // so a device rotated between load and show plays in its new orientation.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                .build();
        mFullScreenVideoAd.showFullScreenVideoAd(mActivity, config);
    }

    @Override
    public void onError(int code, String msg) {
        Log.e(TAG, "快手 fullScreen 广告请求错误，errCode = " + code + ", errMsg = " + msg);
        // The SDK's numeric code is passed on as a string, so 1 becomes "1", and the message is
        // passed on unchanged.
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(code), msg);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
        // A null or empty list is a failure with the literal code "null", so onAdReady is never
        // reported without an ad to show.
        if (adList == null || adList.size() == 0) {
            Log.e(TAG, "快手 fullScreen 广告请求错误, 广告为空");
            adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " fullScreen 广告为空");
            return;
        }
        Log.e(TAG, "快手 fullScreen 广告请求成功");
        // Only the first ad is kept, and any extra ads in the list are dropped.
        mFullScreenVideoAd = adList.get(0);
        // Registered before onAdReady is reported, so the playback events of an ad shown in
        // response reach this object.
        mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdClicked() {
        Log.e(TAG, "快手 fullScreen 广告点击!");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onVideoPlayStart() {
        Log.e(TAG, "快手 fullScreen 显示成功!");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onPageDismiss() {
        Log.e(TAG, "快手 fullScreen 广告关闭!");
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }

    /**
     * Playback errors go through onAdFailed with the bare code, like a failed request.
     */
    @Override
    public void onVideoPlayError(int code, int extra) {
        Log.e(TAG, "快手 fullScreen 视频播放错误，errCode = " + code + ", extra = " + extra);
        // This can reach onAdFailed after onAdReady has already been reported for the same ad.
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(code), Constants.AD_SOURCE_NAME + " fullScreen 视频播放错误");
    }

    /**
     * Completion and skip are only logged; the lifecycle hears only onAdClose.
     */
    @Override
    public void onVideoPlayEnd() {
        Log.e(TAG, "快手 fullScreen 播放完成!");
    }

    @Override
    public void onSkippedVideo() {
        Log.e(TAG, "快手 fullScreen 广告跳过!");
    }
}
