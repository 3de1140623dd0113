/*
 * Runs each GDT adapter through play, reporting with source y, and checks two cases specific to
 * GDT. A loaded reward video shown after 30 minutes of looper time fails. A failure keeps the SDK
 * message only for code 6000.
 */
package com.xm.newcmysdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.cmycontrol.adsource.IAdSource;
import com.xm.newcmysdk.ad.gdt.GDTBanner;
import com.xm.newcmysdk.ad.gdt.GDTNativeExpressAd;
import com.xm.newcmysdk.ad.gdt.GDTRewardVideoAd;
import com.xm.newcmysdk.ad.gdt.GDTSplashAd;
import com.xm.newcmysdk.ad.gdt.GDTUnifiedInterstitialAd;
import com.xm.newcmysdk.init.GDTInit;

import org.junit.Test;

import java.time.Duration;

public class GDTAdsTest extends AdapterTestBase {

    @Test
    public void startsWithAppIdAndEachAdTypeReportsAsY() {
        // The SDK is started inside this test, and the other tests use the adapters without
        // starting it.
        new GDTInit().init(activity, "gdt-app");
        assertEquals("gdt-app", GDTAdSdk.getAppId());
        assertEquals("ready:y show:y close:y", play(new GDTBanner()));
        assertEquals("ready:y show:y close:y", play(new GDTNativeExpressAd()));
        assertEquals("ready:y show:y close:y", play(new GDTUnifiedInterstitialAd()));
        // The splash reports no ready: it fetches and shows in one call.
        assertEquals("show:y close:y", play(new GDTSplashAd()));
        assertEquals("ready:y show:y reward:y close:y", play(new GDTRewardVideoAd()));
        GDTAdSdk.setNextVideoClosedEarly();
        assertEquals("ready:y show:y rewardFailed:y close:y", play(new GDTRewardVideoAd()));
    }

    @Test
    public void anExpiredRewardVideoAnswersTheRewardAsFailed() {
        GDTRewardVideoAd ad = new GDTRewardVideoAd();
        ad.init(activity, this, "1001");
        ad.loadAd();
        idle();
        // Advances the main looper by 30 minutes between load and show, so the loaded ad is past
        // its validity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        ad.showAd();
        // The expired show answers rewardFailed first, then a failure whose code is null.
        assertEquals("ready:y rewardFailed:y failed:y:null", events.toString().trim());
    }

    @Test
    public void failureKeepsTheMessageOnlyForCode6000() {
        for (IAdSource ad : new IAdSource[]{new GDTBanner(), new GDTNativeExpressAd(),
                new GDTUnifiedInterstitialAd(), new GDTSplashAd(), new GDTRewardVideoAd()}) {
            // Each adapter is played twice. Code 6000 appends _msg: and the message, while code
            // 5004 gives the bare code.
            GDTAdSdk.setNextError(6000, "no fill");
            assertEquals("failed:y:6000_msg:no fill", play(ad));
            GDTAdSdk.setNextError(5004, "no ad");
            assertEquals("failed:y:5004", play(ad));
        }
    }
}
