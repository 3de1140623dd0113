/*
 * Loads one express native ad from the ad SDK and puts it in a container the caller gives later.
 * init builds the slot, loadAd sends the request, and the load callback keeps the first ad, binds
 * its listeners and reports ready straight away. showAd then adds the ad's view to the container
 * and starts rendering, so render callbacks follow showAd, and a render failure reaches the
 * lifecycle as onAdFailed after ready. Download-type ads also get a download listener that only
 * logs.
 */
package com.xm.newcmysdk.ad.na;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.INativeAd;

import java.util.List;

public class NANativeAd implements INativeAd, TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {

    /**
     * Static so the static nested download listener can log under it.
     */
    private final static String TAG = Constants.TAG_CSJ_NATIVE;

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private AdSlot mAdSlot;

    private AdLifecycle adLifecycle = null;

    private Activity mActivity = null;

    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String unitId) {
        Log.e(TAG, "穿山甲 native id = " + unitId);
        this.adLifecycle = adLifecycle;
        this.mActivity = activity;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        this.mTTAdNative = ttAdManager.createAdNative(mActivity);

        // Asks for one ad with an express view of width 300 and height 0, and images of 640 by
        // 320.
        this.mAdSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 0)
                .setImageAcceptedSize(640, 320)
                .build();
    }

    @Override
    public void loadAd() {
        Log.e(TAG, "穿山甲 native load");
        mTTAdNative.loadNativeExpressAd(mAdSlot, this);
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        Log.e(TAG, "穿山甲 native show");
        // mTTAd is set only by onNativeExpressAdLoad, so this needs an earlier successful load.
        View expressAdView = mTTAd.getExpressAdView();
        adContainer.addView(expressAdView);
        // Rendering starts only here, after the view is in the container.
        mTTAd.render();
    }


    @Override
    public void onError(int errCode, String errMsg) {
        Log.e(TAG, "穿山甲 native 广告请求错误，errCode = " + errCode + ", errMsg = " + errMsg);
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(errCode), errMsg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is reported as a failure with the code string "null" and a message
        // that starts with the source name.
        if (ads == null || ads.size() == 0) {
            Log.e(TAG, "穿山甲 native 广告请求错误, 广告为空");
            adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " native 广告为空");
            return;
        }
        Log.e(TAG, "穿山甲 native 广告请求成功");
        mTTAd = ads.get(0);
        bindAdListener(mTTAd);
        // Ready is reported before any rendering, unlike the banner, which waits for
        // onRenderSuccess.
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(this);
        // Non-download ads get only the interaction listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        // Each loaded ad gets a new listener, so its once-only progress log starts over for every
        // ad.
        ad.setDownloadListener(new NativeDownloadListener()); //注册下载监听器
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.e(TAG, "穿山甲 native 广告点击!");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.e(TAG, "穿山甲 native 显示成功!");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onRenderFail(View view, String msg, int errCode) {
        Log.e(TAG, "穿山甲 native 广告渲染错误，errCode = " + errCode + ", errMsg = " + msg);
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(errCode), msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Only logs; readiness was already reported when the ad loaded.
        Log.e(TAG, "穿山甲 banner 渲染成功");
    }

    /**
     * Being static, it has no link to the outer object or its AdLifecycle, so download events are
     * only logged.
     */
    private static class NativeDownloadListener implements TTAppDownloadListener {
        private boolean mHasShowDownloadActive = false;

        @Override
        public void onIdle() {
            Log.d(TAG, "点击开始下载");
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {


            // Only the first progress callback on this listener logs; later ones do nothing.
            if (!mHasShowDownloadActive) {
                mHasShowDownloadActive = true;
                Log.d(TAG, "下载中，点击暂停");
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载暂停，点击继续");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载失败，点击重新下载");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d(TAG, "安装完成，点击图片打开");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d(TAG, "点击安装");
        }

    }

}
