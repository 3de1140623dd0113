/*
 * Starts KsAdSDK with a config that holds only the given app id. The ks adapters later take their
 * load manager from KsAdSDK.getLoadManager.
 */
package com.xm.newcmysdk.init;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.xm.cmycontrol.connector.InitAD;

/**
 * 快手 sdk 初始化
 */
public class KSInit implements InitAD {

    private String TAG = "CMY_KS_INIT";

    @Override
    public void init(Context context, String appId) {
        Log.e(TAG, "快手 init appId:" + appId);
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .build());
    }
}
