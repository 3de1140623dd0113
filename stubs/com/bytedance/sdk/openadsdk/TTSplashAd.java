// Stand-in for the CSJ ad SDK's TTSplashAd: not the real SDK. Its splash view is a plain view; once
// the app has put it in a container it answers shown, then (its count-down over) time over, on the
// main looper; a tap on the view stands for a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    private final FrameLayout splashView;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        splashView.setOnClickListener(v -> listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE));
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    void present() {
        if (listener != null && splashView.getParent() != null) {
            listener.onAdShow(splashView, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
            listener.onAdTimeOver();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
