/*
 * Contract for a channel-specific local ad implementation, which LocalAdManager loads by class
 * name. Full-video, reward-video and float-icon ads are split into an init call that takes an
 * activity and ID and a show call with no ID. The show call can therefore only use what init
 * prepared.
 */
package com.ym.sdk.ymad.localad;

import android.app.Activity;
import android.content.Context;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.ymad.callback.LocalRewardCallback;

public interface ILocalAd {

    void init(Context context, String appId);

    void showSplash(Activity activity, SplashCallBack callBack, String... ids);

    void showBanner(Activity activity, String id, boolean isTop);

    void hideBanner();

    void showInsert(Activity activity, String id);

    void showNative(Activity activity, String id);

    void initFullVideo(Activity activity, String id);

    void showFullVideo();

    void initRewardVideo(Activity activity, String id);

    void showRewardVideo(LocalRewardCallback callback);

    void initFloatIcon(Activity activity, String id);

    void showFloatIcon();
}
