/*
 * Watches system-dialog close broadcasts and sets a static flag when their reason extra names the
 * Home key.
 */
package com.ym.sdk.ymad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听 Home 键：按下 Home 键回到桌面时置 onTheDesktop，AdApplication 据此在回到游戏时展示开屏。
 */
public class DesktopReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    /**
     * 是否因 Home 键回到了桌面
     */
    public static boolean onTheDesktop = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constants are compared first, so a missing action or extra gives false rather than a
        // crash; the flag is only set here, never cleared.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
            onTheDesktop = true;
        }
    }
}
