/*
 * Starts the payment SDK with the current activity, gated on the Android version and on YMSDK.ydk
 * being "99". The key passed to it comes from the "xmpay_value" parameter.
 */
package com.ym.sdk.xmpay;

import android.app.Activity;
import android.os.Build;

import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.LogUtil;

import smspay.sdk.xm.com.smssdk.XMPaySDK;

public class XMSDK {

    private static XMSDK instance;
    private Activity act;

    private static final String XMSDK_TYPE = "xmpay";
    private static final String XMSDK_YDK = "99";

    private XMSDK() {
    }

    public static XMSDK getInstance() {
        if (null == instance) {
            instance = new XMSDK();
        }
        return instance;
    }

    //  初始化，仅在 Android 6.0 及以上进行
    public void init(Activity activity) {
        // Below API 23 the activity is not stored and nothing is initialized, whatever ydk is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            act = activity;
        } else {
            return;
        }
        if (XMSDK_YDK.equals(YMSDK.ydk)) {
            LogUtil.e("XMPay", "XM支付初始化");
            XMPaySDK.Companion.getInstance().init(act, YMSDK.getParams(XMSDK_TYPE + "_value"));
        }
    }

    void ADEvent(String adId, String adType) {
    }

}
