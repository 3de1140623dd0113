package com.ym.sdk.base;

import android.app.Activity;

/**
 * A user plugin named in R.string.USER_PLUGINS. YMUser calls a method other than init only on
 * the plugins whose isSupportMethod names it.
 */
public interface IUser {

    void init(Activity activity);

    boolean isSupportMethod(String methodName);

    void login();

    void exit();

    void SendEvent(String eventName, String key, String value);

    void ADEvent(String adType, String adSpot);

    void moreGame();

    void aboutInfo();

    void CountlyLevel(String levelName, String amount);
}
