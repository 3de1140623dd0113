/*
 * Checks the router classes that register each ad network. The init routers map one path per SDK
 * to its start class. The ad routers fill a map from ad type to source key to adapter instance.
 */
package com.xm.cmycontrol.routers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xm.cmycontrol.adsource.IBannerAd;
import com.xm.cmycontrol.adsource.IFullScreenVideoAd;
import com.xm.cmycontrol.adsource.INativeAd;
import com.xm.cmycontrol.adsource.IRewardVideoAd;
import com.xm.cmycontrol.adsource.ISplashAd;
import com.xm.cmycontrol.connector.InitAD;
import com.xm.newcmysdk.init.CSJInit;
import com.xm.newcmysdk.init.GDTInit;
import com.xm.newcmysdk.init.KSInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoutersTest {

    @Test
    public void initRoutesRegisterTheirStartClasses() {
        HashMap<String, Class<? extends InitAD>> paths = new HashMap<>();
        // All three routers write into one shared map, so three distinct paths must end up in it.
        new CSJADRouters().onInitAD(paths);
        new GDTADRouters().onInitAD(paths);
        new KSADRouters().onInitAD(paths);
        assertEquals(3, paths.size());
        assertEquals(CSJInit.class, paths.get("/csj/init"));
        assertEquals(GDTInit.class, paths.get("/gdt/init"));
        assertEquals(KSInit.class, paths.get("/ks/init"));
    }

    @Test
    public void adRoutesAddOneAdapterPerTypeAndSourceKeepingOtherSources() {
        HashMap<String, HashMap<String, Object>> ads = new HashMap<>();
        HashMap<String, Object> banners = new HashMap<>();
        banners.put("o", "an OPPO banner");
        ads.put("banner", banners);
        // The null native map must be replaced by a filled one. The banner map, which already
        // holds source o, must keep that entry alongside the new ones.
        ads.put("native", null);
        new NewCSJADADRouters().onNewAD(ads);
        new NewGDTADADRouters().onNewAD(ads);
        new NewKSADADRouters().onNewAD(ads);

        assertEquals("an OPPO banner", ads.get("banner").get("o"));
        String[] types = {"banner", "fullScreenVideo", "native", "rewardVideo", "splash"};
        Class<?>[] kinds = {IBannerAd.class, IFullScreenVideoAd.class, INativeAd.class,
                IRewardVideoAd.class, ISplashAd.class};
        // Five types in all, each holding an adapter of the matching interface under c, y and ks.
        assertEquals(5, ads.size());
        for (int i = 0; i < types.length; i++) {
            for (String source : new String[]{"c", "y", "ks"}) {
                assertTrue(types[i] + "/" + source, kinds[i].isInstance(ads.get(types[i]).get(source)));
            }
        }
    }
}
