/*
 * Base activity for a game splash screen. It starts YMSDK's internal stats, gets permissions once
 * per process, and reports a first-launch event. onCreate calls requestPermissionBefore, then
 * either asks for permissions through PermissionUtil or, if that already happened in this process,
 * goes straight to enterSplashStage. The result and error callbacks also end in enterSplashStage,
 * followed by the subclass's requestPermissionResultCallback. The static mInit flag is shared by
 * all instances, and a flag saved in SharedPreferences makes onPlayerFirstStartGame run only while
 * that flag is missing or "1".
 */
package com.ym.sdk.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.ym.sdk.YMSDK;
import com.ym.sdk.permission.IPermission;
import com.ym.sdk.permission.PermissionUtil;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.util.NetworkState;
import com.ym.sdk.utils.LogUtil;

/**
 * 游戏闪屏界面基类，用于提供权限验证功能
 */
public abstract class BaseSplashActivity extends FragmentActivity implements SplashCallback, IPermission {

    private static final int REQUEST_CODE = 100;
    private static final String TAG = "allot";
    /**
     * Static, so it survives activity recreation within the same process; only enterSplashStage
     * sets it, and after that onCreate skips the permission request entirely.
     */
    private static boolean mInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化YMSDK内部统计功能
        YMSDK.getInstance().initStats(this);
        requestPermissionBefore();
        if (!mInit) {
            PermissionUtil.requestPermission(this, REQUEST_CODE,
                    this);
        } else {
            enterSplashStage();
        }

        // Runs on every onCreate right after the permission request is issued, not after its
        // result, so it does not depend on whether permissions were granted.
        playerFirstStartGame(this);
    }

    /**
     * 权限请求结果的回调
     *
     * @param requestCode       请求码，由开发者申请权限时传出
     * @param permissions       授权请求中的权限
     * @param grantResultsValue 授权结果，值为1时视为已授权
     */
    @Override
    public void requestPermissionResult(int requestCode, String[] permissions, int grantResultsValue) {
        LogUtil.d(TAG, "requestPermissionResult: " + (grantResultsValue == 1));
        // Results carrying any other request code are only logged: neither the splash stage nor
        // the subclass callback runs for them.
        if (REQUEST_CODE == requestCode) {
            //执行游戏闪屏
            LogUtil.d(TAG, "requestPermissionResult: running splash");
            enterSplashStage();
            // Only a value of exactly 1 counts as granted; any other value is passed on as false.
            requestPermissionResultCallback(grantResultsValue == 1);
        }
    }

    @Override
    public void requestErrorCallback(int errorCode, String exception) {
        LogUtil.e(TAG, "requestErrorCallback: " + exception);
        // A failed request still moves on to the splash stage, and the subclass is told
        // permissions were not granted.
        enterSplashStage();
        requestPermissionResultCallback(false);
    }

    private void enterSplashStage() {
        //闪屏执行之后
        requestPermissionAfter();
        // Set after requestPermissionAfter, so later onCreate calls in this process go straight
        // here without asking again.
        mInit = true;
    }

    private void playerFirstStartGame(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "AndroidGameConfig", Context.MODE_PRIVATE);
        // A missing key defaults to "1", so the first launch with no stored value counts as a
        // first start; any value other than "1" skips the report.
        String isPlayerFirstStartGame = preferences.getString("isPlayerFirstStartGame", "1");
        if ("1".equals(isPlayerFirstStartGame)) {
            SharedPreferences.Editor editor = preferences.edit();
            //标记玩家已进入过游戏
            editor.putString("isPlayerFirstStartGame", "0");
            // The flag is saved as "0" before the event is reported, so a report that throws is
            // not retried on the next launch.
            editor.apply();
            //第一次进入游戏时
            onPlayerFirstStartGame();
            LogUtil.d(TAG, "统计第一次进入游戏");
        }
    }

    //统计玩家第一次进入游戏时触发，上报事件名为PFSG
    protected void onPlayerFirstStartGame() {
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        int type = NetworkState.getNetworkState(this);
        Log.d(TAG, "获取网络状态：" + type);
        String netType;
        // For example, type 1 gives "WIFI", -1 gives an empty string, and 0 or any other value
        // falls to the default "EDGE".
        switch (type) {
            case -1:
                netType = "";
                break;
            case 1:
                netType = "WIFI";
                break;
            default:
                netType = "EDGE";
                break;
        }
        //参数：划分类型AS；事件编号PFSG；网络类型；机型_系统版本
        YMStats.getInstance().reportEvent("AS", "PFSG", netType,
                model + "_" + version);
    }

}
