/*
 * Public entry point: one eagerly created instance forwards loading, statistics, data and logging
 * calls to WXDataSDK. It also keeps a static list of filters that can veto a statistics report
 * before it reaches WXDataSDK. Filters are added once per distinct object and are asked in the
 * order they were added.
 */
package com.xm.smallprograminterface;

import android.app.Activity;

import com.xm.smallprograminterface.model.PhoneParameter;
import com.xm.smallprograminterface.view.SmallProgramView;
import com.xm.smallprograminterface.view.StatisticalReturnView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 小程序入口类
 * 接口实现、方法调用
 */
public class SmallProgramMain {

    private static SmallProgramMain smallProgramMain = new SmallProgramMain();
    private static final ArrayList<ISmallFiltration> FILTRATIONS = new ArrayList<>();

    private SmallProgramMain() {
    }

    public static SmallProgramMain getInstance() {
        return smallProgramMain;
    }

    /**
     * 发送小程序请求，将获得的小程序数据回调
     *
     * @param activity 界面
     * @param appId    小程序id
     * @param isNeed   是否定位
     */
    public void init(Activity activity, String appId, boolean isNeed, SmallProgramView smallProgramView) {
        // init also calls newReport, so every statistics report after it uses the alternate
        // endpoint in Urls.
        WXDataSDK.getInstance().init(activity, appId, isNeed, smallProgramView);
        WXDataSDK.getInstance().newReport();
    }

    /**
     * 使用小程序行为统计，被过滤器拦截的事件不上报
     *
     * @param activity   activity
     * @param eventKind  行为类型
     * @param eventType  事件id
     * @param menu       界面分类名称
     * @param operate    操作行为
     * @param position   事件发生时 定位数据  可为空
     * @param returnView 上报后的信息接收  可为空
     */
    public void statistics(Activity activity,
                           String eventKind,
                           String eventType,
                           String menu,
                           String operate,
                           ArrayList<Integer> position,
                           StatisticalReturnView returnView) {
        // The first filter returning true ends the call, so later filters are not asked and
        // nothing is sent; a filter receives menu as its third argument and operate as its fourth.
        for (ISmallFiltration filtration : FILTRATIONS) {
            if (filtration.filter(eventKind, eventType, menu, operate)) {
                return;
            }
        }
        WXDataSDK.getInstance().statistics(activity, eventKind, eventType, menu, operate, position, returnView);
    }

    public void addFiltration(ISmallFiltration filtration) {
        // contains uses equals, so adding the same object twice has no effect.
        if (!FILTRATIONS.contains(filtration)) {
            FILTRATIONS.add(filtration);
        }
    }

    public void removeFiltration(ISmallFiltration filtration) {
        FILTRATIONS.remove(filtration);
    }

    public interface ISmallFiltration {

        boolean filter(String eventKind, String type, String operate, String value);
    }

    /**
     * 获取通用数据
     */
    @Deprecated
    public HashMap<String, String> XMSDKData(String packageName, String appId) {
        return WXDataSDK.getInstance().XMSDKData(packageName,appId);
    }

    /**
     * 获取游戏版本号
     * @return version 游戏版本号
     */
    public String getGameVersion(){
        // Returns PhoneParameter's stored version name, which stays "0" until PhoneParameter.init
        // has run.
        return PhoneParameter.getInstance().getGameVersion();
    }

    /**
     * 打印手机参数的信息
     */
    public void stmLog(){
        WXDataSDK.getInstance().stmLog();
    }

    public void newReport() {
        WXDataSDK.getInstance().newReport();
    }
}
