/*
 * Singleton that holds the current CMYControl strategy and forwards loadCMY to it. The field
 * starts null, so changeCMYContext or setCmyControl must run before loadCMY, or loadCMY throws
 * NullPointerException.
 */
package com.ym.sdk.ymad.control.cmyControl;

import android.app.Activity;
import android.util.Log;

import com.xm.cmycontrol.callback.AdSchemeCallBack;
import com.ym.sdk.ymad.utils.Constants;

public class CMYContext {

    private static final CMYContext instance = new CMYContext();
    private CMYControl cmyControl;

    public static CMYContext getInstance() {
        return instance;
    }

    private CMYContext() {
    }

    /**
     * 根据渠道切换 CMY 初始化方式
     *
     */
    public void changeCMYContext(String channel) {
        Log.e(Constants.TAG, "初始化 CMY, 切换渠道为：" + channel);
        // OPPO matches on a substring, so any channel containing "ym_oppoad" qualifies, while vivo
        // needs the exact string. Every other channel, "ym_vivoad2" for example, gets the mixed
        // setup, and a null channel throws here.
        if (channel.contains("ym_oppoad")) { //oppo
            setCmyControl(new CMYOPPO());
        } else if (channel.equals("ym_vivoad")) {
            setCmyControl(new CMYVIVO());
        } else {
            setCmyControl(new CMYMix());
        }
    }

    /**
     * 选择加载哪些 SDK
     */
    public void setCmyControl(CMYControl cmyControl) {
        // Replaces any earlier strategy; the last call wins.
        this.cmyControl = cmyControl;
    }

    public void loadCMY(Activity mActivity, boolean isBlackBox, AdSchemeCallBack mCallBack) {
        cmyControl.loadCMY(mActivity, isBlackBox, mCallBack);
    }
}
