// Stand-in for the GDT ad SDK's NativeExpressADView: not the real SDK. A plain view; render answers
// render success, then exposure once the view is in a container. Its close mark (tag "close") stands
// for the user's tap on the ad's close button, a tap on the view for a click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTag("close");
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close);
    }

    public AdData getBoundData() {
        return new AdData();
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        GDTAdSdk.post(() -> {
            listener.onRenderSuccess(this);
            if (getParent() != null) {
                listener.onADExposure(this);
            }
        });
    }

    public void destroy() {
    }
}
