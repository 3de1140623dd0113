// Stand-in for the Kuaishou ad SDK's KsLoadManager: not the real SDK. Each load answers one ad (or
// the error a test asked KsAdSDK for) on the main looper.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    KsLoadManager() {
    }

    /**
     * The scene is ignored here: each load yields exactly one ad whatever position or count it
     * names, unlike the real SDK, which serves the requested position.
     */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        KsAdSDK.answer(listener::onError, () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        KsAdSDK.answer(listener::onError,
                () -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd())));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsAdSDK.answer(listener::onError,
                () -> listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd())));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsAdSDK.answer(listener::onError, () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()));
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
