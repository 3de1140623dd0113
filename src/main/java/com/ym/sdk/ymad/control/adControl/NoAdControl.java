/*
 * Turns ads off: nothing is initialized, the splash callback's onAdClose is called at once, and
 * only a reward request gets an answer, result code 11 with a message.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

final class NoAdControl implements AdControl {
    @Override
    public void initAd(Activity context) {

    }

    @Override
    public void showAd(Activity context, String type, String sceneCodeStr) {
        LogUtil.e(Constants.TAG, "非99或66不跑广告");
        if ("RewardVideoAD".equals(type)) {
            YMSDK.getInstance().onResult(11, "抱歉暂时没有广告");
        }
    }

    @Override
    public void showSplashAd(Activity context, FrameLayout root, SplashCallBack back) {
        // back must not be null.
        back.onAdClose();
    }

    @Override
    public boolean isShowTimeAd() {
        return false;
    }
}
