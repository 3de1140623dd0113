/*
 * Merges five KS ad handlers into the shared type-to-source map under the key "ks". Each call
 * builds fresh instances, creates an inner map when one is absent or null, and leaves other
 * sources' entries in place.
 */
package com.xm.cmycontrol.routers;

import com.xm.cmycontrol.connector.IADRouteLoad;
import com.xm.newcmysdk.ad.ks.KSBanner;
import com.xm.newcmysdk.ad.ks.KSFullScreenVideo;
import com.xm.newcmysdk.ad.ks.KSNativeAd;
import com.xm.newcmysdk.ad.ks.KSRewardVideo;
import com.xm.newcmysdk.ad.ks.KSSplashAd;

import java.util.HashMap;

public class NewKSADADRouters implements IADRouteLoad {
    @Override
    public void onNewAD(HashMap<String, HashMap<String, Object>> routerADs) {
        // Keys and handlers are paired by index, so both arrays must stay the same length and
        // order, e.g. index 1 joins "fullScreenVideo" with KSFullScreenVideo.
        String[] adKeys = new String[]{"banner","fullScreenVideo","native","rewardVideo","splash"};
        Object[] adForms =  new Object[]{new KSBanner(),new KSFullScreenVideo(),new KSNativeAd(),new KSRewardVideo(), new KSSplashAd()};
        for (int i = 0; i < adKeys.length; i++) {
            HashMap<String,Object> combineAds = new HashMap<>();
            if(routerADs.containsKey(adKeys[i])){
                combineAds = routerADs.get(adKeys[i]);
                // A key mapped to null gets a new inner map, which is then stored back.
                if(combineAds == null){
                    combineAds = new HashMap<>();
                }
                combineAds.put("ks",adForms[i]);
                routerADs.put(adKeys[i],combineAds);
            }else{
                combineAds.put("ks",adForms[i]);
                routerADs.put(adKeys[i],combineAds);
            }
        }
    }
}
