package com.bytedance.applog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TouTiao (ByteDance) AppLog analytics SDK's GameReportHelper: not the real SDK;
 * only the members the toutiaotj plugin calls. Sends nothing: it records each event it was sent
 * ("register method success", "purchase ... amount"), so a run can read them back.
 */
public class GameReportHelper {
    public static final List<String> events = new ArrayList<>();

    public static void onEventRegister(String method, boolean isSuccess) {
        events.add("register " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId,
                                       int contentNumber, String paymentChannel, String currency,
                                       boolean isSuccess, int currencyAmount) {
        events.add("purchase " + contentType + " " + contentName + " " + contentId + " "
                + contentNumber + " " + paymentChannel + " " + currency + " " + isSuccess + " "
                + currencyAmount);
    }
}
