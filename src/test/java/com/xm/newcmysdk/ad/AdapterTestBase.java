/*
 * Base class for the per-network adapter tests. It provides a fresh activity whose content is an
 * empty FrameLayout, and play, which runs one adapter through init, load, show and close the way
 * the controls do. The test class itself is the AdLifecycle, so every callback is appended to
 * events as kind:source, such as ready:c, or failed:y:6000 for a failure.
 */
package com.xm.newcmysdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.xm.cmycontrol.adsource.AdLifecycle;
import com.xm.cmycontrol.adsource.IAdSource;
import com.xm.cmycontrol.adsource.IBannerAd;
import com.xm.cmycontrol.adsource.IFullScreenVideoAd;
import com.xm.cmycontrol.adsource.INativeAd;
import com.xm.cmycontrol.adsource.IRewardVideoAd;
import com.xm.cmycontrol.adsource.ISplashAd;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Drives one ad adapter as the CMY controls do and records what it reports to its AdLifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class AdapterTestBase implements AdLifecycle {
    protected final StringBuilder events = new StringBuilder();
    protected Activity activity;
    private FrameLayout container;

    @Before
    public void setUpActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * init with an id, load (banners and splashes load when shown into the container), and once
     * loaded show, then tap the ad's close mark where the user closes it. Returns the reports.
     */
    protected String play(IAdSource ad) {
        // One test plays several adapters, so the log and the container are emptied first.
        events.setLength(0);
        container.removeAllViews();
        // 1001 serves as the placement id for every adapter.
        ad.init(activity, this, "1001");
        ad.loadAd();
        // Banners and splashes have no separate show step after loading: showing them into the
        // container starts the load.
        if (ad instanceof IBannerAd) ((IBannerAd) ad).showAd(container);
        if (ad instanceof ISplashAd) ((ISplashAd) ad).showAd(activity, container);
        idle();
        // After a failure nothing is shown, and only the failure is returned.
        if (events.indexOf("failed") < 0) {
            if (ad instanceof INativeAd) ((INativeAd) ad).showAd(container);
            if (ad instanceof IRewardVideoAd) ((IRewardVideoAd) ad).showAd();
            if (ad instanceof IFullScreenVideoAd) ((IFullScreenVideoAd) ad).showAd();
            idle();
            // Reward and full-screen videos draw outside the container. Only the other types must
            // leave exactly one child in it.
            boolean inContainer = !(ad instanceof IRewardVideoAd || ad instanceof IFullScreenVideoAd);
            assertEquals(inContainer ? 1 : 0, container.getChildCount());
            // Adapters that offer a close mark tag it close. Types without one end without a close
            // event.
            View close = container.findViewWithTag("close");
            if (close != null) close.performClick();
        }
        // Every event ends with a space, so the trailing space is trimmed.
        return events.toString().trim();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void record(String event) {
        events.append(event).append(' ');
    }

    @Override public void onAdReady(String s) { record("ready:" + s); }
    @Override public void onAdFailed(String s, String code, String msg) { record("failed:" + s + ":" + code); }
    @Override public void onAdShow(String s) { record("show:" + s); }
    @Override public void onAdClose(String s) { record("close:" + s); }
    @Override public void onAdClick(String s) { record("click:" + s); }
    @Override public void getReward(String s) { record("reward:" + s); }
    @Override public void rewardFailed(String s) { record("rewardFailed:" + s); }
}
