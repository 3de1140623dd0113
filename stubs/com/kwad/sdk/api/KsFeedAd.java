// Stand-in for the Kuaishou ad SDK's KsFeedAd: not the real SDK. Its feed view is a plain view; once
// the app has put it in a container it answers shown, on the main looper. The view's close mark
// (tag "close") stands for the user's tap on the ad's dislike button, a tap on the view for a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class KsFeedAd {
    private FrameLayout feedView;
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = new FrameLayout(context);
            feedView.setOnClickListener(v -> listener.onAdClicked());
            TextView close = new TextView(context);
            close.setText("×");
            close.setTag("close");
            close.setOnClickListener(v -> listener.onDislikeClicked());
            feedView.addView(close);
        }
        KsAdSDK.post(() -> {
            if (feedView.getParent() != null) {
                listener.onAdShow();
            }
        });
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
