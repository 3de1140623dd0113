package com.xm.cmycontrol.callback

/**
 * Receives the ad statistics: category "CMY", the event, "<ad id>_<ad point>" and
 * "<source>_<ad type>".
 */
interface AdReportCallBack {
    fun adStatistics(category: String, action: String, label: String, value: String)
}
