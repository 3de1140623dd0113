/*
 * Forwards attachBaseContext and onCreate to YMSDK only in the app's main process. That process is
 * found by matching this process's pid among the running processes and checking that its name
 * equals the package name. Other processes of the same app run the normal Application setup but
 * skip the YMSDK calls.
 */
package com.ym.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

public class YMApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        //通过应用进程判断SDK能不能正常调用
        ActivityManager activityManager = (ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            // Only the entry for the current process is of interest; the loop checks every entry.
            if (procInfo.pid == android.os.Process.myPid()) {
                // Processes declared with their own name, such as "pkg:remote", fail this check
                // and skip YMSDK.
                if (procInfo.processName.equals(getPackageName())) {//应用进程
                    YMSDK.getInstance().onAppAttachBaseContext(this, base);
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //通过应用进程判断SDK能不能正常调用
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            if (procInfo.pid == android.os.Process.myPid()) {
                if (procInfo.processName.equals(getPackageName())) {//应用进程
                    // Runs after attachBaseContext, so YMSDK has already received
                    // onAppAttachBaseContext in this process.
                    YMSDK.getInstance().onAppCreate();
                }
            }
        }
    }
}
