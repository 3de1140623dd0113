/*
 * Adapts a KS reward video ad to IRewardVideoAd and reports load, show, click, reward and close to
 * the AdLifecycle under Constants.AD_SOURCE_NAME. init stores the activity and the lifecycle and
 * builds a one-ad scene from the numeric id. loadAd clears the reward flag and sends the request
 * through the SDK load manager, whose answer arrives in onError or onRewardVideoAdLoad. A
 * non-empty answer keeps the first ad, attaches this object as its interaction listener and
 * reports onAdReady, after which showAd plays the ad. onRewardVerify sets the flag during
 * playback, and onPageDismiss reads it to report either getReward or rewardFailed, followed by
 * onAdClose.
 */
package com.xm.newcmysdk.ad.ks;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IRewardVideoAd;

import java.util.List;

/**
 * 快手激励视频广告. The object is both the load listener and the interaction listener.
 */
public class KSRewardVideo implements IRewardVideoAd, KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {

    private String TAG = Constants.TAG_KS_REWARD_VIDEO;

    private AdLifecycle adLifecycle = null;

    private Activity mActivity = null;

    private KsLoadManager mLoadManager;
    private KsScene mScene;
    private KsRewardVideoAd mRewardVideoAd;

    /**
     * True only after the SDK verified the reward; loadAd clears it, and onPageDismiss uses it to
     * choose between reward and failure.
     */
    private boolean isRewardVerify = false;

    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String adId) {
        Log.e(TAG, "快手 reward id:" + adId);
        this.mActivity = activity;
        this.adLifecycle = adLifecycle;
        this.mLoadManager = KsAdSDK.getLoadManager();
        // Long.parseLong throws NumberFormatException for a non-numeric id, so init fails before
        // any request is made.
        this.mScene = new KsScene.Builder(Long.parseLong(adId)).adNum(1).build();
    }

    @Override
    public void loadAd() {
        Log.e(TAG, "快手 reward load");
        // Cleared on every load so that a reward earned on the previous ad cannot be reported for
        // the next one.
        isRewardVerify = false;
        // The answer arrives through onError or onRewardVideoAdLoad on this object.
        mLoadManager.loadRewardVideoAd(mScene, this);
    }

    /**
     * Precondition: call only after onAdReady. Until a successful load, mRewardVideoAd is null.
     * The video follows the activity's orientation.
     */
    @Override
    public void showAd() {
        Log.e(TAG, "快手 reward show");
        // The orientation is read at show time, so a rotation after loading is honoured.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                .build();
        mRewardVideoAd.showRewardVideoAd(mActivity, config);
    }

    @Override
    public void onError(int code, String msg) {
        Log.e(TAG, "快手 reward 广告请求错误，errCode = " + code + ", errMsg = " + msg);
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(code), msg);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
        // A null or empty list is reported as a failure with the literal code "null", and
        // mRewardVideoAd keeps its previous value.
        if (adList == null || adList.size() == 0) {
            Log.e(TAG, "快手 reward 广告请求错误, 广告为空");
            adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " reward 广告为空");
            return;
        }
        Log.e(TAG, "快手 reward 广告请求成功");
        // Only the first ad is used, because the scene asks for one.
        mRewardVideoAd = adList.get(0);
        mRewardVideoAd.setRewardAdInteractionListener(this);
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdClicked() {
        Log.e(TAG, "快手 reward 广告点击!");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onVideoPlayStart() {
        Log.e(TAG, "快手 reward 显示成功!");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onVideoPlayEnd() {
        Log.e(TAG, "快手 reward 播放完成!");
    }

    @Override
    public void onRewardVerify() {
        Log.e(TAG, "快手 reward 获取奖励！");
        isRewardVerify = true;
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // A playback error is only logged here. If the page is then dismissed, onPageDismiss
        // reports rewardFailed unless onRewardVerify had already fired.
        Log.e(TAG, "快手 reward 视频播放错误，errCode = " + code + ", extra = " + extra);
    }

    @Override
    public void onPageDismiss() {
        Log.e(TAG, "快手 reward 广告关闭!");
        // The reward is decided here and is always reported before onAdClose.
        if (isRewardVerify) {
            // For example, verify then dismiss gives getReward and then onAdClose, while a dismiss
            // before any verify gives rewardFailed and then onAdClose.
            adLifecycle.getReward(Constants.AD_SOURCE_NAME);
        } else {
            adLifecycle.rewardFailed(Constants.AD_SOURCE_NAME);
        }
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }
}
