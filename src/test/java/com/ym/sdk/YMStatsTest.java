package com.ym.sdk;

import android.app.Activity;

import com.reyun.tracking.sdk.Tracking;
import com.xm.smallprograminterface.server.SmallProgramServer;
import com.ym.sdk.base.IStats;
import com.ym.sdk.plugins.YMStats;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YMStatsTest {

    private SmallProgramServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkReset.freshProcess();
        // Stats start here. The first test calls initStats a second time to show that a repeat
        // starts nothing new.
        YMSDK.getInstance().initStats(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() throws Exception {
        SdkReset.end(server);
    }

    private static void report(String kind, String name, String... params) {
        YMStats.getInstance().reportEvent(kind, name, params);
    }

    private static List<String> tracked(String prefix) {
        // Each recorded call begins with the method name, e.g. "setAdShow ylh 1001 1", so a prefix
        // selects one method.
        return Tracking.calls.stream().filter(c -> c.startsWith(prefix)).collect(Collectors.toList());
    }

    // The plugins start once; the first-start report reaches Track and the server.
    @Test
    public void statsStartOnceAndFirstStartReachesTrackAndServer() throws Exception {
        // After this second start, the asserts below still find one init and one
        // setRegisterWithAccountID.
        YMSDK.getInstance().initStats(Robolectric.buildActivity(Activity.class).setup().get());
        report("AS", "PFSG", "WIFI", "model_15");

        assertEquals(Arrays.asList("initWithKeyAndChannelId example-track-appkey _default_"),
                tracked("init"));
        assertEquals(1, tracked("setRegisterWithAccountID").size());
        // The four report arguments come back as the posted fields appletId, keyName, appId and
        // reqUserName, in that order.
        Map<String, String> posted = SdkReset.awaitReports(server, 1).get(0);
        assertEquals(Arrays.asList("AS", "PFSG", "WIFI", "model_15"), Arrays.asList(posted.get("appletId"),
                posted.get("keyName"), posted.get("appId"), posted.get("reqUserName")));
    }

    @Test
    public void filteredKindKeptFromTheServerOnly() throws Exception {
        // Only the report_filtration key filters. CMY under it keeps the CMY report off the server
        // but its ad show is still tracked, while AS under other_filter still reaches the server.
        YMStats.getInstance().addFilter("report_filtration", "CMY");
        YMStats.getInstance().addFilter("other_filter", "AS");
        report("CMY", "onshow", "1001_native", "c_1");
        report("AS", "PFSG", "WIFI", "model_15");

        assertEquals("AS", SdkReset.awaitReports(server, 1).get(0).get("appletId"));
        assertEquals(1, tracked("setAdShow").size());
    }

    @Test
    public void eventToPluginsOfItsKindFilterToAll() throws Exception {
        List<String> calls = new ArrayList<>();
        // reportEvent reaches only the proxy whose kind equals the report's first argument (CMY
        // here). addFilter reaches both proxies, in list order.
        SdkReset.set(YMStats.class, YMStats.getInstance(), "plugins",
                Arrays.asList(SdkReset.plugin(IStats.class, "AS", calls), SdkReset.plugin(IStats.class, "CMY", calls)));
        report("CMY", "onshow", "1001_native", "c_1");
        YMStats.getInstance().addFilter("report_filtration", "GAME");
        assertEquals(Arrays.asList("CMY:reportEvent[CMY, onshow, [1001_native, c_1]]",
                "AS:addFilter[report_filtration, GAME]", "CMY:addFilter[report_filtration, GAME]"), calls);
    }

    @Test
    public void playTimeOnlyOnceAndOnlyForTheExitButton() {
        // Play time is tracked only for EXIT with the label 退出按钮, and only once. The label 返回键
        // tracks nothing.
        report("AS", "EXIT", "返回键", "m");
        assertTrue(tracked("setAppDuration").isEmpty());
        report("AS", "EXIT", "退出按钮", "m");
        report("AS", "EXIT", "退出按钮", "m");
        assertEquals(1, tracked("setAppDuration").size());
    }

    @Test
    public void reYunCustomEventsOnlyOneToTwelve() {
        // setEvent is made only for source ReYun with TrackType-event_1 to event_12, so event_0,
        // event_13 and event_1x are dropped. Another source or a missing parameter tracks nothing.
        for (String event : new String[]{"event_0", "event_1", "event_12", "event_13", "event_1x"}) {
            report("GAME", "GAME", "ReYun", "TrackType-" + event);
        }
        report("GAME", "GAME", "Other", "TrackType-event_2");
        report("GAME", "GAME", "Other");
        report("GAME", "GAME", "ReYun");
        assertEquals(Arrays.asList("setEvent event_1", "setEvent event_12"), tracked("setEvent"));
    }

    @Test
    public void adShowAndClickNameTheirPlatform() {
        // Source prefixes map to platforms: y to ylh, c to csj, ks to ks, m to mintegral, and any
        // other to unknow. 1001 is taken from the part before "_". A show with no source and an
        // oncall track nothing.
        for (String source : new String[]{"y", "c", "ks", "m", "o"}) {
            report("CMY", "onshow", "1001_native", source + "_1");
        }
        report("CMY", "onclick", "2002_splash", "ks_2");
        report("CMY", "onshow", "3003_banner");
        report("CMY", "oncall", "4004_banner", "c_1");

        assertEquals(Arrays.asList("setAdShow ylh 1001 1", "setAdShow csj 1001 1",
                "setAdShow ks 1001 1", "setAdShow mintegral 1001 1", "setAdShow unknow 1001 1",
                "setAdClick ks 2002"), tracked("setAd"));
    }
}
