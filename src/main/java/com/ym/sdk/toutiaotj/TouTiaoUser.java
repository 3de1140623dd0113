/*
 * User plugin whose only job is to start the TouTiao statistics SDK: init forwards the activity to
 * TouTiaoSDK.init, isSupportMethod returns false for every method, and the remaining IUser methods
 * have empty bodies.
 */
package com.ym.sdk.toutiaotj;

import android.app.Activity;

import com.ym.sdk.base.IUser;

public class TouTiaoUser implements IUser {

    @Override
    public void init(Activity activity) {
        //渠道SDK初始化
        TouTiaoSDK.getInstance().init(activity);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public void login() {

    }

    @Override
    public void moreGame() {

    }

    @Override
    public void CountlyLevel(String level, String loglevel) {

    }

    @Override
    public void exit() {

    }

    @Override
    public void aboutInfo() {

    }

    @Override
    public void ADEvent(String appid, String level) {

    }

    @Override
    public void SendEvent(String level, String loglevel, String coin) {

    }
}
