package com.xm.newcmysdk.ad.ks;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IBannerAd;

import java.util.List;

/**
 * 快手 banner：快手没有单独的 banner 广告，用模板信息流广告放进 banner 容器
 */
public class KSBanner implements IBannerAd, KsLoadManager.FeedAdListener, KsFeedAd.AdInteractionListener {

    private String TAG = Constants.TAG_KS_BANNER;

    private AdLifecycle adLifecycle = null;

    private Activity mActivity = null;

    private KsLoadManager mLoadManager;
    private KsScene mScene;
    private ViewGroup bannerContainer;

    /**
     * Only builds the request and fetches nothing. Kuaishou position ids are numbers.
     */
    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String adId) {
        Log.e(TAG, "快手 banner id:" + adId);
        this.mActivity = activity;
        this.adLifecycle = adLifecycle;
        this.mLoadManager = KsAdSDK.getLoadManager();
        this.mScene = new KsScene.Builder(Long.parseLong(adId)).adNum(1).build();
    }

    /**
     * Only logs. As for the other banners, the request is sent from showAd, so a load always has a
     * container to attach to.
     */
    @Override
    public void loadAd() {
        Log.e(TAG, "快手 banner load");
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        Log.e(TAG, "快手 banner show");
        // Stored before the request so onFeedAdLoad has a container to add the view to.
        bannerContainer = adContainer;
        mLoadManager.loadConfigFeedAd(mScene, this);
    }

    @Override
    public void onError(int code, String msg) {
        Log.e(TAG, "快手 banner 广告请求错误，errCode = " + code + ", errMsg = " + msg);
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(code), msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> adList) {
        if (adList == null || adList.size() == 0) {
            Log.e(TAG, "快手 banner 广告请求错误, 广告为空");
            adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " banner 广告为空");
            return;
        }
        Log.e(TAG, "快手 banner 广告请求成功");
        KsFeedAd ksFeedAd = adList.get(0);
        ksFeedAd.setAdInteractionListener(this);
        // Clears the container first so each received banner replaces the previous one.
        bannerContainer.removeAllViews();
        bannerContainer.addView(ksFeedAd.getFeedView(mActivity));
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdClicked() {
        Log.e(TAG, "快手 banner 广告被点击");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdShow() {
        Log.e(TAG, "快手 banner 广告展示");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    /**
     * The user's dislike is reported as a close.
     */
    @Override
    public void onDislikeClicked() {
        Log.e(TAG, "快手 banner 关闭");
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }
}
