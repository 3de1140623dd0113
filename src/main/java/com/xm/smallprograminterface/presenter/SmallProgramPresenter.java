/*
 * Contract between callers and the small-program presenter. The request methods take the view that
 * receives their outcome instead of returning it, so loading and reporting answer through
 * callbacks. Only obtainXMSDKData hands back its data directly, as a map of string keys to string
 * values.
 */
package com.xm.smallprograminterface.presenter;

import android.app.Activity;

import com.xm.smallprograminterface.view.SmallProgramView;
import com.xm.smallprograminterface.view.StatisticalReturnView;

import java.util.ArrayList;
import java.util.HashMap;

public interface SmallProgramPresenter {

    /**
     * 获取手机参数，初始化本地缓存
     */
    void init(Activity activity);

    /**
     * 请求小程序信息
     *
     * @param isNeed 是否回调定位信息
     */
    void loadSmallProgram(String appId, SmallProgramView smallProgramView, boolean isNeed);

    /**
     * 行为上报
     */
    void statisticsSmallProgram(String eventKind,
                                String eventType,
                                String menu,
                                String operate,
                                ArrayList<Integer> position,
                                StatisticalReturnView returnView);

    /**
     * 获取通用数据
     */
    HashMap<String, String> obtainXMSDKData();

    /**
     * 打印手机参数的信息
     */
    void stmLog();
}
