// Stand-in for the Kuaishou ad SDK's KsSplashScreenAd: not the real SDK. Its view is a plain view;
// once the app has put it in a container it answers show start, then (its count-down over) show end,
// on the main looper; a tap on the view stands for a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        FrameLayout splashView = new FrameLayout(context);
        splashView.setOnClickListener(v -> listener.onAdClicked());
        KsAdSDK.post(() -> {
            if (splashView.getParent() != null) {
                listener.onAdShowStart();
                listener.onAdShowEnd();
            }
        });
        return splashView;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }
}
