package com.ym.sdk;

import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.reyun.tracking.sdk.Tracking;
import com.unity3d.player.UnityPlayer;
import com.xm.smallprograminterface.SmallProgramMain;
import com.xm.smallprograminterface.commons.Urls;
import com.xm.smallprograminterface.server.SmallProgramServer;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.toutiaotj.TouTiaoSDK;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import smspay.sdk.xm.com.smssdk.XMPaySDK;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric keeps statics between tests: a fresh process for the SDK's singletons and
 * stand-ins, with the small-program server on 127.0.0.1.
 */
final class SdkReset {

    static SmallProgramServer freshProcess() throws Exception {
        // The default config is the file no-config.json, resolved against the working directory.
        return freshProcess(new File("no-config.json"));
    }

    /** The same, with the server answering from config. */
    static SmallProgramServer freshProcess(File config) throws Exception {
        // mainappref gets the Robolectric application, so code that reads it before an app attach
        // still finds a context. ydk is nulled so that each test sets its own.
        YMSDK.mainappref = RuntimeEnvironment.getApplication();
        YMSDK.ydk = null;
        // Tests that check the report path depend on isNewReport starting false.
        Urls.isNewReport = false;
        set(YMStats.class, null, "instance", null);
        set(YMUser.class, null, "instance", null);
        set(Class.forName("com.ym.sdk.track.TrackSDK"), null, "instance", null);
        set(TouTiaoSDK.class, TouTiaoSDK.getInstance(), "isInit", false);
        Tracking.calls.clear();
        AppLog.inits.clear();
        GameReportHelper.events.clear();
        XMPaySDK.initKeys.clear();
        UnityPlayer.messages.clear();
        SmallProgramServer server = SmallProgramServer.start(config);
        server.useForUrls();
        return server;
    }

    /**
     * freshProcess never touches FILTRATIONS, so this is the only place where filters added by a
     * test are removed.
     */
    static void end(SmallProgramServer server) throws Exception {
        server.stop();
        Field filters = SmallProgramMain.class.getDeclaredField("FILTRATIONS");
        filters.setAccessible(true);
        ((List<?>) filters.get(null)).clear();
    }

    /** Idles the main looper until the server has n reports (the posts run on OkHttp's threads). */
    static List<Map<String, String>> awaitReports(SmallProgramServer server, int n) throws Exception {
        // Waits at most about 5 seconds. Each round idles the main looper so posted callbacks run,
        // then sleeps 10 ms to give the background posts time.
        long end = System.currentTimeMillis() + 5000;
        while (server.reports().size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The extra 200 ms lets any report beyond n arrive, so the equality check fails on too
        // many reports as well as too few.
        Thread.sleep(200);
        assertEquals(n, server.reports().size());
        return server.reports();
    }

    /**
     * Reads only a field declared on type itself, not an inherited one, and may be private. A null
     * target means a static field.
     */
    static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** A plugin whose isSupportMethod names only supported; it records "supported:method[args]". */
    static <T> T plugin(Class<T> type, String supported, List<String> calls) {
        // A JDK dynamic proxy. With supported "exit", isSupportMethod("exit") is true and any
        // other name is false. A call of exit() records "exit:exit" and returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getName().equals("isSupportMethod")) {
                        return supported.equals(args[0]);
                    }
                    // Arrays.deepToString expands nested arrays such as a varargs String[], giving
                    // e.g. [CMY, onshow, [1001_native, c_1]]. A call with no arguments has null
                    // args and gets no brackets.
                    calls.add(supported + ":" + method.getName() + (args == null ? "" : Arrays.deepToString(args)));
                    return null;
                }));
    }

    private SdkReset() {
    }
}
