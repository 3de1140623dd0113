/*
 * Adapts a reward-video SDK ad to the IRewardVideoAd contract and turns the SDK's callbacks into
 * AdLifecycle calls tagged "y". Calls go init, then loadAd, then showAd once onADLoad has fired.
 * Two flags carry state between callbacks: adLoaded gates showing, and isVideoComplete decides at
 * close whether the reward is granted or refused.
 */
package com.xm.newcmysdk.ad.gdt;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IRewardVideoAd;


/**
 * 优量汇广告
 */
public class GDTRewardVideoAd implements IRewardVideoAd, RewardVideoADListener {

    private RewardVideoAD rewardVideoAD;
    private AdLifecycle adLifecycle;
    private String TAG = "CMY_GDT_REWARD_VIDEO";

    /**
     * Set by onADLoad; showAd does nothing while it is false.
     */
    private boolean adLoaded = false;

    /**
     * Cleared on each load, set by onVideoComplete and read in onADClose.
     */
    private boolean isVideoComplete = false;

    @Override
    public void init(Activity mActivity, AdLifecycle adLifecycle, String adId) {
        Log.e(TAG, "优量汇 reward id: " + adId);
        this.adLifecycle = adLifecycle;
        rewardVideoAD = new RewardVideoAD(mActivity,adId,this);
    }

    @Override
    public void loadAd() {
        Log.e(TAG, "优量汇 reward load");
        // Reset here so a finished video from an earlier ad cannot grant a reward for this one.
        isVideoComplete = false;
        rewardVideoAD.loadAD();
    }

    @Override
    public void showAd() {
        if (adLoaded){
            if (!rewardVideoAD.hasShown()) {
                // The ad must have more than one second left before expiry on the elapsed-time
                // clock: with expiry at 50000 and now at 49500, 49500 < 49000 is false, so it is
                // reported as expired instead of shown.
                if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
                    rewardVideoAD.showAD();
                } else {
                    Log.e(TAG, "激励视频广告已过期，请再次请求广告后进行广告展示！");
                    // The reward that was asked for is answered before the next source loads.
                    adLifecycle.rewardFailed("y");
                    adLifecycle.onAdFailed("y","null","y reward 激励视频广告已过期，请再次请求广告后进行广告展示！");
                }
            } else {
                Log.e(TAG, "此条广告已经展示过，请再次请求广告后进行广告展示！");
                adLifecycle.rewardFailed("y");
                adLifecycle.onAdFailed("y","null","y reward 此条广告已经展示过，请再次请求广告后进行广告展示！");
            }
        }
    }


    @Override
    public void onError(AdError adError) {
        Log.e(TAG, "优量汇 reward " + "广告请求失败: code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());

        StringBuilder adCode = new StringBuilder();
        adCode.append(adError.getErrorCode());
        // Only code 6000 gets "_msg:" and the message appended; code 102 is sent as just "102".
        if (adError.getErrorCode() == 6000){
            adCode.append("_msg:");
            adCode.append(adError.getErrorMsg());
        }

        adLifecycle.onAdFailed("y",adCode.toString(),adError.getErrorMsg());
    }

    @Override
    public void onADLoad() {
        Log.d(TAG, "优量汇 reward " + "广告请求成功！");
        adLoaded = true;
        adLifecycle.onAdReady("y");
    }

    @Override
    public void onVideoCached() {
        Log.d(TAG, "优量汇 reward " + "视频素材缓存成功");
    }

    @Override
    public void onADShow() {
        Log.e(TAG, "优量汇 reward "+"成功展示！");
        adLifecycle.onAdShow("y");
    }

    @Override
    public void onADExpose() {
        Log.e(TAG, "优量汇 reward "+"成功曝光！");
    }

    @Override
    public void onReward() {
        Log.e(TAG, "优量汇 reward "+"获取奖励！");
    }

    @Override
    public void onADClick() {
        Log.e(TAG, "优量汇 reward "+"广告被点击！");
        adLifecycle.onAdClick("y");
    }

    @Override
    public void onVideoComplete() {
        Log.e(TAG, "优量汇 reward "+"播放完成！");
        isVideoComplete = true;
    }

    @Override
    public void onADClose() {
        Log.e(TAG, "优量汇 reward "+"广告关闭！");
        // A close after full playback grants the reward and an earlier close refuses it; in both
        // cases the reward result is reported before onAdClose.
        if (isVideoComplete){
            adLifecycle.getReward("y");
        }else {
            adLifecycle.rewardFailed("y");
        }
        adLifecycle.onAdClose("y");
    }


}
