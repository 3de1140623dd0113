/*
 * Two helpers for the ad module: the app's version name, and a four-value margin array parsed from
 * a YMSDK string parameter.
 */
package com.ym.sdk.ymad.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ym.sdk.YMSDK;

public class AppUtil {

    /**
     * 获取应用的版本名，取不到时为空串
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 读取 "左,上,右,下" 形式的边距参数，例如 "0,100,0,0"。参数不存在时四个边距都为 0。
     */
    public static int[] getMarginArray(String param) {
        int[] margins = new int[4];
        // A missing resource, or a read made before the application is set, both give null here
        // and therefore all-zero margins.
        String value = YMSDK.getParams(param);
        if (TextUtils.isEmpty(value)) {
            return margins;
        }
        String[] parts = value.split(",");
        // Parts beyond four are ignored and missing ones stay 0, so "0,100" gives {0,100,0,0}.
        for (int i = 0; i < margins.length && i < parts.length; i++) {
            // Spaces around each number are trimmed; a part that is not a whole number throws
            // NumberFormatException out of this method.
            margins[i] = Integer.parseInt(parts[i].trim());
        }
        return margins;
    }
}
