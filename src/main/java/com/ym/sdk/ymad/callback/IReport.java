/*
 * Each report carries four strings: category, action, label and value.
 */
package com.ym.sdk.ymad.callback;

/**
 * 广告统计的上报者，由 MyAdReportCallback 逐个通知
 */
public interface IReport {

    void event(String category, String action, String label, String value);
}
