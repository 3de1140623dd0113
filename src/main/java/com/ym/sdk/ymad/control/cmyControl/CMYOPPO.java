/*
 * Initialises CMY for the OPPO channel with an AdParameter holding only the OPPO app ID, passing
 * the black-box flag and callback through unchanged.
 */
package com.ym.sdk.ymad.control.cmyControl;

import android.app.Activity;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.callback.AdSchemeCallBack;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.utils.Constants;

final class CMYOPPO implements CMYControl{
    @Override
    public void loadCMY(Activity mActivity, boolean isBlackBox, AdSchemeCallBack mCallBack) {
        AdParameter adParameter = new AdParameter.Builder()
                .setOPPOAdParameter(Constants.OPPO_APP_ID)
                .build();
        CMY.getInstance().init(mActivity, adParameter,isBlackBox,  mCallBack);
    }
}
