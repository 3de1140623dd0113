package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.unity3d.player.UnityPlayer;
import com.ym.sdk.base.IActivityCallback;
import com.ym.sdk.base.IApplicationListener;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the SDK: loads the application proxies and the plugins named in the string resources,
 * reads the params, and sends results back to the game.
 */
public class YMSDK {

    private static final String TAG = "YMSDK";
    /** The game object and method that receive onResult in the game. */
    private static final String UNITY_OBJECT = "YMSDK";
    private static final String UNITY_METHOD = "onResult";

    /**
     * The applet's ydk from the CMY configuration, set by the splash screen.
     */
    public static String ydk;
    public static Application mainappref;

    private static YMSDK instance;

    private Activity context;
    private IActivityCallback activityCallback;
    private List<IApplicationListener> applicationListeners = new ArrayList<>();

    private YMSDK() {
    }

    public static YMSDK getInstance() {
        if (instance == null) {
            instance = new YMSDK();
        }
        return instance;
    }

    /**
     * 读取参数：应用中与key同名的字符串资源，没有时为null
     */
    public static String getParams(String key) {
        if (mainappref == null) {
            LogUtil.e(TAG, "getParams before the application is set: " + key);
            return null;
        }
        int id = mainappref.getResources().getIdentifier(key, "string", mainappref.getPackageName());
        return id == 0 ? null : mainappref.getString(id);
    }

    /**
     * Creates one instance of each class named in the comma-separated string resource resId that
     * is a type; a class that is absent or of another type is logged and left out.
     */
    public static <T> List<T> createPlugins(Context context, int resId, Class<T> type) {
        List<T> plugins = new ArrayList<>();
        for (String name : context.getString(resId).split(",")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            try {
                plugins.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                LogUtil.d(TAG, "plugin created: " + name);
            } catch (Exception | LinkageError e) {
                LogUtil.e(TAG, "plugin not created: " + name + " " + e);
            }
        }
        return plugins;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        mainappref = application;
        applicationListeners = createPlugins(base, R.string.APP_PROXY_NAME, IApplicationListener.class);
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate() {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyCreate();
        }
    }

    //初始化统计插件
    public void initStats(Activity activity) {
        YMStats.getInstance().init(activity);
    }

    //游戏调用：初始化用户插件
    public void init(Activity activity) {
        context = activity;
        YMUser.getInstance().init(activity);
    }

    public Activity getContext() {
        return context;
    }

    //结果回传给游戏
    public void onResult(int code, String msg) {
        LogUtil.d(TAG, "onResult: " + code + " " + msg);
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, UNITY_METHOD, code + "|" + msg);
    }

    public void setActivityCallback(IActivityCallback callback) {
        activityCallback = callback;
    }
}
