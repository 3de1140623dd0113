/*
 * Runs each KS adapter through play after the KS SDK has been started with an app id. It expects
 * every event under source ks, rewardFailed for an early-closed reward video, and the bare SDK
 * code on failure.
 */
package com.xm.newcmysdk.ad;

import static org.junit.Assert.assertEquals;

import com.kwad.sdk.api.KsAdSDK;
import com.xm.cmycontrol.adsource.IAdSource;
import com.xm.newcmysdk.ad.ks.KSBanner;
import com.xm.newcmysdk.ad.ks.KSFullScreenVideo;
import com.xm.newcmysdk.ad.ks.KSNativeAd;
import com.xm.newcmysdk.ad.ks.KSRewardVideo;
import com.xm.newcmysdk.ad.ks.KSSplashAd;
import com.xm.newcmysdk.init.KSInit;

import org.junit.Before;
import org.junit.Test;

public class KSAdsTest extends AdapterTestBase {

    @Before
    public void startSdk() {
        new KSInit().init(activity, "ks-app");
    }

    @Test
    public void startsWithAppIdAndEachAdTypeReportsAsKs() {
        assertEquals("ks-app", KsAdSDK.getAppId());
        assertEquals("ready:ks show:ks close:ks", play(new KSBanner()));
        assertEquals("ready:ks show:ks close:ks", play(new KSNativeAd()));
        assertEquals("ready:ks show:ks close:ks", play(new KSFullScreenVideo()));
        assertEquals("ready:ks show:ks close:ks", play(new KSSplashAd()));
        assertEquals("ready:ks show:ks reward:ks close:ks", play(new KSRewardVideo()));
        // The next reward video closes early, so the reward is reported as failed.
        KsAdSDK.setNextVideoClosedEarly();
        assertEquals("ready:ks show:ks rewardFailed:ks close:ks", play(new KSRewardVideo()));
    }

    @Test
    public void failureReportsTheBareCode() {
        for (IAdSource ad : new IAdSource[]{new KSBanner(), new KSNativeAd(),
                new KSFullScreenVideo(), new KSSplashAd(), new KSRewardVideo()}) {
            KsAdSDK.setNextError(40003, "no fill");
            assertEquals("failed:ks:40003", play(ad));
        }
    }
}
