/*
 * Application-level hooks for the ad layer, run through IApplicationListener.onProxyCreate. It
 * hands the YMSDK application to CMY, listens for ACTION_CLOSE_SYSTEM_DIALOGS through
 * DesktopReceiver, and registers lifecycle callbacks. These keep the CMYSDK start and stop calls
 * and Constants.isUnityStop in step with the activity whose short class name contains
 * UnityPlayerActivity. When that activity starts again after a trip to the desktop, SplashActivity
 * is opened. When it resumes while Constants.playingState is set, result 11 goes to YMSDK after a
 * delay.
 */
package com.ym.sdk.ymad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.xm.cmycontrol.CMYSDK;
import com.ym.sdk.SplashActivity;
import com.ym.sdk.YMSDK;
import com.ym.sdk.base.IApplicationListener;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.special.SpecialActionManager;
import com.ym.sdk.ymad.utils.Constants;

public class AdApplication extends Application implements IApplicationListener {

    /**
     * Bound to the main looper, so the delayed splash launch and result callback run on the UI
     * thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onProxyCreate() {
        CMY.getInstance().application(YMSDK.mainappref);
        // 监听 Home 键回到桌面（DesktopReceiver.onTheDesktop）
        YMSDK.mainappref.registerReceiver(new DesktopReceiver(),
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        YMSDK.mainappref.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(final Activity activity) {
                String className = activity.getComponentName().getShortClassName();
                boolean isUnity = className.contains("UnityPlayerActivity");
                if (isUnity) {
                    CMYSDK.onStart();
                    Constants.isUnityStop = false;
                }
                //  APP后台切回前台时展示开屏
                if (isUnity && DesktopReceiver.onTheDesktop) {
                    // The splash starts 500 ms later on the main thread, and the lambda holds on
                    // to this activity.
                    mHandler.postDelayed(()
                            -> activity.startActivity(new Intent(activity, SplashActivity.class)), 500);
                    LogUtil.e(Constants.TAG, "onActivityStarted: 展示开屏");
                }
                // Cleared on every start, Unity or not, so one trip to the desktop opens at most
                // one splash.
                DesktopReceiver.onTheDesktop = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                boolean isUnity = activity.getComponentName().getShortClassName()
                        .contains("UnityPlayerActivity");
                if (isUnity && Constants.playingState) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is checked again after 2000 ms, so if it was cleared in
                            // that window nothing is sent; clearing it after sending stops a
                            // repeat on the next resume.
                            if (Constants.playingState) {
                                YMSDK.getInstance().onResult(11, "");
                                Constants.playingState = false;
                            }
                        }
                    }, 2000);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // If the splash itself stops while the flag is still set, the flag is cleared so
                // the return to Unity opens no second splash.
                if (activity.getComponentName().getShortClassName().contains("SplashActivity")
                        && DesktopReceiver.onTheDesktop) {
                    DesktopReceiver.onTheDesktop = false;
                }
                if (activity.getComponentName().getShortClassName().contains("UnityPlayerActivity")) {
                    CMYSDK.onStop();
                    Constants.isUnityStop = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

    }

    private void initKeepAliveAndLock() {
        // Sets up the "keepAlive" and "LockAd" special actions on the YMSDK application.
        SpecialActionManager.initSpecialAction("keepAlive", YMSDK.mainappref);
        SpecialActionManager.initSpecialAction("LockAd", YMSDK.mainappref);
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
