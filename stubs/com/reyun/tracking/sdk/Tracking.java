package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ReYun Tracking analytics SDK: not the real SDK; only the members the track
 * plugin calls. Sends nothing: it records each call as "method arg arg…", so a run can read them
 * back.
 */
public class Tracking {
    public static final List<String> calls = new ArrayList<>();

    private static void record(String method, Object... args) {
        StringBuilder call = new StringBuilder(method);
        for (Object arg : args) {
            call.append(' ').append(arg);
        }
        calls.add(call.toString());
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        record("initWithKeyAndChannelId", appKey, channelId);
    }

    public static void setDebugMode(boolean debug) {
        record("setDebugMode", debug);
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("setRegisterWithAccountID", accountId);
    }

    public static void setEvent(String eventName) {
        record("setEvent", eventName);
    }

    public static void setAdShow(String adPlatform, String adId, String fill) {
        record("setAdShow", adPlatform, adId, fill);
    }

    public static void setAdClick(String adPlatform, String adId) {
        record("setAdClick", adPlatform, adId);
    }

    public static void setAppDuration(long duration) {
        record("setAppDuration", duration);
    }

    public static void exitSdk() {
        record("exitSdk");
    }
}
