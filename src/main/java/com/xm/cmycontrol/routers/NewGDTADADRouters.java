/*
 * Merges the five GDT ad handlers into the type-to-source map under "y", the same key the GDT
 * classes report through Constants.AD_SOURCE_NAME. Each inner map is created if absent or null,
 * and entries other sources put in it stay intact, so call order among the router classes does not
 * matter.
 */
package com.xm.cmycontrol.routers;

import com.xm.cmycontrol.connector.IADRouteLoad;
import com.xm.newcmysdk.ad.gdt.GDTBanner;
import com.xm.newcmysdk.ad.gdt.GDTNativeExpressAd;
import com.xm.newcmysdk.ad.gdt.GDTRewardVideoAd;
import com.xm.newcmysdk.ad.gdt.GDTSplashAd;
import com.xm.newcmysdk.ad.gdt.GDTUnifiedInterstitialAd;

import java.util.HashMap;

public class NewGDTADADRouters implements IADRouteLoad {
    @Override
    public void onNewAD(HashMap<String, HashMap<String, Object>> routerADs) {
        // The order differs from the other routers, so the index pairing matters here: "native"
        // pairs with GDTNativeExpressAd, and the last key, "fullScreenVideo", pairs with
        // GDTUnifiedInterstitialAd.
        String[] adKeys = new String[]{"banner","native","rewardVideo", "splash","fullScreenVideo"};
        Object[] adForms =  new Object[]{new GDTBanner(),new GDTNativeExpressAd(),
                new GDTRewardVideoAd(), new GDTSplashAd(),new GDTUnifiedInterstitialAd()};
        for (int i = 0; i < adKeys.length; i++) {
            HashMap<String,Object> combineAds = new HashMap<>();
            // If the type already holds, for example, {"c": handler}, "y" is added beside it; an
            // existing "y" entry is replaced.
            if(routerADs.containsKey(adKeys[i])){
                combineAds = routerADs.get(adKeys[i]);
                if(combineAds == null){
                    combineAds = new HashMap<>();
                }
                combineAds.put("y",adForms[i]);
                routerADs.put(adKeys[i],combineAds);
            }else{
                combineAds.put("y",adForms[i]);
                routerADs.put(adKeys[i],combineAds);
            }
        }
    }
}
