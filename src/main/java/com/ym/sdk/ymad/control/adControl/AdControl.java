/*
 * Strategy contract AdContext delegates to; implementations choose which ads load and show, and
 * isShowTimeAd is passed to ad loading.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.cmycontrol.callback.SplashCallBack;

interface AdControl {

    void initAd(Activity context);

    void showAd(Activity context, String type, String sceneCodeStr);

    void showSplashAd(Activity context, FrameLayout root, SplashCallBack back);

    boolean isShowTimeAd();

}
