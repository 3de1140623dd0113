/*
 * Runs each CSJ adapter through play after the CSJ SDK has been started with an app id. It checks
 * that every event is reported with source c, that an early-closed reward video gives
 * rewardFailed, and that a failure carries only the SDK's code.
 */
package com.xm.newcmysdk.ad;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.cmycontrol.adsource.IAdSource;
import com.xm.newcmysdk.ad.na.NABannerExpressAd;
import com.xm.newcmysdk.ad.na.NAFullScreenVideoAd;
import com.xm.newcmysdk.ad.na.NANativeAd;
import com.xm.newcmysdk.ad.na.NARewardVideoAd;
import com.xm.newcmysdk.ad.na.NASplashAd;
import com.xm.newcmysdk.init.CSJInit;

import org.junit.Before;
import org.junit.Test;

public class CSJAdsTest extends AdapterTestBase {

    @Before
    public void startSdk() {
        new CSJInit().init(activity, "csj-app");
    }

    @Test
    public void startsWithAppIdAndEachAdTypeReportsAsC() {
        assertEquals("csj-app", TTAdSdk.getAppId());
        assertEquals("ready:c show:c close:c", play(new NABannerExpressAd()));
        // The native adapter binds no dislike: the native control's own close button hides it.
        assertEquals("ready:c show:c", play(new NANativeAd()));
        assertEquals("ready:c show:c close:c", play(new NAFullScreenVideoAd()));
        assertEquals("ready:c show:c close:c", play(new NASplashAd()));
        assertEquals("ready:c show:c reward:c close:c", play(new NARewardVideoAd()));
        // Makes the next video close before the reward is earned.
        TTAdSdk.setNextVideoClosedEarly();
        assertEquals("ready:c show:c rewardFailed:c close:c", play(new NARewardVideoAd()));
    }

    @Test
    public void failureReportsTheBareCode() {
        for (IAdSource ad : new IAdSource[]{new NABannerExpressAd(), new NANativeAd(),
                new NAFullScreenVideoAd(), new NASplashAd(), new NARewardVideoAd()}) {
            // The error is queued again before each adapter, because each play uses it up.
            TTAdSdk.setNextError(40001, "no fill");
            assertEquals("failed:c:40001", play(ad));
        }
    }
}
