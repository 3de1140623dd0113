/*
 * Tests SmallProgramMain against SmallProgramServer, which answers from a JSON config file keyed
 * by applet id. Init asks for the applet's answer and reports through SmallProgramView:
 * onPositioning with the ydk when isNeed is true, then either addSmallProgram with the entries
 * keyed by sortIndex, or requestFailed. After one good answer, later empty, broken or late answers
 * fall back to the cached one. Statistics posts report forms to the same server and answers
 * through StatisticalReturnView, unless a registered filter drops the event.
 */
package com.xm.smallprograminterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.xm.smallprograminterface.commons.Urls;
import com.xm.smallprograminterface.model.PhoneParameter;
import com.xm.smallprograminterface.server.SmallProgramServer;
import com.xm.smallprograminterface.view.SmallProgramView;
import com.xm.smallprograminterface.view.StatisticalReturnView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmallProgramTest {
    /**
     * Answer served for app1: splash at sortIndex 1 and banner at sortIndex 3, each with one
     * value.
     */
    private static final String ANSWER = "{\"ydk\":\"99\",\"error\":\"0\",\"errorMsg\":\"\",\"kvvo\":["
            + "{\"key\":{\"keyName\":\"splash\",\"sortIndex\":1},\"values\":[{\"value\":\"adSource\",\"valueDetails\":\"c,y,ks\"}]},"
            + "{\"key\":{\"keyName\":\"banner\",\"sortIndex\":3},\"values\":[{\"value\":\"time\",\"valueDetails\":\"30\"}]}]}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File config;
    private SmallProgramServer server;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();
    private HashMap<Integer, HashMap<String, String>> map;

    private final SmallProgramView view = new SmallProgramView() {
        @Override
        public void addSmallProgram(HashMap<Integer, HashMap<String, String>> wxMap, ArrayList<Integer> positionList, int position) {
            map = wxMap;
            heard.add("add " + positionList + " " + position);
        }

        @Override
        public void requestFailed(String data) {
            heard.add("failed " + data);
        }

        @Override
        public void onPositioning(String ydk) {
            heard.add("ydk " + ydk);
        }
    };

    private final StatisticalReturnView returnView = new StatisticalReturnView() {
        @Override
        public void onSuccess(String msg) {
            heard.add("ok " + msg);
        }

        @Override
        public void onFailure(String msg) {
            heard.add("fail " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        config = tmp.newFile("config.json");
        // One file holds every applet. app1 answers normally, a403 carries error 7, empty has no
        // kvvo, nojson is a bare string, none99 has an empty kvvo and noydk has no ydk. The server
        // does not know any other id.
        serve("{\"app1\":" + ANSWER + ",\"a403\":{\"ydk\":\"403\",\"error\":\"7\",\"errorMsg\":\"banned\"},"
                + "\"empty\":{\"ydk\":\"1\",\"error\":\"0\",\"errorMsg\":\"\"},"
                + "\"nojson\":\"x\",\"none99\":{\"ydk\":\"99\",\"kvvo\":[]},\"noydk\":{\"error\":\"0\",\"errorMsg\":\"\"}}");
        server = SmallProgramServer.start(config);
        server.useForUrls();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is static, so it is cleared before each test. The statistics test expects its
        // first report on the /applets path until newReport is called.
        Urls.isNewReport = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void serve(String json) throws Exception {
        Files.write(config.toPath(), json.getBytes("UTF-8"));
    }

    /** Idles the main looper until n callbacks were heard (HTTP runs on OkHttp's threads). */
    private void await(int n) throws InterruptedException {
        // Waits up to 5000 ms of real time, running the due main-looper tasks every 10 ms, then
        // asserts exactly n callbacks and lists them on a mismatch.
        long end = System.currentTimeMillis() + 5000;
        while (heard.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(heard.toString(), n, heard.size());
    }

    private void load(String appId, boolean isNeed, int callbacks) throws InterruptedException {
        heard.clear();
        // SmallProgramMain is a singleton, so every load reuses the same instance and its cached
        // answer.
        SmallProgramMain.getInstance().init(activity, appId, isNeed, view);
        await(callbacks);
    }

    private static HashMap<String, String> entry(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        // Pairs the arguments as key then value, so the count must be even, or kv[i + 1] runs past
        // the array.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void initPositionsThenAddsTheServedProgramsHighestFirst() throws Exception {
        load("app1", true, 2);
        // Positions come highest sortIndex first, [3, 1], with 0 as the position argument. Each
        // entry map also carries its keyName.
        assertEquals(Arrays.asList("ydk 99", "add [3, 1] 0"), heard);
        assertEquals(entry("adSource", "c,y,ks", "keyName", "splash"), map.get(1));
        assertEquals(entry("time", "30", "keyName", "banner"), map.get(3));
        assertEquals("1.1.2", SmallProgramMain.getInstance().getGameVersion());
        HashMap<String, String> data = SmallProgramMain.getInstance().XMSDKData("com.ht.mlcs.xw", "app1");
        assertEquals("app1", data.get("appId"));
        assertEquals("1.1.2", data.get("gameVersion"));
    }

    @Test
    public void serverErrorOrEmptyAnswerGivesTheCachedYdkAndData() throws Exception {
        // The app1 load fills the cache, and each later failing answer then repeats ydk 99 and the
        // app1 entries.
        load("app1", true, 2);
        load("empty", true, 2);
        assertEquals(Arrays.asList("ydk 99", "add [3, 1] 0"), heard);
        load("none99", true, 2);
        assertEquals(Arrays.asList("ydk 99", "add [3, 1] 0"), heard);
        load("nojson", true, 2);
        assertEquals(Arrays.asList("ydk 99", "add [3, 1] 0"), heard);
        load("noydk", true, 2);
        assertEquals(Arrays.asList("ydk 99", "add [3, 1] 0"), heard);
        // Even a config that is not JSON at all falls back to the cache.
        serve("not json");
        load("app1", true, 2);
        assertEquals(Arrays.asList("ydk 99", "add [3, 1] 0"), heard);
        assertEquals(entry("time", "30", "keyName", "banner"), map.get(3));
    }

    @Test
    public void noAnswerWithinEightSecondsGivesTheCachedData() throws Exception {
        load("app1", true, 2);
        // This socket accepts connections, with a backlog of 5, but never answers.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            // The smallprogram.server property points the requests at the silent socket.
            System.setProperty("smallprogram.server", "http://127.0.0.1:" + silent.getLocalPort());
            heard.clear();
            SmallProgramMain.getInstance().init(activity, "app1", true, view);
            // The fallback follows main-looper time: nothing has arrived by 7900 ms, and the
            // cached answer arrives at 8000 ms.
            ShadowLooper.idleMainLooper(7900, TimeUnit.MILLISECONDS);
            assertTrue(heard.isEmpty());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(Arrays.asList("ydk 99", "add [3, 1] 0"), heard);
        }
    }

    @Test
    public void forbiddenOrUnknownAppletIsRequestFailed() throws Exception {
        load("a403", true, 2);
        // A served error gives its ydk and requestFailed with the code and message. An unknown
        // applet gives ydk 404.
        assertEquals(Arrays.asList("ydk 403", "failed 错误码:7，错误信息:banned"), heard);
        load("unknown", true, 2);
        assertEquals(Arrays.asList("ydk 404", "failed 错误码:404，错误信息:unknown appletId"), heard);
    }

    @Test
    public void withoutIsNeedNoPositioningReachesTheView() throws Exception {
        // With isNeed false only addSmallProgram is called, so one callback is awaited.
        load("app1", false, 1);
        assertEquals(Arrays.asList("add [3, 1] 0"), heard);
    }

    @Test
    public void statisticsPostsTheFieldsInOrderAndNewReportMovesTheAddress() throws Exception {
        // The arguments map to appletId CMY, keyName onshow, appId menu and reqUserName op, as the
        // form check below shows.
        SmallProgramMain.getInstance().statistics(activity, "CMY", "onshow", "menu", "op", null, returnView);
        await(1);
        assertEquals("ok 回传码：0, 回传信息：success", heard.get(0));
        // After newReport, reports go to /applets-report. The GAME report has no return view, so
        // await(2) counts the first answer and the AS answer.
        SmallProgramMain.getInstance().newReport();
        SmallProgramMain.getInstance().statistics(activity, "GAME", "t", "m", "v", null, null);
        SmallProgramMain.getInstance().statistics(activity, "AS", "t", "m", "v", null, returnView);
        await(2);
        List<Map<String, String>> reports = server.reports();
        Map<String, String> first = reports.get(0);
        // The form fields arrive in this fixed order.
        assertEquals(Arrays.asList("path", "appletId", "keyName", "userMark", "packageName", "appId",
                "reqUserName", "userLocalTime"), new ArrayList<>(first.keySet()));
        assertEquals(Arrays.asList("/applets/fx/addAppleysCount", "CMY", "onshow", "com.ht.mlcs.xw", "menu", "op"),
                Arrays.asList(first.get("path"), first.get("appletId"), first.get("keyName"),
                        first.get("packageName"), first.get("appId"), first.get("reqUserName")));
        assertEquals("/applets-report/fx/addAppleysCount", reports.get(reports.size() - 1).get("path"));
    }

    @Test
    public void aReportAnsweredWithoutJsonIsAFailure() throws Exception {
        // A JDK HttpServer on a free port answers every path with status 200 and the two bytes ok.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        plain.start();
        try {
            System.setProperty("smallprogram.server", "http://127.0.0.1:" + plain.getAddress().getPort());
            SmallProgramMain.getInstance().statistics(activity, "CMY", "onshow", "menu", "op", null, returnView);
            await(1);
            // The failure message quotes the non-JSON body.
            assertEquals("fail 上报失败, 原因：ok", heard.get(0));
        } finally {
            plain.stop(0);
        }
    }

    @Test
    public void anAppLabelGivenAsTextIsTheAppName() throws Exception {
        ApplicationInfo info = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        // With labelRes 0, the only label left is the plain text in nonLocalizedLabel.
        info.labelRes = 0;
        info.nonLocalizedLabel = "Plain label";
        Field isObtain = PhoneParameter.class.getDeclaredField("isObtain");
        isObtain.setAccessible(true);
        isObtain.set(null, true);
        load("app1", true, 2);
        assertEquals("Plain label", SmallProgramMain.getInstance().XMSDKData("com.ht.mlcs.xw", "app1").get("appName"));
    }

    @Test
    public void aMatchingFilterDropsTheEvent() throws Exception {
        // The filter receives the same four values that statistics gets. Returning true for
        // operate menuX drops that event before it is posted.
        SmallProgramMain.ISmallFiltration filter = (kind, type, operate, value) -> "menuX".equals(operate);
        SmallProgramMain.getInstance().addFiltration(filter);
        try {
            SmallProgramMain.getInstance().statistics(activity, "CMY", "t", "menuX", "v", null, returnView);
            SmallProgramMain.getInstance().statistics(activity, "CMY", "t", "menuY", "v", null, returnView);
            await(1);
            // Only menuY reached the server, where it arrives in the appId field.
            assertEquals(1, server.reports().size());
            assertEquals("menuY", server.reports().get(0).get("appId"));
        } finally {
            // The filter is removed in finally because the singleton keeps its filters across
            // tests.
            SmallProgramMain.getInstance().removeFiltration(filter);
        }
    }
}
