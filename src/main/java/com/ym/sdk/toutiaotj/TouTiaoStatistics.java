/*
 * Stats plugin that acts only on the activation signal: an "SGA" event whose first parameter is
 * "TouTiaoSDK_local_ac" makes TouTiaoSDK send its register and purchase events. Through
 * isSupportMethod it claims the "AS" and "GAME" types; init does nothing.
 */
package com.ym.sdk.toutiaotj;

import android.app.Activity;

import com.ym.sdk.base.IStats;
import com.ym.sdk.utils.Arrays;
import com.ym.sdk.utils.LogUtil;

public class TouTiaoStatistics implements IStats {

    private static String[] supportedEvents = new String[]{"AS", "GAME"};
    private static final boolean isOpen=false;

    @Override
    public void init(Activity activity) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedEvents, method);
    }

    @Override
    public void reportEvent(String evtType, String evtName, String... params) {
        // params[0] is read before any name check, so an empty params array throws for every
        // event, not just "SGA".
        LogUtil.i(AppConfig.TAG, "头条事件：" + evtName + "参数： " + params[0]);
        //此处仅处理激活事件
        if (evtName.equals("SGA")) {
            if ("TouTiaoSDK_local_ac".equals(params[0])) {
                TouTiaoSDK.getInstance().reportRegisterEvent();
            }
        }
    }
}
