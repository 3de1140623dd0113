/*
 * Holds the user plugins named in R.string.USER_PLUGINS, created and started once by init. Each
 * public call asks supporting for the plugins whose isSupportMethod accepts that call's method
 * name, then forwards to them in list order. Before init that list is empty, so the call only logs
 * an error.
 */
package com.ym.sdk.plugins;

import android.app.Activity;

import com.ym.sdk.R;
import com.ym.sdk.YMSDK;
import com.ym.sdk.base.IUser;
import com.ym.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户插件管理：R.string.USER_PLUGINS 中的插件。A call goes only to the plugins whose
 * isSupportMethod names it.
 */
public class YMUser {

    private static final String TAG = "YMUser";
    private static YMUser instance;
    /** null until init. */
    private List<IUser> plugins;

    private YMUser() {
    }

    public static YMUser getInstance() {
        if (instance == null) {
            instance = new YMUser();
        }
        return instance;
    }

    /**
     * Creates and starts the plugins on the first call only.
     */
    public void init(Activity activity) {
        // A repeated init keeps the plugins from the first call.
        if (plugins != null) {
            return;
        }
        plugins = YMSDK.createPlugins(activity, R.string.USER_PLUGINS, IUser.class);
        for (IUser plugin : plugins) {
            plugin.init(activity);
        }
    }

    public void ADEvent(String adType, String adSpot) {
        for (IUser plugin : supporting("ADEvent")) {
            plugin.ADEvent(adType, adSpot);
        }
    }

    public void exit() {
        for (IUser plugin : supporting("exit")) {
            plugin.exit();
        }
    }

    /**
     * Builds a fresh list on each call; the name passed must be the one plugins test for, such as
     * "ADEvent" or "exit".
     */
    private List<IUser> supporting(String method) {
        List<IUser> result = new ArrayList<>();
        if (plugins == null) {
            LogUtil.e(TAG, method + " before init");
            // Returning an empty list instead of null lets callers loop without checking init
            // themselves.
            return result;
        }
        for (IUser plugin : plugins) {
            if (plugin.isSupportMethod(method)) {
                result.add(plugin);
            }
        }
        return result;
    }
}
