/*
 * Holds the statistics plugins named in R.string.STATISTICS_PLUGINS and forwards events and
 * filters to them. init creates the plugins through YMSDK.createPlugins and starts each one with
 * the activity. Until then the list is null, and reportEvent and addFilter only log an error and
 * drop the call. An event reaches only the plugins whose isSupportMethod accepts its kind, while a
 * filter goes to every plugin.
 */
package com.ym.sdk.plugins;

import android.app.Activity;

import com.ym.sdk.R;
import com.ym.sdk.YMSDK;
import com.ym.sdk.base.IStats;
import com.ym.sdk.utils.LogUtil;

import java.util.List;

/**
 * 统计插件管理：R.string.STATISTICS_PLUGINS 中的插件
 */
public class YMStats {

    private static final String TAG = "YMStats";
    private static YMStats instance;
    /** null until init. */
    private List<IStats> plugins;

    private YMStats() {
    }

    public static YMStats getInstance() {
        if (instance == null) {
            instance = new YMStats();
        }
        return instance;
    }

    /**
     * Creates and starts the plugins on the first call only.
     */
    public void init(Activity activity) {
        // A second init, even with another activity, keeps the first plugins and does not start
        // them again.
        if (plugins != null) {
            return;
        }
        // createPlugins already leaves out classes that fail to load, so after this line the list
        // may be empty but is never null.
        plugins = YMSDK.createPlugins(activity, R.string.STATISTICS_PLUGINS, IStats.class);
        for (IStats plugin : plugins) {
            plugin.init(activity);
        }
    }

    /**
     * To each plugin that supports the event kind.
     */
    public void reportEvent(String eventKind, String eventName, String... params) {
        if (plugins == null) {
            LogUtil.e(TAG, "reportEvent before init: " + eventKind + " " + eventName);
            return;
        }
        for (IStats plugin : plugins) {
            if (plugin.isSupportMethod(eventKind)) {
                // params is passed on unchanged as the same varargs array.
                plugin.reportEvent(eventKind, eventName, params);
            }
        }
    }

    public void addFilter(String filterName, String filterValue) {
        if (plugins == null) {
            LogUtil.e(TAG, "addFilter before init: " + filterName);
            return;
        }
        for (IStats plugin : plugins) {
            plugin.addFilter(filterName, filterValue);
        }
    }
}
