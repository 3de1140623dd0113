/*
 * Wraps one private preferences file, small_program, behind an eager singleton. init must run
 * first: every getter and setter goes through the preferences field, which stays null until then.
 * The ydk and the cached response are stored as strings. Per-appId positions are read as ints
 * keyed by the appId itself.
 */
package com.xm.smallprograminterface.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存：上次请求的 ydk 与响应内容。init 之前不可使用。
 */
public class SharedPreferencesUtils {
    private static SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils();
    private static final String FILE_NAME = "small_program";
    private static final String KEY_YDK = "ydk";
    private static final String KEY_LOCAL_DATA = "localData";
    /**
     * Null before init, so any get or set before it throws NullPointerException.
     */
    private SharedPreferences preferences;

    private SharedPreferencesUtils() {
    }

    public static SharedPreferencesUtils getInstance() {
        return sharedPreferencesUtils;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 缓存的 ydk，未缓存时为 "0"
     */
    public String getYdkData() {
        return preferences.getString(KEY_YDK, "0");
    }

    public void setYdkData(String ydk) {
        // apply writes to disk in the background: reads in this process see the new value at once,
        // but the setter returns before it is persisted.
        preferences.edit().putString(KEY_YDK, ydk).apply();
    }

    /**
     * 缓存的响应内容，未缓存时为 null
     */
    public String getLocalData() {
        return preferences.getString(KEY_LOCAL_DATA, null);
    }

    public void setLocalData(String data) {
        preferences.edit().putString(KEY_LOCAL_DATA, data).apply();
    }

    /**
     * 该 appId 保存的位置，未保存时为 0
     */
    public int getData(String appId) {
        return preferences.getInt(appId, 0);
    }
}
