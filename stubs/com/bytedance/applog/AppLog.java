package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TouTiao (ByteDance) AppLog analytics SDK's AppLog: not the real SDK; only the
 * members the toutiaotj plugin calls. Sends nothing: it records the configs it was started with
 * and the events it was sent ("name json"), so a run can read them back.
 */
public class AppLog {
    public static final List<InitConfig> inits = new ArrayList<>();
    public static final List<String> events = new ArrayList<>();

    public static void init(Context context, InitConfig config) {
        inits.add(config);
    }

    public static void onEventV3(String event, JSONObject params) {
        events.add(event + " " + params);
    }
}
