package com.xm.newcmysdk.ad.ks;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.INativeAd;

import java.util.List;

/**
 * 快手模板信息流广告. It loads in loadAd and adds its view in showAd.
 */
public class KSNativeAd implements INativeAd, KsLoadManager.FeedAdListener, KsFeedAd.AdInteractionListener {

    private String TAG = Constants.TAG_KS_NATIVE;

    private AdLifecycle adLifecycle = null;

    private Activity mActivity = null;

    private KsLoadManager mLoadManager;
    private KsScene mScene;
    private KsFeedAd mKsFeedAd;

    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String adId) {
        Log.e(TAG, "快手 native id = " + adId);
        this.mActivity = activity;
        this.adLifecycle = adLifecycle;
        this.mLoadManager = KsAdSDK.getLoadManager();
        this.mScene = new KsScene.Builder(Long.parseLong(adId)).adNum(1).build();
    }

    @Override
    public void loadAd() {
        Log.e(TAG, "快手 native load");
        mLoadManager.loadConfigFeedAd(mScene, this);
    }

    /**
     * Precondition: onAdReady must have fired first, because mKsFeedAd stays null until an ad
     * loads. Adding a view that already has a parent throws, so call it once per loaded ad.
     */
    @Override
    public void showAd(ViewGroup adContainer) {
        Log.e(TAG, "快手 native show");
        adContainer.addView(mKsFeedAd.getFeedView(mActivity));
    }

    @Override
    public void onError(int code, String msg) {
        Log.e(TAG, "快手 native 广告请求错误，errCode = " + code + ", errMsg = " + msg);
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(code), msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> adList) {
        if (adList == null || adList.size() == 0) {
            Log.e(TAG, "快手 native 广告请求错误, 广告为空");
            adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " native 广告为空");
            return;
        }
        Log.e(TAG, "快手 native 广告请求成功");
        // Only the first ad is used; the scene asks for one.
        mKsFeedAd = adList.get(0);
        mKsFeedAd.setAdInteractionListener(this);
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdClicked() {
        Log.e(TAG, "快手 native 广告点击!");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdShow() {
        Log.e(TAG, "快手 native 显示成功!");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    /**
     * The user's dislike is reported as a close.
     */
    @Override
    public void onDislikeClicked() {
        Log.e(TAG, "快手 native 广告关闭!");
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }
}
