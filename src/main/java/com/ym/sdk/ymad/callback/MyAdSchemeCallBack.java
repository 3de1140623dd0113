/*
 * Supplies logging-only bodies for three AdSchemeCallBack methods, each at error level under the
 * ymad tag, and leaves every other method of that interface to subclasses.
 */
package com.ym.sdk.ymad.callback;

import com.xm.cmycontrol.callback.AdSchemeCallBack;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

/**
 * CMY 方案回调：线上方案、本地方案和失败只打印，定位结果交给子类
 */
public abstract class MyAdSchemeCallBack implements AdSchemeCallBack {

    @Override
    public void onlineSolution() {
        LogUtil.e(Constants.TAG, "CMY 线上方案");
    }

    @Override
    public void localPlan() {
        LogUtil.e(Constants.TAG, "CMY 本地方案");
    }

    @Override
    public void getFailed(String message) {
        LogUtil.e(Constants.TAG, "CMY 数据获取失败：" + message);
    }
}
