/*
 * Exposes AdSDK through IUser: init, ADEvent and exit forward to AdSDK, and the remaining user
 * methods do nothing. Variants whose name contains vivo or oppo get no exit dialog.
 */
package com.ym.sdk.ymad;

import android.app.Activity;

import com.ym.sdk.base.IUser;
import com.ym.sdk.utils.Arrays;
import com.ym.sdk.ymad.utils.Constants;

import java.util.ArrayList;

public class AdUser implements IUser {

    private static String TAG = Constants.TAG;

    private ArrayList<String> supportedMethod = new ArrayList<>(2);

    @Override
    public boolean isSupportMethod(String methodName) {
        // ADEvent is always supported; exit only for variants without vivo or oppo, matching the
        // check in exit.
        supportedMethod.add("ADEvent");
        if (!Constants.variantName.contains("vivo") && !Constants.variantName.contains("oppo")) {
            supportedMethod.add("exit");
        }
        return Arrays.contain(supportedMethod.toArray(), methodName);
    }

    @Override
    public void init(Activity activity) {
        AdSDK.getInstance().init(activity);
    }

    @Override
    public void exit() {
        // For vivo or oppo variants the call returns without showing a dialog.
        if (!Constants.variantName.contains("vivo") && !Constants.variantName.contains("oppo")) {
            AdSDK.getInstance().exitGame();
        }
    }

    @Override
    public void ADEvent(String adType, String adSpot) {
        AdSDK.getInstance().ADEvent(adType, adSpot);
    }

    @Override
    public void login() {

    }

    @Override
    public void SendEvent(String eventName, String key, String value) {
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
