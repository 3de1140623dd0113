/*
 * Builds request addresses from fixed server and path constants. getSmallProgramUrl chooses one of
 * three data servers from the package name, and getStatisticsUrl chooses between two report
 * servers by the static isNewReport flag. Both pass the result through at, so a system property
 * can redirect every request to another host.
 */
package com.xm.smallprograminterface.commons;

public class Urls {
    private static final String OPPO_SERVER = "https://sdk1.alpha.example/applets/fx";
    private static final String VIVO_SERVER = "https://sdk2.alpha.example/applets/fx";
    private static final String OTHER_SERVER = "https://sdk.beta.example/applets/fx";
    private static final String STATISTICS_SERVER = "https://log.beta.example/applets/fx";
    private static final String SERVER4 = "https://log2.beta.example/applets-report/fx";
    private static final String DOUYIN_STATISTICS_SERVER = "https://log3.beta.example/applets-report/fx";
    private static final String SMALL_PROGRAM = "/getKeyValueByAppletId";
    private static final String STATISTICS = "/addAppleysCount";

    /**
     * Read on every report. Once true, statistics go to the DOUYIN_STATISTICS_SERVER endpoint
     * instead of STATISTICS_SERVER.
     */
    public static boolean isNewReport;

    private static final String OPPO_URL =
            OPPO_SERVER
                    + SMALL_PROGRAM;

    private static final String VIVO_URL =
            VIVO_SERVER
                    + SMALL_PROGRAM;

    private static final String OTHER_URL =
            OTHER_SERVER
                    + SMALL_PROGRAM;

    /**
     * Each full address is a server constant plus a fixed path; the two statistics servers differ
     * in their path prefix, applets/fx against applets-report/fx.
     */
    private static final String STATISTICS_URL =
            STATISTICS_SERVER
                    + STATISTICS;

    private static final String STATISTICS_DOUYIN_URL =
            DOUYIN_STATISTICS_SERVER
                    + STATISTICS;

    public static String getSmallProgramUrl(String packageName) {
        String url;
        // The split pattern is a character class because a bare dot would match any character. The
        // last segment is matched against the case labels: "com.example.gamecenter" gives
        // gamecenter, while any other segment, including the single empty one from an empty name,
        // takes the default.
        String[] split = packageName.split("[.]");
        String marker = split[split.length - 1];
        switch (marker) {
            case "gamecenter":
                url = OPPO_URL;
                break;
            case "vivo":
                url = VIVO_URL;
                break;
            default:
                url = OTHER_URL;
        }
        return at(url);
    }

    public static String getStatisticsUrl() {
        if (isNewReport) {
            return at(STATISTICS_DOUYIN_URL);
        } else {
            return at(STATISTICS_URL);
        }
    }

    /**
     * The system property smallprogram.server (e.g. "http://127.0.0.1:8080"), read on each call,
     * replaces the scheme and host of an address and keeps its path; unset, the address is kept.
     */
    private static String at(String url) {
        String base = System.getProperty("smallprogram.server");
        return base == null ? url : base + url.replaceFirst("^https?://[^/]+", "");
    }
}
