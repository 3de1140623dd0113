package com.ym.sdk.ymad.control.cmyControl;

import android.app.Activity;

import com.xm.cmycontrol.callback.AdSchemeCallBack;

//接口，提供 CMY 初始化
interface CMYControl {

    /**
     * Builds the app-ID AdParameter for one channel and passes it to CMY init along with
     * isBlackBox and mCallBack.
     */
    void loadCMY(Activity mActivity, boolean isBlackBox, AdSchemeCallBack mCallBack);

}
