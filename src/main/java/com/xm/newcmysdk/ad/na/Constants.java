/*
 * Holds the constants shared by the ad classes in this package: the source name passed on each
 * lifecycle callback and the log tag that each ad type writes under.
 */
package com.xm.newcmysdk.ad.na;

public class Constants {


    public static final String AD_SOURCE_NAME = "c";

    public static final String TAG_CSJ_SPLASH = "CMY_CSJ_SPLASH";

    public static final String TAG_CSJ_BANNER = "CMY_CSJ_BANNER";

    public static final String TAG_CSJ_NATIVE = "CMY_CSJ_INTERSTITIAL";

    public static final String TAG_CSJ_FULL_VIDEO = "CMY_CSJ_FULL_VIDEO";

    public static final String TAG_CSJ_REWARD_VIDEO = "CMY_CSJ_REWARD_VIDEO";


}
