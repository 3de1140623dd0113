/*
 * Exercises CMYSDK end to end under Robolectric. Each test writes the applet answer into a
 * temporary config file that SmallProgramServer serves, calls CMYSDK.INSTANCE.init, and waits for
 * the positioning callback before driving splash, reward, full-screen, native and banner ads.
 * Every callback and report is stored as a string in heard or reports, and the assertions compare
 * those lists or the views found in the activity. CMYSDK and the SDK classes keep static state, so
 * reset runs before each test and between phases of one test. The main looper is idled explicitly
 * so that posted and delayed work runs.
 */
package com.xm.cmycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.cmycontrol.callback.AdReportCallBack;
import com.xm.cmycontrol.callback.AdSchemeCallBack;
import com.xm.cmycontrol.callback.RewardCallBack;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.xm.cmycontrol.control.BaseAdControl;
import com.xm.cmycontrol.control.NativeAdControl;
import com.xm.cmycontrol.control.RewardVideoAdControl;
import com.xm.cmycontrol.control.black.BlackNativeAdControl;
import com.xm.smallprograminterface.server.SmallProgramServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** CMYSDK as the app calls it, against the small-program server stand-in and the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CMYSDKTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SmallProgramServer server;
    private File config;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    /**
     * Per-ad ids passed to the init and show calls. Reports use them as the label prefix, so id y1
     * at position f1 gives the label y1_f1.
     */
    private final AdParameter ids = new AdParameter.Builder().setCSJAdParameter("c1")
            .setGDTAdParameter("y1").setKSAdParameter("k1").build();
    /**
     * App ids handed to init. The field is not final because the first test swaps in a set with no
     * KS id. That change affects only that test, since JUnit builds a new instance for each test.
     */
    private AdParameter appIds = new AdParameter.Builder().setCSJAdParameter("csjApp")
            .setGDTAdParameter("gdtApp").setKSAdParameter("ksApp").build();

    /**
     * Records each scheme outcome, and records the positioning value prefixed with pos, which init
     * waits for.
     */
    private final AdSchemeCallBack scheme = new AdSchemeCallBack() {
        public void onlineSolution() { heard.add("online"); }
        public void localPlan() { heard.add("local"); }
        public void onPositioningCallBack(String ydk) { heard.add("pos " + ydk); }
        public void getFailed(String message) { heard.add("failed"); }
    };
    /**
     * Joins the four report fields with spaces. For example, category CMY, action onshow, label
     * c1_n2 and value c_native give CMY onshow c1_n2 c_native.
     */
    private final AdReportCallBack report = (category, action, label, value) ->
            reports.add(category + " " + action + " " + label + " " + value);
    private final SplashCallBack splash = new SplashCallBack() {
        public void onAdShow() { heard.add("show"); }
        public void onAdFailed() { heard.add("splash failed"); }
        public void onAdClose() { heard.add("close"); }
    };
    private final RewardCallBack reward = new RewardCallBack() {
        public void getReward() { heard.add("reward"); }
        public void rewardFailed(String msg) { heard.add("no reward " + msg); }
    };

    @Before
    public void setUp() throws Exception {
        // Static state left by an earlier test would leak in, so it is cleared before the server
        // and activity are made.
        reset();
        config = tmp.newFile("config.json");
        server = SmallProgramServer.start(config);
        server.useForUrls();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The application is handed to CMYSDK before any test calls init.
        CMYSDK.INSTANCE.application(RuntimeEnvironment.getApplication());
    }

    /** CMYSDK's one-time state, the shared control flags and the SDK stand-ins' start and test hooks. */
    private static void reset() throws Exception {
        // Every static non-final field of CMYSDK is cleared. In the three SDK classes only appId
        // and the fields whose names start with next are cleared, which drops the app ids and the
        // errors or early closes queued by the setNext hooks.
        for (Class<?> c : Arrays.asList(CMYSDK.class, GDTAdSdk.class, TTAdSdk.class, KsAdSDK.class)) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && (c == CMYSDK.class || f.getName().equals("appId") || f.getName().startsWith("next"))) {
                    f.setAccessible(true);
                    // Boolean fields go back to false, and every other cleared field goes to null.
                    f.set(null, f.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
        // The ydk and the control classes' show and ready flags are set back through their own
        // setters, so at the start no ad counts as ready or showing.
        CMYSDK.setYdk("0");
        BaseAdControl.setShowVideo(false);
        BaseAdControl.setShowNative(false);
        RewardVideoAdControl.setReady(false);
        NativeAdControl.setReady(false);
        BlackNativeAdControl.setReady(false);
    }

    @After
    public void tearDown() {
        // Stops the server so that the next test starts its own server on a fresh config file.
        server.stop();
    }

    /** Serves ydk and the entries ("key|value=details|...") to the app's applet, then inits CMYSDK. */
    private List<String> init(String ydk, boolean blackBox, String... entries) throws Exception {
        // The app's CMY_APPID string resource names the applet whose answer is written. res is 0
        // when the app has no such resource, and appId then falls back to an empty string.
        int res = activity.getResources().getIdentifier("CMY_APPID", "string", activity.getPackageName());
        StringBuilder kvvo = new StringBuilder();
        // Each entry becomes one kvvo item. The text before the first bar is the key name, the
        // entry's index plus one is its sortIndex, and each later key=value part is one value. For
        // cp|cp=2|log=0 at index 2 this gives keyName cp, sortIndex 3, and the values cp with
        // details 2 and log with details 0.
        for (int i = 0; i < entries.length; i++) {
            String[] p = entries[i].split("\\|");
            kvvo.append(i > 0 ? "," : "").append("{\"key\":{\"keyName\":\"").append(p[0])
                    .append("\",\"sortIndex\":").append(i + 1).append("},\"values\":[");
            for (int j = 1; j < p.length; j++) {
                String[] v = p[j].split("=");
                kvvo.append(j > 1 ? "," : "").append("{\"value\":\"").append(v[0])
                        .append("\",\"valueDetails\":\"").append(v[1]).append("\"}");
            }
            kvvo.append("]}");
        }
        String appId = res > 0 ? activity.getString(res) : "";
        // With no entries the answer is filed under other. The server then does not know the app's
        // own id, and init takes its failure path, as the server-failure test expects.
        Files.write(config.toPath(), ("{\"" + (entries.length > 0 ? appId : "other") + "\":{\"ydk\":\""
                + ydk + "\",\"error\":\"0\",\"errorMsg\":\"\",\"kvvo\":[" + kvvo + "]}}").getBytes("UTF-8"));
        // Init answers asynchronously. The wait ends once a pos callback has been heard, and took
        // then returns and clears everything heard so far.
        CMYSDK.INSTANCE.init(activity, appIds, blackBox, scheme, report);
        await(() -> heard.stream().anyMatch(h -> h.startsWith("pos")));
        return took();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 5000 ms of real time, running the due main-looper tasks every 10 ms
        // because the HTTP answer arrives on another thread. If the condition never holds, the
        // final assert prints heard.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(heard.toString(), done.getAsBoolean());
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs the tasks that fall due. This is how the
        // tests reach delayed posts such as the close mark and the timed ads.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private View nativeView() {
        // The native ad's outer view is the parent of native_ad_container. The tests check its
        // visibility and margins.
        return (View) activity.findViewById(R.id.native_ad_container).getParent();
    }

    private List<String> took() {
        // Copies heard and then clears it, so each assertion sees only the callbacks that arrived
        // since the previous call.
        List<String> h = new ArrayList<>(heard);
        heard.clear();
        return h;
    }

    @Test
    public void initStartsTheSdksWithTheirIdsAndGivesTheServedValues() throws Exception {
        // The ps and cp entries supply the values read back below: ac 1 from ps|ac=1, and cp 2 and
        // log 0 from cp|cp=2|log=0.
        assertEquals(Arrays.asList("online", "pos 99"), init("99", false, "k|adSource=y", "ps|ac=1", "cp|cp=2|log=0"));
        // Each SDK is started with the matching app id from appIds.
        assertEquals(Arrays.asList("csjApp", "gdtApp", "ksApp"),
                Arrays.asList(TTAdSdk.getAppId(), GDTAdSdk.getAppId(), KsAdSDK.getAppId()));
        assertEquals(Arrays.asList("2", "0", "1"),
                Arrays.asList(CMYSDK.INSTANCE.getCp(), CMYSDK.INSTANCE.getLog(), CMYSDK.INSTANCE.getAc()));
        // Clearing CMYSDK's static state lets init run a second time within the same test.
        reset();
        appIds = new AdParameter.Builder().setCSJAdParameter("csjApp").setGDTAdParameter("gdtApp").build();
        // With no KS app id and ydk 103, the scheme reports local instead of online, and the KS
        // SDK is left with no app id.
        assertEquals(Arrays.asList("local", "pos 103"), init("103", false, "k|adSource=y"));
        assertEquals(Arrays.asList("csjApp", "gdtApp", null),
                Arrays.asList(TTAdSdk.getAppId(), GDTAdSdk.getAppId(), KsAdSDK.getAppId()));
    }

    @Test
    public void serverFailureGivesGetFailedAndNoSplash() throws Exception {
        // Because there are no entries, the served answer lacks this app, which gives failed and
        // position 404.
        assertEquals(Arrays.asList("failed", "pos 404"), init("99", false));
        FrameLayout box = new FrameLayout(activity);
        CMYSDK.INSTANCE.showSplash(activity, ids, box, splash);
        // The splash closes at once without ever showing.
        assertEquals(Arrays.asList("close"), took());
    }

    @Test
    public void splashShowsFallsBackToTheNextSourceAndFailsWhenAllFail() throws Exception {
        // Key k lists the splash sources in order, y first and then c.
        init("99", false, "k|adSource=y,c", "j|adSource=c", "b|adSource=y");
        FrameLayout box = new FrameLayout(activity);
        CMYSDK.INSTANCE.showSplash(activity, ids, box, splash);
        idle();
        assertEquals(Arrays.asList("show", "close"), took());
        // Tapping the shown splash closes it and sends an onclick report.
        box.getChildAt(0).performClick();
        assertEquals(Arrays.asList("close"), took());
        assertTrue(reports.get(reports.size() - 1).startsWith("CMY onclick "));

        // Nulling the static splashAdControl makes the next showSplash build a new control, so the
        // queued errors apply to a fresh round.
        Field control = CMYSDK.class.getDeclaredField("splashAdControl");
        control.setAccessible(true);
        control.set(null, null);
        // With y failing, the splash falls back to c. The label c1_ is the c id followed by an
        // empty position.
        GDTAdSdk.setNextError(6000, "no fill");
        CMYSDK.INSTANCE.showSplash(activity, ids, box, splash);
        idle();
        assertEquals(Arrays.asList("show", "close"), took());
        assertEquals("CMY onshow c1_ c_splash", reports.get(reports.size() - 1));

        control.set(null, null);
        GDTAdSdk.setNextError(6000, "no fill");
        // Both listed sources fail, so only splash failed is heard.
        TTAdSdk.setNextError(20001, "no fill");
        CMYSDK.INSTANCE.showSplash(activity, ids, box, splash);
        idle();
        assertEquals(Arrays.asList("splash failed"), took());
    }

    @Test
    public void rewardIsGivenOnlyWhenWatchedLoadedAndTheGameRuns() throws Exception {
        // Key j lists the reward sources, c before y.
        init("99", false, "k|adSource=y", "j|adSource=c,y", "b|adSource=y");
        CMYSDK.INSTANCE.initRewardVideo(activity, ids, false, reward);
        idle();
        CMYSDK.INSTANCE.showRewardVideo(activity, "r1");
        idle();
        assertEquals(Arrays.asList("reward"), took());
        CMYSDK.INSTANCE.showRewardVideo(activity, "r1");
        // A second show straight after the first finds nothing loaded, so it fails with the
        // message text.
        assertEquals(Arrays.asList("no reward 抱歉暂无广告"), took());
        idle(500);
        // An early close of the c video gives rewardFailed with an empty message.
        TTAdSdk.setNextVideoClosedEarly();
        CMYSDK.INSTANCE.showRewardVideo(activity, "r1");
        idle();
        assertEquals(Arrays.asList("no reward "), took());
        idle(500);
        // After onStop a show fails at once. After onStart the next show rewards again.
        CMYSDK.onStop();
        CMYSDK.INSTANCE.showRewardVideo(activity, "r1");
        assertEquals(Arrays.asList("no reward 抱歉暂无广告"), took());
        CMYSDK.onStart();
        CMYSDK.INSTANCE.showRewardVideo(activity, "r1");
        idle();
        assertEquals(Arrays.asList("reward"), took());
    }

    @Test
    public void fullScreenVideoShowsAndEveryCallAndShowIsReported() throws Exception {
        // Key q lists the full-screen source.
        init("99", false, "k|adSource=y", "q|adSource=y", "b|adSource=y");
        CMYSDK.INSTANCE.initFullScreenVideo(activity, ids, false);
        idle();
        CMYSDK.INSTANCE.showFullScreenVideo(activity, "f1");
        idle();
        // Both the call and the show are reported. Afterwards the shared show-video flag is false
        // again.
        assertEquals(Arrays.asList("CMY oncall y1_f1 y_fullScreenVideo", "CMY onshow y1_f1 y_fullScreenVideo"), reports);
        assertEquals(false, BaseAdControl.isShowVideo());
    }

    @Test
    public void nativeShowsOverTheActivityWithItsCloseButtonAndHides() throws Exception {
        init("99", false, "k|adSource=y", "y|adSource=y,c", "b|adSource=y");
        // The four numbers become the native view's left, top, right and bottom margins.
        CMYSDK.INSTANCE.initNative(activity, ids, false, 10, 20, 30, 40);
        idle();
        CMYSDK.INSTANCE.showNative(activity, "n1");
        idle();
        View view = nativeView();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(View.VISIBLE, 10, 20, 30, 40, 1),
                Arrays.asList(view.getVisibility(), lp.leftMargin, lp.topMargin, lp.rightMargin,
                        lp.bottomMargin, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount()));
        View close = activity.findViewById(R.id.fl_close);
        // The close mark stays hidden until 1000 ms of looper time have passed.
        assertEquals(View.GONE, close.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, close.getVisibility());
        activity.findViewById(R.id.iv_close).performClick();
        idle();
        assertEquals(View.GONE, view.getVisibility());
        // This show is served by c, the second source in key y's list y,c.
        CMYSDK.INSTANCE.showNative(activity, "n2");
        idle();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("CMY onshow c1_n2 c_native", reports.get(reports.size() - 1));
        CMYSDK.INSTANCE.hideNative();
        idle();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void bannerShowsAtTheTopAndHidesAndAFailedSourceHandsOver() throws Exception {
        init("99", false, "k|adSource=y", "b|adSource=y,c", "j|adSource=c");
        // The banner is expected at the top with a right margin of 15. Because y is made to fail,
        // the banner that shows comes from c.
        CMYSDK.INSTANCE.initBanner(activity, ids, true, false, 15);
        GDTAdSdk.setNextError(6000, "no fill");
        CMYSDK.INSTANCE.showBanner(activity);
        idle();
        View banner = activity.findViewById(R.id.rl_banner);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Arrays.asList(View.VISIBLE, Gravity.TOP, 15, 1), Arrays.asList(banner.getVisibility(),
                lp.gravity, lp.rightMargin, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount()));
        assertEquals("CMY onshow c1_ c_banner", reports.get(reports.size() - 1));
        CMYSDK.INSTANCE.hideBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void timedAdsShowAfterTheirTimeAndANewScheduleReplacesThePendingOne() throws Exception {
        // Key j schedules a reward after time 3, and key y schedules a native after time 2. The
        // clock below advances by 1000 ms, then 1500 ms, then 500 ms.
        init("99", false, "k|adSource=y", "j|adSource=y|time=3", "y|adSource=y,c|time=2");
        CMYSDK.INSTANCE.initNative(activity, ids, true, 0, 0, 0, 0);
        CMYSDK.INSTANCE.initRewardVideo(activity, ids, false, reward);
        idle(1000);
        assertEquals(View.GONE, nativeView().getVisibility());
        // Showing and closing the native at 1000 ms replaces its pending schedule. At 2500 ms the
        // native is still hidden, although 2000 ms have passed since init. At 3000 ms both the
        // native and the reward appear.
        CMYSDK.INSTANCE.showNative(activity, "n");
        idle();
        activity.findViewById(R.id.iv_close).performClick();
        idle(1500);
        assertEquals(View.GONE, nativeView().getVisibility());
        assertEquals(Arrays.asList(), took());
        idle(500);
        assertEquals(View.VISIBLE, nativeView().getVisibility());
        assertEquals(Arrays.asList("reward"), took());
    }

    @Test
    public void sourcesFollowTheServerOrderSkippingThoseWithoutAdOrIdAndWrapOnFailure() throws Exception {
        // Key j's order is o, ks, y, c. o is skipped for having no reward adapter and ks for
        // having no id. y and c then fail their first loads with the queued errors, so the order
        // wraps round and y shows.
        init("99", false, "k|adSource=y", "j|adSource=o,ks,y,c", "b|adSource=y");
        TTAdSdk.setNextError(20001, "no fill");
        GDTAdSdk.setNextError(6000, "no fill");
        CMYSDK.INSTANCE.initRewardVideo(activity, new AdParameter.Builder().setCSJAdParameter("c1")
                .setGDTAdParameter("y1").setOPPOAdParameter("o1").build(), false, reward);
        idle();
        CMYSDK.INSTANCE.showRewardVideo(activity, "r");
        idle();
        assertEquals("CMY onshow y1_r y_rewardVideo", reports.get(reports.size() - 1));
        assertEquals(Arrays.asList("reward"), took());
    }

    @Test
    public void blackBoxNativeShowsItselfWhenTheNextSourceIsReadyAndFollowsEachReward() throws Exception {
        // Init runs with blackBox true, and key y gives the native sources y then c.
        init("99", true, "k|adSource=y", "j|adSource=y", "y|adSource=y,c");
        CMYSDK.INSTANCE.initNative(activity, ids, false, 0, 0, 0, 0);
        CMYSDK.INSTANCE.initRewardVideo(activity, ids, false, reward);
        idle();
        CMYSDK.INSTANCE.showNative(activity, "n1");
        // The close mark appears at exactly 1000 ms: it is hidden at 999 ms and shown at 1000 ms.
        idle(999);
        View close = activity.findViewById(R.id.fl_close);
        assertEquals(View.GONE, close.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, close.getVisibility());
        // In black-box mode, closing leaves the native visible, and the show is reported from c.
        activity.findViewById(R.id.iv_close).performClick();
        idle();
        assertEquals(View.VISIBLE, nativeView().getVisibility());
        assertEquals("CMY onshow c1_n1 c_native", reports.get(reports.size() - 1));
        CMYSDK.INSTANCE.hideNative();
        idle();
        assertEquals(View.GONE, nativeView().getVisibility());
        // After a reward, the native shows itself again from y, with the position black.
        CMYSDK.INSTANCE.showRewardVideo(activity, "r1");
        idle();
        assertEquals(Arrays.asList("reward"), took());
        assertEquals(View.VISIBLE, nativeView().getVisibility());
        assertEquals("CMY onshow y1_black y_native", reports.get(reports.size() - 1));
    }
}
