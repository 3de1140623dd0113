/*
 * Drives the app end to end under Robolectric: the splash activity, the game activity, and the
 * game's ad and exit calls through YMUser, against a local SmallProgramServer loaded with a JSON
 * config. setUp zeroes the mutable statics of the SDK and splash classes, resets the ad-control
 * flags and the channel, and starts the server for the test; tearDown ends it. Network answers
 * arrive on other threads, so the helpers keep pumping the main looper while they poll. The
 * assertions read the lists that Tracking, UnityPlayer and the server collect.
 */
package com.ym.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qiyimao.UnityPlayerActivity;
import com.qq.e.comm.managers.GDTAdSdk;
import com.reyun.tracking.sdk.Tracking;
import com.unity3d.player.UnityPlayer;
import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.R;
import com.xm.cmycontrol.control.BaseAdControl;
import com.xm.cmycontrol.control.NativeAdControl;
import com.xm.cmycontrol.control.RewardVideoAdControl;
import com.xm.smallprograminterface.server.SmallProgramServer;
import com.ym.montgame.BuildConfig;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.splash.BaseSplashActivity;
import com.ym.sdk.ymad.DesktopReceiver;
import com.ym.sdk.ymad.callback.MyAdReportCallback;
import com.ym.sdk.ymad.control.adControl.AdContext;
import com.ym.sdk.ymad.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app as it runs: splash, game, the game's calls, against example-config.json. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * Compared with the class name of each started intent to detect the hand-over to the game.
     */
    private static final String GAME = UnityPlayerActivity.class.getName();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SmallProgramServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // For the three ad SDK classes only fields whose names start with "next" are reset, so
        // other SDK state carries over between tests; every other listed class loses all its
        // mutable statics.
        List<Class<?>> sdks = Arrays.asList(GDTAdSdk.class, TTAdSdk.class, KsAdSDK.class);
        for (Class<?> c : Arrays.asList(CMYSDK.class, SplashActivity.class, BaseSplashActivity.class,
                DesktopReceiver.class, GDTAdSdk.class, TTAdSdk.class, KsAdSDK.class)) {
            for (Field f : c.getDeclaredFields()) {
                // Static final fields are skipped because reflection cannot reassign them;
                // booleans become false, ints 0, and everything else null.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && (!sdks.contains(c) || f.getName().startsWith("next"))) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? false : f.getType() == int.class ? (Object) 0 : null);
                }
            }
        }
        // The ydk value before any server answer; the tests later expect "99", "404" or "403" once
        // the config has been read.
        CMYSDK.setYdk("0");
        BaseAdControl.setShowVideo(false);
        BaseAdControl.setShowNative(false);
        RewardVideoAdControl.setReady(false);
        NativeAdControl.setReady(false);
        // The AdContext singleton outlives a test, so its isChoose flag is cleared here so that
        // each test starts with it false.
        SdkReset.set(AdContext.class, AdContext.getInstance(), "isChoose", false);
        ((List<?>) field(MyAdReportCallback.class, "reporters")).clear();
        // variantName selects the channel; it defaults to the build flavor, and one test switches
        // it to "ym_cy_233ad".
        Constants.variantName = BuildConfig.FLAVOR;
        Constants.playingState = false;
        server = SdkReset.freshProcess(new File("src/test/resources/example-config.json"));
        app = RuntimeEnvironment.getApplication();
        // Granted by default so the splash does not stop at a permission request; the first splash
        // test denies it instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        SdkReset.end(server);
    }

    /**
     * Up to 500 rounds of draining the main looper and then sleeping 10 ms, about 5 s of wall
     * time; returns the first non-null value, or null on timeout, so a supplier returns null to
     * mean not yet.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(10);
        }
        return null;
    }

    private String nextStarted() throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call reports the next
        // activity started.
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        return next == null ? null : next.getComponent().getClassName();
    }

    private ActivityController<UnityPlayerActivity> toGame() throws Exception {
        // Robolectric only records started activities, so after the splash hands over, the game is
        // built explicitly and the looper drained to run what its start posted.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GAME, nextStarted());
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return game;
    }

    private static void adEvent(String type, String spot) {
        YMUser.getInstance().ADEvent(type, spot);
        ShadowLooper.idleMainLooper();
    }

    private static List<String> tracked(String prefix) {
        // Each entry in Tracking.calls is a method name followed by its arguments, such as
        // "setAdShow csj 887000001 1", so a prefix selects one method.
        return Tracking.calls.stream().filter(c -> c.startsWith(prefix)).collect(Collectors.toList());
    }

    private List<String> posted(String kind) throws InterruptedException {
        // Each matching report is reduced to "keyName appId reqUserName", for example "PFSG EDGE
        // robolectric_15".
        Supplier<List<String>> of = () -> server.reports().stream().filter(r -> kind.equals(r.get("appletId")))
                .map(r -> r.get("keyName") + " " + r.get("appId") + " " + r.get("reqUserName")).collect(Collectors.toList());
        // Waits for the first report of the kind, then 200 ms more so later reports of the same
        // kind also arrive before the list is read.
        await(() -> of.get().isEmpty() ? null : true);
        Thread.sleep(200);
        return of.get();
    }

    // Permission asked (a denial goes on), PFSG once, the configuration, the ad in
    // na_splash_container, back and home swallowed, the game when it closes; a splash from the
    // desktop skips the permission step.
    @Test
    public void splashAsksReportsLoadsShowsTheAdThenOpensTheGame() throws Exception {
        // The denial must not stop the flow: the splash still reaches the game.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // onKeyDown returns true only when the key is consumed, so both back and home are
        // swallowed while the splash runs.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                && splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        // Delivers the permission screen's result in the platform's own extras, with
        // READ_PHONE_STATE denied.
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));

        assertEquals(GAME, nextStarted());
        // The container is looked up by resource name within the splash's package.
        ViewGroup container = splash.findViewById(splash.getResources().getIdentifier("na_splash_container", "id", splash.getPackageName()));
        // ydk "99" comes from the example config; one child in the container is the splash ad; the
        // splash finishes after the hand-over.
        assertEquals(Arrays.asList("99", 1, true), Arrays.asList(YMSDK.ydk, container.getChildCount(), splash.isFinishing()));
        assertEquals(Collections.singletonList("setAdShow csj 887000001 1"), tracked("setAdShow"));
        // A second splash, as when coming back from the desktop, goes straight to the game; PFSG
        // is still posted only once across both splashes.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GAME, nextStarted());
        assertEquals(Collections.singletonList("PFSG EDGE robolectric_15"), posted("AS"));
        assertEquals(1, tracked("setRegisterWithAccountID").size());
    }

    // Each splash tries every source once: the second one too, then the game.
    @Test
    public void splashWhoseSourcesAllFailOpensTheGame() throws Exception {
        // Each source is armed to fail once; they are armed again before the second splash,
        // because that splash also tries every source.
        TTAdSdk.setNextError(1, "no fill");
        GDTAdSdk.setNextError(2, "no fill");
        KsAdSDK.setNextError(3, "no fill");
        toGame();
        TTAdSdk.setNextError(1, "no fill");
        GDTAdSdk.setNextError(2, "no fill");
        KsAdSDK.setNextError(3, "no fill");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GAME, nextStarted());
        // The only tracked show is the game's banner, 945000001; neither splash recorded a show.
        assertEquals(Collections.singletonList("setAdShow csj 945000001 1"), tracked("setAdShow"));
    }

    // The 233 channel shows no splash ad: the game after 6 s.
    @Test
    public void splashWithoutAnAdOpensTheGameAfterSixSeconds() throws Exception {
        Constants.variantName = "ym_cy_233ad";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the config answer has set ydk, so the fake clock below measures the splash's
        // own delay.
        await(() -> YMSDK.ydk);
        // At 5.8 s no activity has started; 200 ms more, reaching 6 s, hands over to the game.
        ShadowLooper.idleMainLooper(5800, MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(GAME, nextStarted());
    }

    /**
     * Replaces the test's server with one serving the given JSON; TemporaryFolder.newFile fails if
     * the name already exists, so this can be called only once per test.
     */
    private void serve(String json) throws Exception {
        server.stop();
        File config = tmp.newFile("config.json");
        Files.write(config.toPath(), json.getBytes());
        server = SmallProgramServer.start(config);
        server.useForUrls();
    }

    @Test
    public void ydk404OnTheDyChannelGoesStraightToTheGameWithoutAds() throws Exception {
        // An empty config gives ydk "404", after which a reward request is answered 11 with a
        // message and no ad is ever shown.
        serve("{}");
        toGame();
        adEvent("RewardVideoAD", "r1");
        assertEquals("404", YMSDK.ydk);
        assertEquals(Collections.singletonList("YMSDK onResult 11|抱歉暂时没有广告"), UnityPlayer.messages);
        assertTrue(tracked("setAdShow").isEmpty());
    }

    // A 403 keeps the dy channel's ad control, without ad data: a reward asked for is answered.
    @Test
    public void ydk403OnTheDyChannelAnswersARewardWithoutAdData() throws Exception {
        // The entry under "10001" makes ydk "403"; the reward request is still answered, with code
        // 11 and an empty message.
        serve("{\"10001\":{\"ydk\":\"403\",\"error\":\"7\",\"errorMsg\":\"banned\"}}");
        toGame();
        adEvent("RewardVideoAD", "r1");
        assertEquals(Arrays.asList("403", Collections.singletonList("YMSDK onResult 11|")),
                Arrays.asList(YMSDK.ydk, UnityPlayer.messages));
    }

    // The channel's control loads its ads, the banner shows at the bottom and
    // its show, as the splash ad's before it, reaches Track and the server.
    @Test
    public void gameStartLoadsTheAdsAndShowsTheBanner() throws Exception {
        Activity game = toGame().get();
        // adControl is private, so it is read by reflection; its class name shows which channel
        // control was chosen.
        assertEquals("OVMix99AdControl", field(AdContext.getInstance(), "adControl").getClass().getSimpleName());
        assertTrue(RewardVideoAdControl.isReady() && NativeAdControl.isReady());
        View banner = game.findViewById(R.id.rl_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(android.view.Gravity.BOTTOM, ((android.widget.FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(Arrays.asList("setAdShow csj 887000001 1", "setAdShow csj 945000001 1"), tracked("setAdShow"));
        // Sorted because the posts reach the server in network order, not in call order.
        assertEquals(Arrays.asList("oncall 945000001_ c_banner", "onshow 887000001_ c_splash", "onshow 945000001_ c_banner"),
                posted("CMY").stream().sorted().collect(Collectors.toList()));
    }

    /**
     * A Class target reads a static field; any other target reads an instance field declared on
     * its own class, because getDeclaredField does not search superclasses.
     */
    private static Object field(Object target, String name) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target instanceof Class ? null : target);
    }

    // 12 when watched; 11 when not ready (the next one loads 500 ms after a close) or closed early.
    @Test
    public void rewardVideoAnswersTheGame() throws Exception {
        // r1 is watched and gets 12; r2 comes straight after the close, before the next video has
        // loaded, and gets 11; after the 500 ms load, r3 is closed early and gets 11.
        toGame();
        adEvent("RewardVideoAD", "r1");
        adEvent("RewardVideoAD", "r2");
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        TTAdSdk.setNextVideoClosedEarly();
        adEvent("RewardVideoAD", "r3");
        assertEquals(Arrays.asList("YMSDK onResult 12|", "YMSDK onResult 11|", "YMSDK onResult 11|"), UnityPlayer.messages);
        assertFalse(Constants.playingState);
    }

    // Each event shows or hides what it names; show and click reach Track.
    @Test
    public void sceneNativeAndBannerEventsShowAndHide() throws Exception {
        Activity game = toGame().get();
        View nativeAd = game.findViewById(R.id.native_ad_container);
        View banner = game.findViewById(R.id.rl_banner);
        adEvent("SceneVideoAD", "s1");
        // The scene video is served by the ylh source.
        assertTrue(tracked("setAdShow").contains("setAdShow ylh 3000000000000004 1"));
        adEvent("CPAD", "c1");
        // isShown is true only when the view and all its ancestors are visible and attached, so it
        // covers the whole container path.
        assertTrue(nativeAd.isShown());
        adEvent("NativeEndAD", "");
        assertFalse(nativeAd.isShown());
        adEvent("NativeStartAD", "n1");
        ((ViewGroup) nativeAd).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(nativeAd.isShown());
        assertEquals(Collections.singletonList("setAdClick csj 945000002"), tracked("setAdClick"));
        adEvent("HideBanner", "");
        assertEquals(View.GONE, banner.getVisibility());
        adEvent("BannerStartAD", "");
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    // Cancel closes the dialog; confirm reports EXIT with the play time and ends the game.
    @Test
    public void exitAsksThenReportsThePlayTimeAndEndsTheGame() throws Exception {
        Activity game = toGame().get();
        // The first exit is cancelled and its dialog dismissed; the second exit opens a new
        // dialog, which is then confirmed.
        YMUser.getInstance().exit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        YMUser.getInstance().exit();
        // Confirm ends the process: System.exit becomes an exception here (-Djava.security.manager=allow).
        SecurityManager before = System.getSecurityManager();
        // Every permission is allowed except exit, so System.exit(0) surfaces as a
        // SecurityException with message "exit 0"; the finally block restores the previous manager
        // for later tests.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Confirming finishes the game, records one play-duration call, and posts an EXIT report
        // whose appId is the button's label text.
        assertTrue(game.isFinishing());
        assertEquals(1, tracked("setAppDuration").size());
        assertEquals("退出按钮", await(() -> server.reports().stream().filter(r -> "EXIT".equals(r.get("keyName")))
                .findFirst().orElse(null)).get("appId"));
    }

    // Home key, back to the game: the splash after 500 ms; a reward still pending 2 s after
    // the game resumes is answered 11.
    @Test
    public void backFromTheDesktopShowsTheSplashAndAnswersAPendingReward() throws Exception {
        ActivityController<UnityPlayerActivity> game = toGame();
        // The broadcast the system sends when the home key is pressed.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        game.pause().stop();
        // Marks a reward video as in progress while the game is away, so the resume below finds a
        // pending reward.
        Constants.playingState = true;
        game.restart().start().resume();
        // At 450 ms after resume nothing has started; at 500 ms the splash is started.
        ShadowLooper.idleMainLooper(450, MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(50, MILLISECONDS);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 1.5 s more makes 2 s after resume: the pending reward is answered 11 and playingState is
        // cleared.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertEquals(Collections.singletonList("YMSDK onResult 11|"), UnityPlayer.messages);
        assertFalse(Constants.playingState);
    }
}
