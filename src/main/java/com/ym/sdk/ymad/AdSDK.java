/*
 * Entry point for ads once the game activity exists. init sets the ad mode and interface from
 * Constants.variantName and YMSDK.ydk, picks the ad control for that channel, initializes it and
 * sets up reporting. After that, ADEvent hands each request to the ad control on the UI thread.
 * exitGame shows a confirmation dialog that reports the exit event and ends the process.
 */
package com.ym.sdk.ymad;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import com.ym.sdk.YMSDK;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.control.adControl.AdContext;
import com.ym.sdk.ymad.manager.ReportManager;
import com.ym.sdk.ymad.manager.U3DInterfaceManager;
import com.ym.sdk.ymad.utils.Constants;

public class AdSDK {

    private static final String TAG = Constants.TAG;

    private Activity mActivity;
    private boolean sdkInit = false;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class loading makes
     * that thread-safe.
     */
    private static class AdSDKHolder {
        private static final AdSDK instance = new AdSDK();
    }

    private AdSDK() {
    }

    public static AdSDK getInstance() {
        return AdSDKHolder.instance;
    }

    public void init(Activity activity) {
        this.mActivity = activity;
        String ydk = YMSDK.ydk;

        // 选择广告模式
        U3DInterfaceManager.getInstance().chooseAdMode(Constants.variantName);
        U3DInterfaceManager.getInstance().initInterface(Constants.variantName, ydk);
        // 根据渠道切换广告控制
        AdContext.getInstance().changeAdControl(ydk, Constants.variantName);

        // changeAdControl has to come first, since init runs on whichever control it selected.
        AdContext.getInstance().init(activity);
        sdkInit = true;

        //  破解版游戏需要手动发送插屏广告点
        if (activity.getComponentName().getShortClassName().contains("crack") &&
                Constants.variantName.contains("ym_vivoad") && !"99".equals(ydk)) {
            LogUtil.e(TAG, "破解游戏手动发送插屏广告点");
            // Sent only when the activity name contains "crack", the variant contains "ym_vivoad"
            // and ydk is not "99".
            ADEvent("CPAD", "auto");
        }

        ReportManager.getInstance().cbSetUp(activity, Constants.variantName);
    }

    public void ADEvent(String adType, String adSpot) {
        LogUtil.e(TAG, "ADType: " + adType + ", ADSpot: " + adSpot);
        // mActivity is set only by init, so ADEvent needs init to have run.
        mActivity.runOnUiThread(()
                -> AdContext.getInstance().showAd(mActivity, adType, adSpot));
    }

    public void exitGame() {
        LogUtil.e("退出游戏");
        AlertDialog.Builder builder = new AlertDialog.Builder(YMSDK.getInstance().getContext());
        builder.setTitle("温馨提示");
        builder.setMessage("确认要退出吗？");
        builder.setPositiveButton("确认", (dialog, which) -> {
            //  统计最后一个事件：退出事件
            YMStats.getInstance().reportEvent("AS", "EXIT", "退出按钮",
                    Build.MODEL + "_" + Build.VERSION.RELEASE);
            // The EXIT event is reported before finishing so the tracker can send the session
            // duration; System.exit(0) then ends the process.
            YMSDK.getInstance().getContext().finish();
            System.exit(0);
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    public boolean isInit() {
        return sdkInit;
    }

}
