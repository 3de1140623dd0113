// Stand-in for the CSJ ad SDK's TTAdConstant: not the real SDK; the interaction types used here.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
