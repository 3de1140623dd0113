/*
 * Full-screen splash screen that waits for two events: requestPermissionAfter, and the positioning
 * callback of loadCMY. Both call showSplashAd, which increments a static counter. On the second
 * call it arms a 6-second timeout and renders the splash ad into the layout's container. Ad
 * failure, ad close and the timeout all lead to startGameActivity, which opens the game activity
 * and finishes this one. After a run it has started, that method does nothing more, because it
 * sets waitHandler to null. Back and Home key presses are consumed while the splash is up.
 */
package com.ym.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.xm.cmycontrol.CMYSDK;
import com.xm.cmycontrol.callback.SplashCallBack;
import com.ym.sdk.plugins.YMStats;
import com.ym.sdk.splash.BaseSplashActivity;
import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.callback.MyAdSchemeCallBack;
import com.ym.sdk.ymad.control.adControl.AdContext;
import com.ym.sdk.ymad.control.cmyControl.CMYContext;
import com.ym.sdk.ymad.manager.LianyunSDKManager;
import com.ym.sdk.ymad.manager.ReportManager;
import com.ym.sdk.ymad.utils.Constants;

/**
 * Implementing Handler.Callback lets the timeout handler built in showSplashAd deliver its message
 * to handleMessage.
 */
public class SplashActivity extends BaseSplashActivity implements Handler.Callback {

    private static final String TAG = Constants.TAG;

    /**
     * Used as the message's what code; the 6000 ms delay is passed as a separate literal with the
     * same value.
     */
    private static final int WAIT_TIME_OUT = 6000;

    /**
     * Replaced by a handler tied to this activity once both events arrive. startGameActivity
     * treats null as already started.
     */
    private static Handler waitHandler = new Handler(Looper.getMainLooper());

    /**
     * Static, so the count is never reset and carries over to any later SplashActivity in the same
     * process.
     */
    private static int adCondition = 0;
    
    private FrameLayout naFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout is bound before permissions are requested, so naFrameLayout exists by the time
     * renderSplashAd runs.
     */
    @Override
    public void requestPermissionBefore() {
        bindView();
    }

    @Override
    public void requestPermissionResultCallback(boolean granted) {

    }

    /**
     * Starts the load first and then counts this event; the positioning callback supplies the
     * other count.
     */
    @Override
    public void requestPermissionAfter() {
        loadCMYData();
        showSplashAd();
    }

    private void bindView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getIdentifier looks the layout up by name at run time and returns 0 when no such
        // resource exists.
        int layoutId = getResources().getIdentifier("activity_splash", "layout", getPackageName());
        this.setContentView(layoutId);

        //开屏广告容器，根据需求配置
        int spContainerId = getResources().getIdentifier("na_splash_container", "id", getPackageName());
        naFrameLayout = findViewById(spContainerId);

    }

    private void loadCMYData() {

        CMYContext.getInstance().changeCMYContext(Constants.variantName);
        // The splash ad's statistics go to the stats plugins as the game's ads do.
        ReportManager.getInstance().cbSetUp(this, Constants.variantName);

        CMYContext.getInstance().loadCMY(this, CMY.getInstance().isBlack(), new MyAdSchemeCallBack() {
            @Override
            public void onPositioningCallBack(String ydk) {
                LogUtil.e("ydk = " + ydk);

                // Must be set before showSplashAd, because renderSplashAd passes YMSDK.ydk to
                // changeAdControl.
                YMSDK.ydk = ydk;

                //显示开屏广告
                showSplashAd();

                //初始化连云SDK
                initLianyunSDK(SplashActivity.this, Constants.variantName, YMSDK.ydk);

                //打开监控SDK日志后 将CMY和GAME中的打点过滤掉
                if(!"0".equals(CMYSDK.INSTANCE.getLog())){
                    LogUtil.e(TAG,"Add CMY and GAME event report filtration");
                    // All three filters are added under the same "report_filtration" key.
                    YMStats.getInstance().addFilter("report_filtration","CMY");
                    YMStats.getInstance().addFilter("report_filtration","GAME");
                    YMStats.getInstance().addFilter("report_filtration","NBSDK");
                }
            }
        });

    }

    private void showSplashAd(){
        ++adCondition;
        Log.e("edlog_smallprogram", "splash num = " + adCondition);
        //如果开屏广告加载时间超过6秒则放弃开屏广告直接进入游戏
        if (adCondition >= 2) {//requestPermissionAfter 与 positioning 回调都已到达
            //超时消息交由本类的 handleMessage 处理
            waitHandler = new Handler(getMainLooper(), this);
            //超时后直接进入游戏
            waitHandler.sendEmptyMessageDelayed(WAIT_TIME_OUT, 6000);
            // runOnUiThread runs renderSplashAd at once when already on the UI thread and posts it
            // otherwise.
            runOnUiThread(this::renderSplashAd);
        }
    }

    private void renderSplashAd() {

        naFrameLayout.setVisibility(View.VISIBLE);

        //初始化Ad管家
        AdContext.getInstance().changeAdControl(YMSDK.ydk, Constants.variantName);
        LogUtil.e(Constants.TAG, "" + isFinishing());
        //显示开屏广告
        AdContext.getInstance().showSplashAd(SplashActivity.this, naFrameLayout, new SplashCallBack() {
            @Override
            public void onAdShow() {
                LogUtil.e(TAG, "开屏广告展示成功");
                //立刻取消掉handle对消息的处理避免造成广告展示的时候进行游戏runonuithread主线程操作
                if(waitHandler != null){
                    // Removing the pending timeout keeps the game from starting while the ad is on
                    // screen; onAdClose then starts it.
                    waitHandler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onAdFailed() {
                LogUtil.e(TAG, "开屏广告请求失败");
                //请求失败，没有展示，直接进入游戏
                startGameActivity();

            }

            @Override
            public void onAdClose() {
                LogUtil.e(TAG, "开屏广告关闭");
                //开屏广告关闭后进入游戏
                startGameActivity();

            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WAIT_TIME_OUT:
                // Fires 6 s after arming when neither onAdShow nor startGameActivity has removed
                // the message.
                startGameActivity();
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // Returning true consumes the key, so the user cannot leave the splash with Back.
                return true;
                default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startGameActivity() {
        LogUtil.e(Constants.TAG, "进入游戏主界面");
        // This guard makes the method run once: the first call sets waitHandler to null, so later
        // callbacks return here.
        if (waitHandler == null) {
            return;
        }

        waitHandler.removeMessages(WAIT_TIME_OUT);
        waitHandler = null;

        //--渠道切换游戏跳转start--//
        try {
            // A string resource named HEALTH_CLASS overrides the default class name. getIdentifier
            // returns 0 when it is absent, which keeps the default.
            int classId = getResources().getIdentifier("HEALTH_CLASS", "string", getPackageName());
            String className = "com.qiyimao.UnityPlayerActivity";
            if (classId > 0) {
                className = getString(classId);
            }
            // Any failure here is only printed. Because waitHandler is already null, later
            // callbacks do not try again.
            Class<?> unityActivity = Class.forName(className);
            Intent intent = new Intent(SplashActivity.this, unityActivity);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back in the game does not
            // return here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //--渠道切换游戏跳转end--//
    }

    private void initLianyunSDK(Context context, String channel, String ydk){

        LianyunSDKManager manager = LianyunSDKManager.getInstance();

        manager.initLianyunSDK(context, channel, ydk);

    }
}
