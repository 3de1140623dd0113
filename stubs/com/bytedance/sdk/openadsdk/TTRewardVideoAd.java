// Stand-in for the CSJ ad SDK's TTRewardVideoAd: not the real SDK. A show answers shown, then played
// to the end and the reward verified (or, when a test asked TTAdSdk for an early close, skipped),
// then closed, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        boolean closedEarly = TTAdSdk.takeVideoClosedEarly();
        TTAdSdk.post(() -> {
            listener.onAdShow();
            if (closedEarly) {
                listener.onSkippedVideo();
            } else {
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward");
            }
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
