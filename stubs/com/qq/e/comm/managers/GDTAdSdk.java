// Stand-in for the GDT ad SDK's start class GDTAdSdk: not the real SDK. It keeps the app id it was
// started with. The ad stand-ins answer through it on the main looper, as the real SDK answers
// asynchronously; only a test's own call (setNextError, setNextVideoClosedEarly) makes them answer
// otherwise than loaded / shown / played to the end.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

public class GDTAdSdk {
    private static String appId;
    private static AdError nextError;
    private static boolean nextVideoClosedEarly;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    /** The app id the SDK was started with (null before init). */
    public static String getAppId() {
        return appId;
    }

    /** Test's own call: the next load answers this error instead of an ad. */
    public static void setNextError(int code, String msg) {
        nextError = new AdError(code, msg);
    }

    /** Test's own call: the next reward video shown is closed before its end. */
    public static void setNextVideoClosedEarly() {
        nextVideoClosedEarly = true;
    }

    public static boolean takeVideoClosedEarly() {
        boolean early = nextVideoClosedEarly;
        nextVideoClosedEarly = false;
        return early;
    }

    /** Posts the error a test asked for, if any, else the loaded answer. */
    public static void answer(Consumer<AdError> onError, Runnable onLoaded) {
        AdError error = nextError;
        nextError = null;
        post(error != null ? () -> onError.accept(error) : onLoaded);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
