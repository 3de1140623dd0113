package com.xm.smallprograminterface.model;

import java.util.ArrayList;
import java.util.HashMap;

public interface OnLoadSmallProgramDetailListener {

    /**
     * 定位信息（ydk）
     */
    void onPositioning(String ydk);

    /**
     * @param wxMap        sortIndex -> 该组的 value -> valueDetails 及 keyName
     * @param positionList sortIndex，从大到小
     * @param position     本次使用的 positionList 下标
     */
    void onSuccess(String appId, HashMap<Integer, HashMap<String, String>> wxMap, ArrayList<Integer> positionList, int position);

    void onFailure(String code, String appId, Exception e);
}
