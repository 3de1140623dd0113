/*
 * Adapts XMSDK to the IUser interface. Only init does work, handing the activity to XMSDK; every
 * other user method is empty.
 */
package com.ym.sdk.xmpay;

import android.app.Activity;

import com.ym.sdk.base.IUser;
import com.ym.sdk.utils.Arrays;

public class XMPayUser implements IUser {
    /**
     * Empty, so isSupportMethod returns false for every method name.
     */
    private String[] supportedMethods = new String[0];

    @Override
    public void init(Activity activity) {
        XMSDK.getInstance().init(activity);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void login() {

    }

    @Override
    public void exit() {

    }

    @Override
    public void SendEvent(String eventName, String key, String value) {

    }

    @Override
    public void ADEvent(String adType, String adSpot) {

    }

    @Override
    public void moreGame() {

    }

    @Override
    public void aboutInfo() {

    }

    @Override
    public void CountlyLevel(String levelName, String amount) {

    }
}
