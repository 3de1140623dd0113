// Stand-in for the CSJ ad SDK's start class TTAdSdk: not the real SDK. It keeps the app id it was
// started with and hands out the ad manager after init. The ad stand-ins answer through it on the
// main looper, as the real SDK answers asynchronously; only a test's own call (setNextError,
// setNextVideoClosedEarly) makes them answer otherwise than loaded / shown / played to the end.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.BiConsumer;

public class TTAdSdk {
    private static String appId;
    private static TTAdManager adManager;
    private static Integer nextErrorCode;
    private static String nextErrorMsg;
    private static boolean nextVideoClosedEarly;

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
        adManager = new TTAdManager();
    }

    /** The ad manager, null until init. */
    public static TTAdManager getAdManager() {
        return adManager;
    }

    /** The app id the SDK was started with (null before init). */
    public static String getAppId() {
        return appId;
    }

    /** Test's own call: the next load answers this error instead of an ad. */
    public static void setNextError(int code, String msg) {
        nextErrorCode = code;
        nextErrorMsg = msg;
    }

    /** Test's own call: the next reward video shown is closed before its end. */
    public static void setNextVideoClosedEarly() {
        nextVideoClosedEarly = true;
    }

    static boolean takeVideoClosedEarly() {
        boolean early = nextVideoClosedEarly;
        nextVideoClosedEarly = false;
        return early;
    }

    /** Posts the error a test asked for, if any, else the loaded answer. */
    static void answer(BiConsumer<Integer, String> onError, Runnable onLoaded) {
        Integer code = nextErrorCode;
        String msg = nextErrorMsg;
        nextErrorCode = null;
        post(code != null ? () -> onError.accept(code, msg) : onLoaded);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
