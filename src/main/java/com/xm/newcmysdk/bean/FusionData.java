package com.xm.newcmysdk.bean;

import java.util.HashMap;

/**
 * One entry of the CMY configuration: the values of the same names.
 */
public class FusionData {
    /**
     * Source names in order, comma-separated, e.g. "c,y,ks".
     */
    private String adSource;
    /**
     * Interval of the timed show in seconds, 0 when absent.
     */
    private int time;
    private String cp;
    private String log;
    private String ac;

    public FusionData(HashMap<String, String> entry) {
        adSource = entry.get("adSource");
        time = toInt(entry.get("time"));
        cp = entry.get("cp");
        log = entry.get("log");
        ac = entry.get("ac");
    }

    private static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getAdSource() {
        return adSource;
    }

    public int getTime() {
        return time;
    }

    public String getCp() {
        return cp;
    }

    public String getLog() {
        return log;
    }

    public String getAc() {
        return ac;
    }

    @Override
    public String toString() {
        return "FusionData{adSource=" + adSource + ", time=" + time + ", cp=" + cp + ", log=" + log + ", ac=" + ac + "}";
    }
}
