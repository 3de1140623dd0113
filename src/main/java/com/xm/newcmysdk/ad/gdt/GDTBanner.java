/*
 * Adapts the GDT unified banner view to the IBannerAd contract and relays its events to
 * AdLifecycle under source key "y". init builds the view with this object as its listener; loadAd
 * only logs, and the real request starts in showAd, which first records the target container. When
 * an ad arrives, onADReceive sizes the view, puts it in that container and reports ready, so init
 * must run before showAd, and showAd before that callback.
 */
package com.xm.newcmysdk.ad.gdt;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IBannerAd;

/**
 * Banner
 */
public class GDTBanner implements IBannerAd, UnifiedBannerADListener {

    private String TAG = "CMY_GDT_BANNER";//日志标识
    private AdLifecycle adLifecycle;
    private UnifiedBannerView bannerView;
    /**
     * Set by showAd; onADReceive places the banner here, so it must be set before the SDK delivers
     * an ad.
     */
    private ViewGroup bannerContainer;

    @Override
    public void init(Activity activity, AdLifecycle adLifecycle, String adId) {
        Log.e(TAG, "优量汇 banner id:" + adId);
        this.adLifecycle = adLifecycle;
        bannerView = new UnifiedBannerView(activity, adId, this);
        bannerView.setRefresh(0);
    }

    @Override
    public void loadAd() {
        Log.e(TAG, "优量汇 banner load");
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        Log.e(TAG, "优量汇 banner show");
        bannerContainer = adContainer;
        bannerView.loadAD();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e(TAG, "优量汇 banner 加载失败 onNoAD，eCode =" + error.getErrorCode() + ",eMsg =" + error.getErrorMsg());
        // The code is the number alone, except that 6000 also gets the message appended: 6000 with
        // message "m" gives "6000_msg:m", while 100 gives "100". The raw message is passed
        // separately in both cases.
        StringBuilder sb = new StringBuilder();
        sb.append(error.getErrorCode());
        if (error.getErrorCode() == 6000) {
            sb.append("_msg:");
            sb.append(error.getErrorMsg());
        }
        adLifecycle.onAdFailed(Constants.AD_SOURCE_NAME, sb.toString(), error.getErrorMsg());
    }

    @Override
    public void onADReceive() {
        Log.e(TAG, "优量汇 banner 加载成功！");
        // Layout params the view already has are reused; otherwise RelativeLayout params are
        // built. In both cases the width is 400dp and the height fills the parent.
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        if (params != null) {
            // 400dp is converted with the system display metrics, for example 1100 px at density
            // 2.75.
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, Resources.getSystem().getDisplayMetrics());
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, Resources.getSystem().getDisplayMetrics()), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Clearing first leaves only this banner in the container and detaches it if an earlier
        // receive added it to this same container, since addView rejects a child that still has a
        // parent.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerView, params);
        adLifecycle.onAdReady(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onADExposure() {
        Log.e(TAG, "优量汇 banner 成功展示！");
        adLifecycle.onAdShow(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onADClosed() {
        Log.e(TAG, "优量汇 banner 关闭！");
        adLifecycle.onAdClose(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onADClicked() {
        Log.e(TAG, "优量汇 banner 被点击！");
        adLifecycle.onAdClick(Constants.AD_SOURCE_NAME);
    }

    @Override
    public void onADLeftApplication() {
        Log.e(TAG, "优量汇 banner onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.e(TAG, "优量汇 banner onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.e(TAG, "优量汇 banner onADCloseOverlay");
    }
}
