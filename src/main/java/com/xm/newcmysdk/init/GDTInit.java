/*
 * Starts GDTAdSdk for the given context and app id, logging the id first; nothing else is
 * configured.
 */
package com.xm.newcmysdk.init;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.cmycontrol.connector.InitAD;

/**
 * 优量汇 sdk 初始化
 */
public class GDTInit implements InitAD {

    private String TAG = "CMY_GDT_INIT";

    @Override
    public void init(Context context, String appId) {
        Log.e(TAG, "优量汇 init appId:" + appId);
        GDTAdSdk.init(context, appId);
    }
}
