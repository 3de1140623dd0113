/*
 * Holds the single AdControl strategy for the app and forwards init, showAd and showSplashAd to
 * it. changeAdControl picks the strategy once from a status code and a channel string, and later
 * calls return early; setAdControl can still replace it directly. Until one of those two runs the
 * field is null, so the forwarding methods need one of them called first.
 */
package com.ym.sdk.ymad.control.adControl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.cmycontrol.callback.SplashCallBack;

public class AdContext {
    private AdControl adControl;
    private static final AdContext instance = new AdContext();

    private boolean isChoose;

    private AdContext() {

    }

    public static AdContext getInstance() {
        return instance;
    }

    /**
     * Picks by channel first, then by code. Example: channel "ym_vivoad" with code "103" selects
     * VIVO103AdControl, while an unlisted channel with code "99" selects OVMix99AdControl and with
     * any other code NoAdControl.
     */
    public void changeAdControl(String code, String channel) {
        if (isChoose) {
            return;
        }
        isChoose = true;
        // OPPO matches any channel containing ym_oppoad, but the VIVO and 233 branches need the
        // exact string; a channel failing every test falls to the final branch.
        if (channel.contains("ym_oppoad")) {
            if ("99".equals(code)) {
                setAdControl(new OPPOAdControl.OPPO99AdControl());
            } else if ("103".equals(code)) {
                setAdControl(new OPPOAdControl.OPPO103AdControl());
            } else {
                setAdControl(new OPPOAdControl.OPPO404Control());
            }
        } else if (channel.equals("ym_vivoad")) {
            if ("99".equals(code)) {
                setAdControl(new VIVOAdControl.VIVO99AdControl());
            } else if ("103".equals(code)) {
                setAdControl(new VIVOAdControl.VIVO103AdControl());
            } else {
                setAdControl(new VIVOAdControl.VIVO404Control());
            }
        } else if (channel.equals("ym_cy_233ad")) {
            if ("99".equals(code)) {
                setAdControl(new EssAdControl.Ess99AdControl());
            } else if ("103".equals(code)) {
                setAdControl(new EssAdControl.Ess103AdControl());
            } else {
                setAdControl(new NoAdControl());
            }
        } else if (channel.contains("ym_cy_dyad") || channel.contains("ym_cy_ksad")) {
            if ("404".equals(code)) {
                setAdControl(new NoAdControl());
            } else {
                setAdControl(new OVMixAdControl.OVMix99AdControl());
            }
        } else {
            if ("99".equals(code)) {
                setAdControl(new OVMixAdControl.OVMix99AdControl());
            } else {
                setAdControl(new NoAdControl());
            }
        }
    }

    public void setAdControl(AdControl adControl) {
        this.adControl = adControl;
    }

    public void init(Activity activity) {
        adControl.initAd(activity);
    }

    public void showAd(Activity activity, String type, String sceneCodeStr) {
        adControl.showAd(activity, type, sceneCodeStr);
    }

    public void showSplashAd(Activity activity, FrameLayout adContainer, SplashCallBack back) {
        adControl.showSplashAd(activity, adContainer, back);
    }
}
