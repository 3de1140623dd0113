/*
 * Initialises CMY for the mixed channel. It puts the GDT, CSJ and KS app IDs into one AdParameter
 * and passes it, with the black-box flag and callback unchanged, to the CMY singleton's init.
 */
package com.ym.sdk.ymad.control.cmyControl;

import android.app.Activity;

import com.xm.cmycontrol.AdParameter;
import com.xm.cmycontrol.callback.AdSchemeCallBack;
import com.ym.sdk.ymad.CMY;
import com.ym.sdk.ymad.utils.Constants;

final class CMYMix implements CMYControl{
    @Override
    public void loadCMY(Activity mActivity, boolean isBlackBox, AdSchemeCallBack mCallBack) {
        AdParameter adParameter = new AdParameter.Builder()
                .setGDTAdParameter(Constants.GDT_APP_ID)
                .setCSJAdParameter(Constants.CSJ_APP_ID)
                .setKSAdParameter(Constants.KS_APP_ID)
                .build();

        CMY.getInstance().init(mActivity, adParameter, isBlackBox, mCallBack);
    }
}
