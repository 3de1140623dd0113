package com.xm.smallprograminterface.view;

import com.xm.smallprograminterface.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 接收小程序请求的回调信息
 */
public abstract class SmallProgramView {

    /**
     * @param wxMap        sortIndex -> 该组的 value -> valueDetails 及 keyName
     * @param positionList sortIndex，从大到小
     * @param position     本次使用的 positionList 下标
     */
    public abstract void addSmallProgram(HashMap<Integer, HashMap<String, String>> wxMap, ArrayList<Integer> positionList, int position);

    /**
     * 请求失败
     */
    public void requestFailed(String data) {
        Log.e("xmLog", "小程序请求失败：" + data);
    }

    /**
     * 定位信息（ydk）
     */
    public abstract void onPositioning(String ydk);
}
