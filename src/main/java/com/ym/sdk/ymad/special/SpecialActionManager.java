package com.ym.sdk.ymad.special;

import android.app.Application;

import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

/**
 * 特殊功能（如 keepAlive、LockAd）的初始化。No special action ships in this build: it only logs.
 */
public class SpecialActionManager {

    public static void initSpecialAction(String name, Application application) {
        LogUtil.e(Constants.TAG, "特殊功能 " + name + " 未接入");
    }
}
