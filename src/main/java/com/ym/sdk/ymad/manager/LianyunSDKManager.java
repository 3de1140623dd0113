package com.ym.sdk.ymad.manager;

import android.content.Context;

import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

/**
 * 连云（联运）渠道 SDK 的初始化。No such channel SDK ships in this build: it only logs.
 */
public class LianyunSDKManager {

    private static final LianyunSDKManager instance = new LianyunSDKManager();

    private LianyunSDKManager() {
    }

    public static LianyunSDKManager getInstance() {
        return instance;
    }

    public void initLianyunSDK(Context context, String channel, String ydk) {
        LogUtil.e(Constants.TAG, "渠道 " + channel + " 无连云SDK，ydk = " + ydk);
    }
}
