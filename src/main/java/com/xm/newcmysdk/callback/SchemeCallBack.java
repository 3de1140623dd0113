package com.xm.newcmysdk.callback;

import com.xm.newcmysdk.bean.FusionData;

import java.util.HashMap;

/**
 * The answer of the CMY configuration load: one FusionData per entry, keyed by its key name.
 */
public interface SchemeCallBack {
    void getData(HashMap<String, FusionData> hashMap, String ydk);

    void getFailed(String message, String ydk);
}
