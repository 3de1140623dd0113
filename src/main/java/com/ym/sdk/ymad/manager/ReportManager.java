/*
 * Connects CMY ad statistics to the statistics plugins. cbSetUp registers one fixed IReport with
 * MyAdReportCallback. That reporter forwards each event to YMStats.reportEvent with the category
 * as the event kind, so only the plugins supporting that category receive it.
 */
package com.ym.sdk.ymad.manager;

import android.app.Activity;

import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.callback.IReport;
import com.ym.sdk.ymad.callback.MyAdReportCallback;
import com.ym.sdk.ymad.utils.Constants;

/**
 * 注册广告统计的上报者：CMY 的广告打点交给 YMStats，再由各统计插件上报
 */
public class ReportManager {

    private static final ReportManager instance = new ReportManager();

    /**
     * One instance, so registering it again is ignored by MyAdReportCallback.
     */
    private final IReport statsReporter = (category, action, label, value) ->
            YMStats.getInstance().reportEvent(category, action, label, value);

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return instance;
    }

    public void cbSetUp(Activity activity, String channel) {
        LogUtil.e(Constants.TAG, "注册广告统计回调，渠道：" + channel);
        MyAdReportCallback.registerReporter(statsReporter);
    }
}
