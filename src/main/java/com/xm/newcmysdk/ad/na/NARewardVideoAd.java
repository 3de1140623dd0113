/*
 * Adapts the TTAd SDK reward video to the IRewardVideoAd contract. init builds the ad slot from
 * the unit id, and loadAd resets the reward flag and requests a video. onRewardVideoAdLoad stores
 * the video, registers this object for its playback events and reports ready, after which showAd
 * can play it. onRewardVerify records the verdict, and onAdClose turns it into a reward or a
 * failure before reporting the close; every callback passes Constants.AD_SOURCE_NAME.
 */
package com.xm.newcmysdk.ad.na;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IRewardVideoAd;

/**
 * Reward video adapter. The object is both the load listener and the interaction listener.
 */
public class NARewardVideoAd implements IRewardVideoAd, TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {

    private String TAG = Constants.TAG_CSJ_REWARD_VIDEO;

    private AdLifecycle adLifecycle = null;

    private Activity mActivity = null;

    private TTAdNative ttAdNative;
    //激励视频广告
    private AdSlot adSlot;
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * True only after the SDK verified the reward (video played to the end); loadAd clears it, and
     * onAdClose uses it to choose between reward and failure.
     */
    private boolean isRewardVerify = false;

    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String unitId) {
        Log.e(TAG, "穿山甲 reward id:" + unitId);
        this.adLifecycle = adLifecycle;
        this.mActivity = activity;
        // The manager comes from TTAdManagerHolder, so init has to run after the SDK itself has
        // been started.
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
        Log.e(TAG, "穿山甲 reward load");
        // The flag is cleared per request so that a verdict left over from the previous video
        // cannot grant a reward for the next one.
        isRewardVerify = false;
        ttAdNative.loadRewardVideoAd(adSlot, this);
    }

    /**
     * Precondition: call only after onAdReady. Until a successful load, mttRewardVideoAd is null.
     */
    @Override
    public void showAd() {
        Log.e(TAG, "穿山甲 reward show");
        mttRewardVideoAd.showRewardVideoAd(mActivity);
    }



    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (ad == null) {
            Log.e(TAG, "reward 广告请求错误, 广告为空");
            adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " reward 广告为空");
            return;
        }
        Log.e(TAG, "穿山甲 reward 广告请求成功");
        mttRewardVideoAd = ad;
        // The listener is attached before onAdReady, so show, click, verify and close events reach
        // this object as soon as a control plays the video.
        mttRewardVideoAd.setRewardAdInteractionListener(this);
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.e(TAG, "穿山甲 reward 广告请求错误，errCode = " + errCode + ", errMsg = " + errMsg);
        // The numeric code is passed on as text, the form AdLifecycle takes; a null errMsg becomes
        // "null" in BaseAdControl.
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(errCode), errMsg);
    }

    @Override
    public void onRewardVideoCached() {
        Log.d(TAG, "穿山甲 reward onRewardVideoCached");
    }

    @Override
    public void onAdShow() {
        Log.e(TAG, "穿山甲 reward 显示成功!");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdVideoBarClick() {
        Log.e(TAG, "穿山甲 reward 广告点击!");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onVideoComplete() {
        // Completion and skip only log; whether a reward is granted depends solely on the verdict
        // from onRewardVerify.
        Log.e(TAG, "穿山甲 reward 播放完成!");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        Log.e(TAG, "穿山甲 reward 奖励验证：" + rewardVerify + ", " + rewardName + " x " + rewardAmount);
        // A later verdict overwrites an earlier one, so a false verdict also cancels a reward.
        isRewardVerify = rewardVerify;
    }

    @Override
    public void onSkippedVideo() {
        Log.e(TAG, "穿山甲 reward 广告跳过!");
    }

    @Override
    public void onAdClose() {
        Log.e(TAG, "穿山甲 reward 广告关闭!");
        // The reward is decided here and is always reported before onAdClose.
        if (isRewardVerify) {
            adLifecycle.getReward(Constants.AD_SOURCE_NAME);
        } else {
            adLifecycle.rewardFailed(Constants.AD_SOURCE_NAME);
        }
        // The close comes last, so the control has handled the reward outcome before its close
        // handling runs.
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }

}
