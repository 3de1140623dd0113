/*
 * Singleton facade over one channel-specific ILocalAd. factory picks the implementation class from
 * the channel name and creates it by reflection, and every other method forwards to that instance.
 * Calls must follow the order factory, then init, then the init/show pairs. Until factory succeeds
 * mLocalAd stays null, and each forwarding method throws NullPointerException. init runs at most
 * once for the life of the singleton.
 */
package com.ym.sdk.ymad.localad;

import android.app.Activity;
import android.content.Context;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.callback.LocalRewardCallback;
import com.ym.sdk.ymad.utils.Constants;

public class LocalAdManager {

    private static final LocalAdManager instance = new LocalAdManager();
    private boolean isInit = false;

    private ILocalAd mLocalAd;

    public static LocalAdManager getInstance() {
        return instance;
    }

    private LocalAdManager() {
    }

    public void factory(String channel) {

        String className;

        // Same matching as CMYContext: a substring match for OPPO and an exact match for vivo.
        if (channel.contains("ym_oppoad")) { //oppo
            className = "com.ym.sdk.ymad.localad.oppo.OPPOAd";
        } else if (channel.equals("ym_vivoad")) { //vivo
            className = "com.ym.sdk.ymad.localad.vivo.VIVOAd";
        } else {
            // For any other channel the class name is empty, so Class.forName throws
            // ClassNotFoundException. That is caught below and mLocalAd keeps its previous value,
            // null on the first call.
            className = "";
        }

        try {
            // newInstance needs an accessible no-argument constructor, and its failures are caught
            // and printed. A loaded class that does not implement ILocalAd throws
            // ClassCastException, which is not caught.
            mLocalAd = (ILocalAd) Class.forName(className).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }

    }

    public void init(Context context, String appId){
        // The flag is set before delegating, so a second init is ignored even if the first one
        // threw, and a different appId passed later has no effect.
        if (!isInit){
            isInit = true;
            mLocalAd.init(context, appId);
        }
    }

    public void showSplash(Activity activity, SplashCallBack callBack, String... ids) {
        // Logs which implementation instance will show the splash before forwarding the call.
        LogUtil.e(Constants.TAG, mLocalAd.toString());
        mLocalAd.showSplash(activity, callBack, ids);
    }

    public void showBanner(Activity activity, String id, boolean isTop) {
        mLocalAd.showBanner(activity, id, isTop);
    }

    public void hideBanner() {
        mLocalAd.hideBanner();
    }

    public void showInsert(Activity activity, String id) {
        mLocalAd.showInsert(activity, id);
    }

    public void showNative(Activity activity, String id) {
        mLocalAd.showNative(activity, id);
    }

    public void initFullVideo(Activity activity, String id) {
        mLocalAd.initFullVideo(activity, id);
    }

    public void showFullVideo() {
        mLocalAd.showFullVideo();
    }

    public void initRewardVideo(Activity activity, String id) {
        mLocalAd.initRewardVideo(activity, id);
    }

    public void showRewardVideo(LocalRewardCallback callback) {
        mLocalAd.showRewardVideo(callback);
    }

    public void initFloatIconAd(Activity activity, String id) {
        mLocalAd.initFloatIcon(activity, id);
    }

    public void showFloatIconAd() {
        mLocalAd.showFloatIcon();
    }
}
