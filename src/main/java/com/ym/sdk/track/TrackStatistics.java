/*
 * Exposes TrackSDK through the IStats interface: init and reportEvent go to the shared TrackSDK
 * instance, and only the AS, CMY and GAME symbols count as supported.
 */
package com.ym.sdk.track;

import android.app.Activity;

import com.ym.sdk.base.IStats;
import com.ym.sdk.utils.Arrays;

public class TrackStatistics implements IStats {
    private static String[] supportedEvents = {"AS", "CMY", "GAME"};

    @Override
    public void init(Activity activity) {
        TrackSDK.getInstance().init(activity);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedEvents, methodName);
    }

    @Override
    public void reportEvent(String symbol, String eventName, String... params) {
        TrackSDK.getInstance().reportEvent(symbol, eventName, params);
    }
}
