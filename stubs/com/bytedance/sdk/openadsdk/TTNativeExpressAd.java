// Stand-in for the CSJ ad SDK's TTNativeExpressAd: not the real SDK. Its express view is a plain
// view; render answers render success, then shown once the view is in a container. The view's close
// mark (tag "close") stands for the user's tap on the ad's dislike button: it answers the dislike
// callback (a reason chosen), or shows the custom dislike dialog; a tap on the view is a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTNativeExpressAd {
    private final FrameLayout expressView;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog dislikeDialog;

    TTNativeExpressAd(Context context) {
        expressView = new FrameLayout(context);
        expressView.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTag("close");
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "不感兴趣");
            } else if (dislikeDialog != null) {
                dislikeDialog.show();
            }
        });
        expressView.addView(close);
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdSdk.post(() -> {
            listener.onRenderSuccess(expressView, 360, 50);
            if (expressView.getParent() != null) {
                listener.onAdShow(expressView, getInteractionType());
            }
        });
    }

    /** A landing-page ad, not a download. */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public List<FilterWord> getFilterWords() {
        return Collections.singletonList(new FilterWord("不感兴趣"));
    }

    public void setDislikeDialog(Dialog dialog) {
        dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** Nothing to release in the stand-in. */
    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int errCode);

        void onRenderSuccess(View view, float width, float height);
    }
}
