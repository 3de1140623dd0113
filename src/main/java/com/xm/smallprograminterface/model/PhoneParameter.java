/*
 * Collects device and app details and serves them through getters. The first init reads the device
 * identifiers, the package name, the version name and app label, and a MAC address; later init
 * calls only replace the stored Activity. Fields start at placeholders such as "0", which the
 * getters return until init has run or when a lookup fails. On newer releases the MAC lookup tries
 * the network interfaces first and falls back to the Wi-Fi service, which is read only when the
 * app holds the Wi-Fi state permission.
 */
package com.xm.smallprograminterface.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 参数获取
 */
public class PhoneParameter {
    private String android_id = "0";
    private String IMEI = "0";
    private String IMSI = "0";
    private String packageName = "";
    private String appName = "";
    private String appVersionName = "0";
    private String userAgent = "0";
    private String mac = "0";
    private Activity activity;
    private final String JAR_VERSION = "2.2.5";
    /**
     * Static, so only the first init on any instance fills the fields; an instance created through
     * the public constructor after that keeps its placeholders.
     */
    private static boolean isObtain = true;
    private static PhoneParameter phoneParameter = new PhoneParameter();

    public PhoneParameter() {
    }

    public static PhoneParameter getInstance() {
        return phoneParameter;
    }

    public String getIMEI() {
        // Prefers android_id when it has more than three characters; the "0" placeholder, or a
        // null id, falls through to IMEI.
        if (android_id != null && android_id.length() > 3)
            return android_id;
        else
            return IMEI;
    }

    public String getIMSI() {
        return IMSI;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBlacklistVersion() {
        // Example: version name "1.0" gives "(1.0_2.2.5)".
        return "("+appVersionName+"_"+JAR_VERSION+")";
    }

    public String getGameVersion() {
        return appVersionName;
    }

    public String getAppName() {
        return appName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getMac() {
        return mac;
    }

    public void init(Activity activity) {
        this.activity = activity;
        if (isObtain) {
            // obtainID reads this.activity, so the field has to be assigned first, as it is above.
            obtainID();
            obtainPackageName(activity);
            obtainVersionName(activity);
            obtainMac(activity);
            isObtain = false;
        }
    }

    public String getUserLocalTime() {
        // Milliseconds since the epoch, as text.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 获取mac地址
     */
    public void obtainMac(Activity context) {
        // With no context, a fixed placeholder address is stored instead of querying anything.
        if (context == null) {
            mac = "02:00:00:00:00:00";
            return;
        }
        // Below API 23 only the Wi-Fi service is asked; from 23 on the interface scan runs first,
        // and the Wi-Fi service is used only if the scan gives null or an empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacBySystemInterface(context);
        } else {
            mac = getMacByJavaAPI();
            if (TextUtils.isEmpty(mac)) {
                mac = getMacBySystemInterface(context);
            }
        }
    }

    private void obtainPackageName(Activity activity) {
        packageName = activity.getPackageName();
    }

    private void obtainVersionName(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            appVersionName = packageInfo.versionName;

            int labelRes = packageInfo.applicationInfo.labelRes;
            // A label given as literal text has no resource: the package manager gives that text.
            appName = labelRes != 0 ? activity.getResources().getString(labelRes)
                    : packageInfo.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // On failure appVersionName and appName keep their earlier values.
            e.printStackTrace();
        }
    }

    private void obtainUserAgent(final Activity activity) {
        // A WebView has to be created on the UI thread, so userAgent is set when the posted task
        // runs, possibly after this method returns.
        activity.runOnUiThread(() -> {
            userAgent = new WebView(activity).getSettings().getUserAgentString();
        });
    }

    private void obtainID() {
        android_id = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // Either call can throw without the phone-state permission; the exception is ignored,
            // leaving the placeholder in each field not yet set.
            IMEI = telephonyManager.getDeviceId();
            IMSI = telephonyManager.getSubscriberId();
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * 获取mac地址
     */
    private static String getMacByJavaAPI() {
        String netAddress = null;
        try {
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface ni = netInterfaces.nextElement();
                // The first interface named wlan0 or eth0 decides the result; if it has no
                // hardware address, null is returned without looking for the other name.
                if ("wlan0".equals(ni.getName()) || "eth0".equals(ni.getName())) {
                    byte[] addressBytes = ni.getHardwareAddress();
                    if (addressBytes == null || addressBytes.length == 0) {
                        return null;
                    }
                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : addressBytes) {
                        // %02X prints each byte as two uppercase hex digits, treating negative
                        // bytes as unsigned; bytes 0x0A and 0xFF give "0A:FF:", and the trailing
                        // colon is removed below before lowercasing to "0a:ff".
                        macBuilder.append(String.format("%02X:", b));
                    }

                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    netAddress = macBuilder.toString();
                    netAddress = netAddress.toLowerCase(Locale.getDefault());
                    break;
                }
            }
        } catch (Throwable e) {
        }
        // Null when no matching interface exists or any error is thrown.
        return netAddress;
    }

    private static String getMacBySystemInterface(Context ctx) {
        if (ctx == null) {
            return "";
        }
        try {
            WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            // The connection info is read only when the Wi-Fi state permission is held; a null
            // service or info throws inside the try and gives an empty string.
            if (checkPermission(ctx, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiInfo info = wifi.getConnectionInfo();
                return info.getMacAddress();
            } else {
                return "";
            }
        } catch (Throwable e) {
            return "";
        }
    }
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (context == null){
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // On API 23 and later the permission is checked through
                // Context.checkSelfPermission by reflection; any failure there counts as not
                // granted.
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int permissionState = (Integer) method.invoke(context, permission);
                if (permissionState == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Throwable e) {
                result = false;
            }

        } else {
            // Earlier releases ask the package manager whether this package was granted the
            // permission.
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }
}
