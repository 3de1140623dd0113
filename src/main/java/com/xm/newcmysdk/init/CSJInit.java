/*
 * Starts TTAdSdk with a config that holds only the given app id. The adapters in the na package
 * obtain their ad manager from it through TTAdManagerHolder.
 */
package com.xm.newcmysdk.init;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.cmycontrol.connector.InitAD;

/**
 * 穿山甲 sdk 初始化；之后 TTAdManagerHolder.get() 才有广告管理器
 */
public class CSJInit implements InitAD {

    private String TAG = "CMY_CSJ_INIT";

    @Override
    public void init(Context context, String appId) {
        Log.e(TAG, "穿山甲 init appId:" + appId);
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .build());
    }
}
