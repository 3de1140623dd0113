// Stand-in for the GDT ad SDK's UnifiedBannerView: not the real SDK. A plain view; loadAD answers
// received, then exposed once the view is in a container. Its close mark (tag "close") stands for the
// user's tap on the ad's close button, a tap on the view for a click.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTag("close");
        close.setOnClickListener(v -> listener.onADClosed());
        addView(close);
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        GDTAdSdk.answer(listener::onNoAD, () -> {
            listener.onADReceive();
            if (getParent() != null) {
                listener.onADExposure();
            }
        });
    }
}
