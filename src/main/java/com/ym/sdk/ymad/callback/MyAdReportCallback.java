/*
 * Fans out ad statistics events from the ad library to every registered IReport through one shared
 * instance. Reporters live in a static list, so registration is process-wide and does not depend
 * on getInstance having been called.
 */
package com.ym.sdk.ymad.callback;

import com.xm.cmycontrol.callback.AdReportCallBack;

import java.util.ArrayList;
import java.util.List;

public class MyAdReportCallback implements AdReportCallBack {
    private static List<IReport> reporters = new ArrayList<>();

    private static MyAdReportCallback callback = new MyAdReportCallback();

    private MyAdReportCallback() {
    }

    public static MyAdReportCallback getInstance() {
        return callback;
    }

    @Override
    public void adStatistics(String category, String action, String label, String value) {
        if (!reporters.isEmpty()) {
            // Reporters are called in registration order; with none registered the event is
            // dropped.
            for (IReport report : reporters) {
                report.event(category, action, label, value);
            }
        }
    }

    public static void registerReporter(IReport reporter) {
        // 不可重复添加
        if (!reporters.contains(reporter)) {
            reporters.add(reporter);
        }
    }

    public static void unregisterReporter(IReport reporter) {
        reporters.remove(reporter);
    }
}
