package com.ym.sdk;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.reyun.tracking.sdk.Tracking;
import com.unity3d.player.UnityPlayer;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.toutiaotj.TouTiaoSDK;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import smspay.sdk.xm.com.smssdk.XMPaySDK;

/** Robolectric keeps statics between tests: a fresh process for the SDK's singletons and stand-ins. */
final class SdkReset {

    static void freshProcess() throws Exception {
        YMSDK.mainappref = RuntimeEnvironment.getApplication();
        YMSDK.ydk = null;
        set(YMStats.class, null, "instance", null);
        set(YMUser.class, null, "instance", null);
        set(Class.forName("com.ym.sdk.track.TrackSDK"), null, "instance", null);
        set(TouTiaoSDK.class, TouTiaoSDK.getInstance(), "isInit", false);
        Tracking.calls.clear();
        AppLog.inits.clear();
        GameReportHelper.events.clear();
        XMPaySDK.initKeys.clear();
        UnityPlayer.messages.clear();
    }

    static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** A plugin whose isSupportMethod names only supported; it records "supported:method[args]". */
    static <T> T plugin(Class<T> type, String supported, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getName().equals("isSupportMethod")) {
                        return supported.equals(args[0]);
                    }
                    calls.add(supported + ":" + method.getName() + (args == null ? "" : Arrays.deepToString(args)));
                    return null;
                }));
    }

    private SdkReset() {
    }
}
