/*
 * Singleton wrapper over CMYSDK.INSTANCE for the ad layer; apart from isBlack, each method passes
 * its arguments straight through and keeps no state. AdApplication.onProxyCreate calls application
 * with the YMSDK application. init adds the shared MyAdReportCallback, and the native,
 * full-screen, reward and banner methods pair an init or load call with show or hide calls.
 */
package com.ym.sdk.ymad;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.callback.AdSchemeCallBack;
import com.xm.cmycontrol.callback.RewardCallBack;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.ymad.callback.MyAdReportCallback;
import com.ym.sdk.ymad.utils.Constants;

public class CMY {
    /**
     * Created eagerly when the class loads.
     */
    private static final CMY instance = new CMY();

    private CMY() {
    }

    public static CMY getInstance() {
        return instance;
    }

    /**
     * 初始化
     *
     * @param activity     当前context
     * @param adParameter  参数
     * @param adSchemeCall 回调
     */
    public void init(Activity activity, AdParameter adParameter, boolean isBlackBox,
                     AdSchemeCallBack adSchemeCall) {
        // Each init also passes the shared MyAdReportCallback instance as the report callback, so
        // callers only supply the scheme callback.
        CMYSDK.INSTANCE.init(activity, adParameter, isBlackBox, adSchemeCall,
                MyAdReportCallback.getInstance());
    }

    /**
     * 获取ac
     */
    public String getAc() {
        return CMYSDK.INSTANCE.getAc();
    }

    /**
     * 在Application创建时调用
     */
    public void application(Application application) {
        // AdApplication.onProxyCreate calls this with YMSDK.mainappref.
        CMYSDK.INSTANCE.application(application);
    }

    /**
     * 开屏广告
     */
    public void showSplash(Activity activity, AdParameter adParameter, ViewGroup splashContainer,
                           SplashCallBack splashCallBack) {
        CMYSDK.INSTANCE.showSplash(activity, adParameter, splashContainer, splashCallBack);
    }

    public void initNative(Activity activity, AdParameter nativeParameter, boolean isStartSchedule,
                           int[] nativePosition) {
        // nativePosition must have at least four entries. Elements 0 to 3 are passed in order and
        // any extra entries are ignored.
        CMYSDK.INSTANCE.initNative(activity, nativeParameter, isStartSchedule, nativePosition[0],
                nativePosition[1], nativePosition[2], nativePosition[3]);
    }

    /**
     * 展示信息流
     */
    public void showNative(Activity activity, String adPoint) {
        CMYSDK.INSTANCE.showNative(activity, adPoint);
    }

    public void hideNative() {
        CMYSDK.INSTANCE.hideNative();
    }

    /**
     * 预加载插屏
     */
    public void loadFullScreenVideo(Activity activity, AdParameter full, boolean isStartSchedule) {
        // Despite the load name this calls initFullScreenVideo, passing isStartSchedule on
        // unchanged.
        CMYSDK.INSTANCE.initFullScreenVideo(activity, full, isStartSchedule);
    }

    /**
     * 展示插屏
     */
    public void showFullScreenVideo(Activity activity, String adPoint) {
        CMYSDK.INSTANCE.showFullScreenVideo(activity, adPoint);
    }

    /**
     * 激励预加载
     */
    public void loadRewardVideo(Activity activity, AdParameter adParameter, boolean isStartSchedule,
                                RewardCallBack rewardCallBack) {
        // Likewise maps onto initRewardVideo, and the RewardCallBack is handed to CMYSDK.
        CMYSDK.INSTANCE.initRewardVideo(activity, adParameter, isStartSchedule, rewardCallBack);
    }

    /**
     * 激励展示
     */
    public void showRewardVideo(Activity activity, String adPoint) {
        CMYSDK.INSTANCE.showRewardVideo(activity, adPoint);
    }

    /**
     * 初始化banner
     */
    public void initBanner(Activity activity, AdParameter bannerParameter, boolean isTop,
                           boolean isLandscape, int marginRight) {
        // isTop, isLandscape and marginRight go to CMYSDK unchanged.
        CMYSDK.INSTANCE.initBanner(activity, bannerParameter, isTop, isLandscape, marginRight);
    }

    /**
     * 展示banner
     */
    public void showBanner(Activity activity) {
        CMYSDK.INSTANCE.showBanner(activity);
    }

    public void hideBanner() {
        CMYSDK.INSTANCE.hideBanner();
    }

    /**
     * 渠道名是否包含black
     */
    public boolean isBlack() {
        // A substring test: any variant name containing "black", such as "ym_black_x", counts.
        if (Constants.variantName.contains("black")) {
            return true;
        }
        return false;
    }
}
