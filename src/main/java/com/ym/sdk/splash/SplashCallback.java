package com.ym.sdk.splash;

/**
 * The steps of the splash screen around the permission request, filled in by the splash activity.
 */
public interface SplashCallback {

    //权限请求之前
    void requestPermissionBefore();

    //权限请求结果，granted为true时已授权
    void requestPermissionResultCallback(boolean granted);

    //权限请求之后，进入闪屏
    void requestPermissionAfter();
}
