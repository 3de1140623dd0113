/*
 * Runs one launch of the app and prints a narrated trace of what happens; it asserts nothing. The
 * server is started once for the class, and the manifest's launcher intent opens the first
 * activity. A permission request, if that activity makes one, is granted and its result delivered,
 * and then the next started activity is built. After two more seconds of looper time the test
 * prints ydk, the game's messages, the Track calls and the server's reports.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.reyun.tracking.sdk.Tracking;
import com.unity3d.player.UnityPlayer;
import com.xm.smallprograminterface.server.SmallProgramServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would (mvn -B test -Dtest=AppStart): the small-program server stand-in
 * on 127.0.0.1 with src/test/resources/example-config.json, the application from the manifest,
 * the launcher activity; the user allows the permission; each activity the app starts is started.
 * Prints the app's log and what the game and the servers received.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static SmallProgramServer server;

    @BeforeClass
    public static void serve() {
        server = SmallProgramServer.start(new File("src/test/resources/example-config.json"));
        server.useForUrls();
        // Sends android.util.Log output to standard out, interleaved with the [host] lines.
        ShadowLog.stream = System.out;
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host("application " + app.getClass().getName() + " created, small-program server " + server.baseUrl());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(intent);

        // The splash may first request a permission; in that case the next started intent is the
        // request, answered below, and the following one is the game.
        Intent next = runUntil(() -> shadowOf(splash).getNextStartedActivity(), 10_000);
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            String[] names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            host("permission asked: " + String.join(", ", names) + " -> the user allows");
            // Granting first makes later permission checks agree with the delivered result; a new
            // int array is all zeros, which is PERMISSION_GRANTED for every name.
            shadowOf(app).grantPermissions(names);
            int[] granted = new int[names.length];
            shadowOf(splash).receiveResult(next, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted));
            next = runUntil(() -> shadowOf(splash).getNextStartedActivity(), 10_000);
        }
        host("ydk = " + YMSDK.ydk + ", splash finished: " + splash.isFinishing());
        Activity game = launch(next);
        // The supplier never returns a value, so this simply runs the main looper for the full 2 s
        // and lets pending work finish.
        runUntil(() -> null, 2_000);
        host("YMSDK.init run by " + YMSDK.getInstance().getContext() + " (game: " + game + ")");
        host("game received: " + UnityPlayer.messages);
        host("Track calls: " + Tracking.calls);
        server.reports().forEach(r -> host("small-program server report: " + r));
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        host("start activity " + intent.getComponent().getClassName());
        // asSubclass rejects a started class that is not an Activity before Robolectric builds it
        // with the same intent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper (the network answers on other threads) until next gives non-null. */
    private static <T> T runUntil(Supplier<T> next, long ms) throws InterruptedException {
        // The deadline is wall-clock time; the value is polled at least once when ms is positive,
        // and null is returned if the deadline passes first.
        long end = System.currentTimeMillis() + ms;
        T value = null;
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            value = next.get();
            // The pause lets other threads deliver network answers, which they post back to the
            // main looper.
            Thread.sleep(20);
        }
        return value;
    }

    private static void host(String line) {
        // The prefix separates these lines from the app's own log output on the same stream.
        System.out.println("[host] " + line);
    }
}
