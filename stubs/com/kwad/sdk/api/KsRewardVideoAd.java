// Stand-in for the Kuaishou ad SDK's KsRewardVideoAd: not the real SDK. A show answers play start,
// then play end and the reward verified (unless a test asked KsAdSDK for an early close), then page
// dismissed, on the main looper.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        boolean closedEarly = KsAdSDK.takeVideoClosedEarly();
        KsAdSDK.post(() -> {
            listener.onVideoPlayStart();
            if (!closedEarly) {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
            }
            listener.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
