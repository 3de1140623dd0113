/*
 * Shows one banner from the ad SDK inside a container chosen by the caller. init builds the
 * request slot, loadAd only logs, and showAd records the container and starts the request, so init
 * must run first. The load callback frees any earlier banner, puts the first returned ad's view in
 * the recorded container, binds listeners and starts rendering. Readiness, show, click, close and
 * failure then reach the AdLifecycle through this object's listener methods, each tagged with the
 * shared source name.
 */
package com.xm.newcmysdk.ad.na;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IBannerAd;

import java.util.List;

public class NABannerExpressAd implements IBannerAd, TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {

    private String TAG = Constants.TAG_CSJ_BANNER;

    private AdLifecycle adLifecycle = null;

    private Activity mActivity = null;

    private TTAdNative mTTAdNative;
    private AdSlot adSlot;
    private TTNativeExpressAd mTTAd;
    /**
     * Set by the first download-progress callback and never reset, so for the life of this object
     * the progress message is logged once, however many banners are loaded.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Recorded by showAd and filled by the load callback, so showAd must run before any load
     * result arrives.
     */
    private ViewGroup adContainer;

    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String unitId) {
        Log.e(TAG, "穿山甲 banner id:" + unitId);
        mActivity = activity;
        this.adLifecycle = adLifecycle;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        this.mTTAdNative = ttAdManager.createAdNative(mActivity);
        // Asks for one ad, with an express view of 360 by 50 and images of 640 by 320.
        this.adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(360, 50)
                .setImageAcceptedSize(640, 320)
                .build();
    }

    @Override
    public void loadAd() {
        // Only logs: the request is sent from showAd, because the loaded view needs the container
        // that only showAd provides.
        Log.e(TAG, "穿山甲 banner load");
    }

    @Override
    public void showAd(ViewGroup bannerContainer) {
        Log.e(TAG, "穿山甲 banner show");
        this.adContainer = bannerContainer;
        // The result comes back to this object through onNativeExpressAdLoad or onError.
        mTTAdNative.loadBannerExpressAd(adSlot, this);
    }



    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is reported as a failure with the code string "null" and a message
        // that starts with the source name.
        if (ads == null || ads.size() == 0) {
            Log.e(TAG, "banner 广告请求错误, 广告为空");
            adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, "null", Constants.AD_SOURCE_NAME + " banner 广告为空");
            return;
        }
        Log.e(TAG, "穿山甲 banner 广告请求成功");
        // The banner shown before is released and replaced.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        // Only the first ad is used; the slot asks for one.
        mTTAd = ads.get(0);
        // Clearing first keeps a single banner in the container when showAd is called again.
        adContainer.removeAllViews();
        adContainer.addView(mTTAd.getExpressAdView());
        // Readiness is not reported here but from onRenderSuccess, once rendering started in
        // bindAdListener succeeds.
        bindAdListener(mTTAd);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.e(TAG, "banner 广告请求错误，errCode = " + errCode + ", errMsg = " + errMsg);
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(errCode), errMsg);
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.e(TAG, "banner 广告被点击");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.e(TAG, "banner 广告展示");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onRenderFail(View view, String msg, int errCode) {
        Log.e(TAG, "banner 广告渲染错误，errCode = " + errCode + ", errMsg = " + msg);
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, String.valueOf(errCode), msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.e(TAG, "banner 渲染成功");
        // Because ready follows rendering, a banner that fails to render reaches the lifecycle
        // only as onAdFailed, through onRenderFail.
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    /**
     * Sets this object as the interaction listener, starts rendering and binds the default dislike
     * style; it acts on mTTAd, which is the same ad as the argument at its one call site.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        mTTAd.setExpressInteractionListener(this);
        mTTAd.render();
        bindDislike(mTTAd, false);
        int interactionType = ad.getInteractionType();
        // Only download-type ads get a download listener; the listener below only logs and never
        // calls the lifecycle.
        if (interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.e(TAG, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.e(TAG, "点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.e(TAG, "安装完成，点击图片打开");
            }
        });
    }

    /**
     * With customStyle true, a DislikeDialog is built from the ad's filter words, and an empty or
     * null list leaves the ad with no dialog; the one call passes false, so the SDK's default
     * dislike popup is used.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(mActivity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，通知广告关闭
                    adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                Log.d(TAG, "banner 关闭选择原因：" + value);
                // Choosing a reason reports the banner as closed; cancel only logs and refuse does
                // nothing.
                adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "banner 关闭取消");
            }

            @Override
            public void onRefuse() {

            }
        });
    }
}
