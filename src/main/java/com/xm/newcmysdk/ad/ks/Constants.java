package com.xm.newcmysdk.ad.ks;

public class Constants {


    /**
     * Passed as the source name in every AdLifecycle callback from the adapters in this package;
     * must equal the "ks" key under which NewKSADADRouters stores them.
     */
    public static final String AD_SOURCE_NAME = "ks";

    public static final String TAG_KS_SPLASH = "CMY_KS_SPLASH";

    public static final String TAG_KS_BANNER = "CMY_KS_BANNER";

    public static final String TAG_KS_NATIVE = "CMY_KS_NATIVE";

    public static final String TAG_KS_FULL_VIDEO = "CMY_KS_FULL_VIDEO";

    public static final String TAG_KS_REWARD_VIDEO = "CMY_KS_REWARD_VIDEO";


}
