package com.ym.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.qiyimao.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.xm.smallprograminterface.server.SmallProgramServer;
import com.ym.sdk.base.IUser;
import com.ym.sdk.permission.IPermission;
import com.ym.sdk.permission.PermissionUtil;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.plugins.YMUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smspay.sdk.xm.com.smssdk.XMPaySDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YMSDKTest {

    private Activity splash;
    private SmallProgramServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkReset.freshProcess();
        splash = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the preferences means each test starts with no TouTiaoSDK_PR value.
        // touTiaoOffWhenPrFalseAndXMPayOffUnlessYdk99 writes "false" there to switch TouTiao off.
        splash.getSharedPreferences("TouTiaoSDK_SharedPreferences", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        SdkReset.end(server);
    }

    // The proxies named in APP_PROXY_NAME are created (an absent one is left out) and
    // called; SmallProgramProxyApplication moves the statistics to the new report address.
    @Test
    public void appStartRunsTheProxiesAndSwitchesTheReportAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // mainappref is nulled first, so the assertSame below proves that the attach and create
        // calls set it, not freshProcess.
        YMSDK.mainappref = null;
        YMSDK.getInstance().onAppAttachBaseContext(app, app);
        YMSDK.getInstance().onAppCreate();
        assertSame(app, YMSDK.mainappref);

        YMSDK.getInstance().initStats(splash);
        YMStats.getInstance().reportEvent("AS", "PFSG", "WIFI", "model_15");
        // Exactly one report is expected, and its path shows which address the statistics were
        // moved to.
        assertEquals("/applets-report/fx/addAppleysCount", SdkReset.awaitReports(server, 1).get(0).get("path"));
    }

    // The game starts the user plugins.
    @Test
    public void gameStartStartsTouTiaoAndXMPay() {
        // ydk "99" is the value that turns XMPay on; the later test with "103" leaves it off. The
        // plugins start only when the game activity is set up.
        YMSDK.ydk = "99";
        YMSDK.getInstance().initStats(splash);
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        assertSame(game, YMSDK.getInstance().getContext());
        assertEquals(1, AppLog.inits.size());
        assertEquals("100001", AppLog.inits.get(0).appId);
        assertEquals("ym_cy_dyad_xmpay", AppLog.inits.get(0).channel);
        assertEquals(Arrays.asList("register mobile true", "purchase null null null 1 null null true 1"),
                GameReportHelper.events);
        assertEquals(Arrays.asList("example-xmpay-key"), XMPaySDK.initKeys);
    }

    @Test
    public void resultReachesTheGame() {
        YMSDK.getInstance().onResult(12, "");
        assertEquals(Arrays.asList("YMSDK onResult 12|"), UnityPlayer.messages);
    }

    @Test
    public void touTiaoOffWhenPrFalseAndXMPayOffUnlessYdk99() {
        splash.getSharedPreferences("TouTiaoSDK_SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("TouTiaoSDK_PR", "false").commit();
        YMSDK.ydk = "103";
        YMSDK.getInstance().initStats(splash);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        assertTrue(AppLog.inits.isEmpty());
        assertTrue(GameReportHelper.events.isEmpty());
        assertTrue(XMPaySDK.initKeys.isEmpty());
    }

    @Test
    public void userCallGoesOnlyToPluginsThatNameIt() throws Exception {
        List<String> calls = new ArrayList<>();
        // The plugin list is replaced by two recording proxies. A call reaches only the proxy
        // whose isSupportMethod names it, so ADEvent goes only to the first and exit only to the
        // second.
        SdkReset.set(YMUser.class, YMUser.getInstance(), "plugins",
                Arrays.asList(SdkReset.plugin(IUser.class, "ADEvent", calls),
                        SdkReset.plugin(IUser.class, "exit", calls)));
        YMUser.getInstance().ADEvent("RewardVideoAD", "shop");
        YMUser.getInstance().exit();
        assertEquals(Arrays.asList("ADEvent:ADEvent[RewardVideoAD, shop]", "exit:exit"), calls);
    }

    // The splash goes on whatever the answer: denied through the system dialog gives 0, granted 1.
    @Test
    public void permissionAnswersZeroWhenDeniedAndOneWhenGranted() {
        List<String> answers = new ArrayList<>();
        IPermission callback = new IPermission() {
            @Override
            public void requestPermissionResult(int code, String[] permissions, int granted) {
                answers.add(code + ":" + granted);
            }

            @Override
            public void requestErrorCallback(int code, String message) {
                answers.add(code + ":error");
            }
        };
        // READ_PHONE_STATE is not granted yet, so the request starts the system permission
        // activity, which Robolectric captures as started for a result.
        PermissionUtil.requestPermission(splash, 100, callback);
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        // The reply carries the system dialog's result extras: one permission name and the result
        // -1, which is PackageManager.PERMISSION_DENIED.
        Intent denied = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1});
        // Delivering this result must make the callback answer "100:0" rather than an error.
        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_OK, denied);

        // After the grant, the second request answers "100:1" with no result delivered to it.
        shadowOf(splash).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionUtil.requestPermission(splash, 100, callback);
        assertEquals(Arrays.asList("100:0", "100:1"), answers);
    }
}
