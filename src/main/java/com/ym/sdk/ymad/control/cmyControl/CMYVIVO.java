/*
 * Initialises CMY for the vivo channel with an AdParameter holding only the vivo app ID, passing
 * the black-box flag and callback through unchanged.
 */
package com.ym.sdk.ymad.control.cmyControl;

import android.app.Activity;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.callback.AdSchemeCallBack;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.utils.Constants;

final class CMYVIVO implements CMYControl{
    @Override
    public void loadCMY(Activity mActivity, boolean isBlackBox, AdSchemeCallBack mCallBack) {
        AdParameter adParameter = new AdParameter.Builder()
                .setVIVOAdParameter(Constants.VIVO_APP_ID)
                .build();
        CMY.getInstance().init(mActivity, adParameter, isBlackBox, mCallBack);
    }
}
