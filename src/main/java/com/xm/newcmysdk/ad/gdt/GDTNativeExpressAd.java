/*
 * Adapts the GDT native express ad to the INativeAd contract and reports its events to AdLifecycle
 * under source key "y". Calls must run in the order init, loadAd, then showAd, and showAd only
 * after onADLoaded has stored a view: onADLoaded keeps one NativeExpressADView and reports ready,
 * and showAd adds it to the given container and renders it. A successful render, not the exposure
 * callback, reports onAdShow. Load, render and video-playback errors all end in onAdFailed. Video
 * status callbacks are hooked up only for one ad pattern type, and they only log.
 */
package com.xm.newcmysdk.ad.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.INativeAd;

import java.util.List;

/**
 * 原生模板广告
 */
public class GDTNativeExpressAd implements INativeAd, NativeExpressAD.NativeExpressADListener, NativeExpressMediaListener {
    private String TAG = "CMY_GDT_NATIVE";
    private AdLifecycle adLifecycle;
    /**
     * Created in init and reused by each later loadAd call.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * The latest loaded ad view: null until the first onADLoaded, then replaced on each later load
     * after the old one is destroyed.
     */
    private NativeExpressADView nativeExpressADView;

    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String adId) {
        Log.e(TAG, "优量汇 native id:" + adId);
        this.adLifecycle = adLifecycle;
        nativeExpressAD = new NativeExpressAD(activity, new ADSize(-1, -2), adId, this);
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 自动播放时静音
                .build());
        nativeExpressAD.setVideoPlayPolicy(1);
        nativeExpressAD.setMinVideoDuration(0);// 视频最短时长，单位秒
        nativeExpressAD.setMaxVideoDuration(0);// 视频最长时长，单位秒
    }

    @Override
    public void loadAd() {
        Log.e(TAG, "优量汇 native load");
        // The argument 1 pairs with onADLoaded, which uses only element 0 of the returned list.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void showAd(ViewGroup nativeAdContainer) {
        Log.e(TAG, "优量汇 native show");
        // Needs onADLoaded to have set the view first. render runs once the view is in the
        // container, and its outcome arrives in onRenderSuccess or onRenderFail.
        nativeAdContainer.addView(nativeExpressADView);
        nativeExpressADView.render();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.e(TAG, "优量汇 native 广告请求成功！");
        // 释放前一个展示的NativeExpressADView的资源
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Only the first ad of the list is kept; any other elements are left untouched.
        nativeExpressADView = adList.get(0);
        // 视频类广告需要监听播放状态
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            // Registering as media listener is what routes the onVideo callbacks below to this
            // object; for other pattern types this code does not hook them up.
            nativeExpressADView.setMediaListener(this);
        }
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e(TAG, "优量汇 native 广告请求失败: code = " + error.getErrorCode() + ", msg = " + error.getErrorMsg());
        // Same code format as the banner: only code 6000 gets "_msg:" plus the message, so 6000
        // with "m" gives "6000_msg:m".
        StringBuilder sb = new StringBuilder();
        sb.append(error.getErrorCode());
        if (error.getErrorCode() == 6000) {
            sb.append("_msg:");
            sb.append(error.getErrorMsg());
        }
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, sb.toString(), error.getErrorMsg());
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.d(TAG, "优量汇 native 渲染失败！");
        // No error object is given here, so the literal string "null" is passed as the code.
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", "优量汇 native 渲染失败");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native 渲染成功！");
        // onAdShow is reported on successful render; onADExposure below only logs.
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native 曝光成功！");

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native 广告被点击！");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native 广告关闭！");
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onADLeftApplication！");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onADOpenOverlay！");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onADCloseOverlay！");
    }

    @Override
    public void onVideoInit(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onVideoInit！");
    }

    @Override
    public void onVideoLoading(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onVideoLoading！");
    }

    @Override
    public void onVideoCached(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onVideoCached！");
    }

    @Override
    public void onVideoReady(NativeExpressADView adView, long videoDuration) {
        Log.e(TAG, "优量汇 native onVideoReady！");
    }

    @Override
    public void onVideoStart(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onVideoStart！");
    }

    @Override
    public void onVideoPause(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onVideoPause！");
    }

    @Override
    public void onVideoComplete(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onVideoComplete！");
    }

    @Override
    public void onVideoError(NativeExpressADView adView, AdError error) {
        Log.e(TAG, "优量汇 native 视频播放时出现错误: code = " + error.getErrorCode() + ", msg = " + error.getErrorMsg());
        // A playback error goes through the same onAdFailed path and code format as a load
        // failure. A caller may therefore get a failure after onAdReady or onAdShow for the same
        // ad.
        StringBuilder sb = new StringBuilder();
        sb.append(error.getErrorCode());
        if (error.getErrorCode() == 6000) {
            sb.append("_msg:");
            sb.append(error.getErrorMsg());
        }
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, sb.toString(), error.getErrorMsg());
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onVideoPageOpen！");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView adView) {
        Log.e(TAG, "优量汇 native onVideoPageClose！");
    }
}
