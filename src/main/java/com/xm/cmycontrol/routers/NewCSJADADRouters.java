/*
 * Merges five ad handlers into a two-level map, keyed first by ad type and then by source key,
 * putting each handler under "c". Each call creates fresh handler instances and keeps inner-map
 * entries under any other key, so several router classes can fill the same outer map in any order.
 */
package com.xm.cmycontrol.routers;

import com.xm.cmycontrol.connector.IADRouteLoad;
import com.xm.newcmysdk.ad.na.NABannerExpressAd;
import com.xm.newcmysdk.ad.na.NAFullScreenVideoAd;
import com.xm.newcmysdk.ad.na.NANativeAd;
import com.xm.newcmysdk.ad.na.NARewardVideoAd;
import com.xm.newcmysdk.ad.na.NASplashAd;

import java.util.HashMap;

public class NewCSJADADRouters implements IADRouteLoad {
    @Override
    public void onNewAD(HashMap<String, HashMap<String, Object>> routerADs){
        // The two arrays are read by shared index, so they must keep the same length and order:
        // "banner" pairs with NABannerExpressAd, "splash" with NASplashAd.
        String[] adKeys = new String[]{"banner","fullScreenVideo","native","rewardVideo","splash"};
        Object[] adForms =  new Object[]{new NABannerExpressAd(),new NAFullScreenVideoAd(),new NANativeAd(),
                new NARewardVideoAd(), new NASplashAd()};
        for (int i = 0; i < adKeys.length; i++) {
            HashMap<String,Object> combineAds = new HashMap<>();
            if(routerADs.containsKey(adKeys[i])){
                combineAds = routerADs.get(adKeys[i]);
                // A type present but mapped to null is treated like a missing one: a new inner map
                // is created and stored back.
                if(combineAds == null){
                    combineAds = new HashMap<>();
                }
                combineAds.put("c",adForms[i]);
                routerADs.put(adKeys[i],combineAds);
            }else{
                combineAds.put("c",adForms[i]);
                routerADs.put(adKeys[i],combineAds);
            }
        }
    }
}
