package com.xm.newcmysdk.ad.na;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Gives the CSJ ad manager to the adapters of this package. It exists only after CSJInit has
 * started the SDK.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
