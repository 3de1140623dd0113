/*
 * Wraps a full-screen interstitial SDK ad behind the IFullScreenVideoAd contract. init releases
 * any earlier ad, builds a new one with this object as listener and applies the video options.
 * loadAd requests the ad, and showAd displays it in the Activity stored by init. Receive, failure,
 * exposure, click, close and video-error callbacks are reported to AdLifecycle tagged "y"; the
 * rest only log. init must run first, or load and show do nothing.
 */
package com.xm.newcmysdk.ad.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IFullScreenVideoAd;

/**
 * 优量汇 - 插屏广告
 */
public class GDTUnifiedInterstitialAd implements IFullScreenVideoAd, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    private String TAG = "CMY_GDT_FULL_SCREEN_VIDEO";

    private UnifiedInterstitialAD iad;
    private AdLifecycle adLifecycle;

    /**
     * Kept from init because showFullScreenAD needs an Activity while showAd takes none.
     */
    private Activity mActivity;

    private boolean isTimeOut = false;



    @Override
    public void init(Activity mActivity, AdLifecycle adLifecycle, String adId) {

        Log.e(TAG, "优量汇 GDTUnifiedInterstitial id:" + adId);
        this.adLifecycle = adLifecycle;
        this.mActivity = mActivity;

        // A repeated init closes and destroys the previous ad before replacing it, so one instance
        // is held at a time.
        if (iad != null){
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(mActivity, adId,this);
        // Must follow construction, since setVideoOption works on iad.
        setVideoOption();//设置视频广告的参数
    }

    @Override
    public void loadAd() {
        // Without init, iad is null and the call is ignored rather than failing.
        if (iad != null){
            iad.loadFullScreenAD();
        }
    }

    @Override
    public void showAd() {
        if (iad != null){
            iad.showFullScreenAD(mActivity);
        }
    }


    private void setVideoOption() {
        // Autoplay is not muted, so video starts with sound.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();

        iad.setVideoOption(option);
        iad.setVideoPlayPolicy(1);//设置视频广告播放策略，1代表任何网络下都自动播放视频广告
        iad.setMinVideoDuration(0);// 设置可被计入填充的最小视频时长（秒）， 开发者传入0可关闭可填充的最小视频时长控制能力。
        iad.setMaxVideoDuration(0);// 设置可被计入填充的最大视频时长（秒）， 开发者传入0可关闭可填充的最大视频时长控制能力。
        // Media callbacks come to this same object, which is how onVideoError reaches adLifecycle.
        iad.setMediaListener(this);//设置视频广告的回调类
    }




    @Override
    public void onADReceive() {
        Log.e(TAG, "优量汇 fullScreen "+ "插屏2.0广告加载完毕!");
        // Ready is reported here; onVideoCached only logs.
        adLifecycle.onAdReady("y");
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e(TAG, "优量汇 fullScreen " + "广告请求失败: code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
        StringBuilder adCode = new StringBuilder();
        adCode.append(adError.getErrorCode());
        // Only code 6000 adds "_msg:" and the message, so code 102 is reported as "102" and code
        // 6000 with message m as "6000_msg:m".
        if (adError.getErrorCode() == 6000){
            adCode.append("_msg:");
            adCode.append(adError.getErrorMsg());
        }

        adLifecycle.onAdFailed("y",adCode.toString(),adError.getErrorMsg());
    }

    @Override
    public void onVideoCached() {
        Log.e(TAG, "优量汇 fullScreen " + "视频素材缓存成功！");
    }

    @Override
    public void onADOpened() {
        Log.e(TAG, "优量汇 fullScreen " + "成功展开！");
    }

    @Override
    public void onADExposure() {
        Log.e(TAG, "优量汇 fullScreen " + "成功曝光！");
        // Exposure is what counts as shown; onADOpened only logs.
        adLifecycle.onAdShow("y");
    }

    @Override
    public void onADClicked() {
        Log.e(TAG, "优量汇 fullScreen " + "广告被点击！");
        adLifecycle.onAdClick("y");
    }

    @Override
    public void onADLeftApplication() {
        Log.e(TAG, "优量汇 fullScreen " + "插屏2.0广告点击离开应用时回调！");
    }

    @Override
    public void onADClosed() {
        Log.e(TAG, "优量汇 fullScreen " + "广告关闭！");
        // Closing reports onAdClose with no reward step, unlike the reward video source.
        adLifecycle.onAdClose("y");
    }

    @Override
    public void onVideoInit() {
        Log.e(TAG, "优量汇 fullScreen " + "视频播放 View 初始化完成！");
    }

    @Override
    public void onVideoLoading() {
        Log.e(TAG, "优量汇 fullScreen " + "视频下载中！");
    }

    @Override
    public void onVideoReady(long videoDuration) {
        Log.e(TAG, "优量汇 fullScreen " + "视频播放器初始化完成！");
    }

    @Override
    public void onVideoStart() {
        Log.e(TAG, "优量汇 fullScreen " + "视频开始播放！");
    }

    @Override
    public void onVideoPause() {
        Log.e(TAG, "优量汇 fullScreen " + "视频暂停！");
    }

    @Override
    public void onVideoComplete() {
        Log.e(TAG, "优量汇 fullScreen " + "视频播放结束！");
    }

    @Override
    public void onVideoError(AdError adError) {
        // A playback error goes through the same onAdFailed path and code formatting as a failed
        // request.
        Log.e(TAG, "优量汇 fullScreen " + "视频播放时出现错误: code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
        StringBuilder adCode = new StringBuilder();
        adCode.append(adError.getErrorCode());
        if (adError.getErrorCode() == 6000){
            adCode.append("_msg:");
            adCode.append(adError.getErrorMsg());
        }
        adLifecycle.onAdFailed("y",adCode.toString(),adError.getErrorMsg());
    }

    @Override
    public void onVideoPageOpen() {
        Log.e(TAG, "优量汇 fullScreen " + "进入视频落地页！");
    }

    @Override
    public void onVideoPageClose() {
        Log.e(TAG, "优量汇 fullScreen " + "退出视频落地页！");
    }
}
