// Stand-in for the GDT ad SDK's SplashAD: not the real SDK. fetchAndShowIn answers loaded, adds a
// plain splash view to the container, answers presented and exposed, then (its count-down over)
// dismissed, all on the main looper; a tap on the view stands for a click.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        GDTAdSdk.answer(listener::onNoAD, () -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            FrameLayout splashView = new FrameLayout(activity);
            splashView.setOnClickListener(v -> listener.onADClicked());
            container.addView(splashView);
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
            listener.onADDismissed();
        });
    }
}
