/*
 * Package-level bridge between SmallProgramMain and a SmallProgramPresenter held by one eagerly
 * created instance. init and statistics each hand the Activity to the presenter before their
 * request. XMSDKData and stmLog replace that presenter with a fresh PresenterImpl, and later calls
 * go to the replacement. newReport only flips the static flag in Urls that selects the statistics
 * endpoint.
 */
package com.xm.smallprograminterface;

import android.app.Activity;

import com.xm.smallprograminterface.commons.Urls;
import com.xm.smallprograminterface.presenter.PresenterImpl;
import com.xm.smallprograminterface.presenter.SmallProgramPresenter;
import com.xm.smallprograminterface.view.SmallProgramView;
import com.xm.smallprograminterface.view.StatisticalReturnView;

import java.util.ArrayList;
import java.util.HashMap;

public class WXDataSDK {

    private static WXDataSDK wxDataSDK = new WXDataSDK();
    private SmallProgramPresenter smallProgramPresenter;

    private WXDataSDK() {
        smallProgramPresenter = new PresenterImpl();
    }

    public static WXDataSDK getInstance() {
        return wxDataSDK;
    }

    /**
     * 发送小程序请求，将获得的小程序数据回调
     * @param activity         界面
     * @param appId            小程序id
     * @param isNeed           是否进行定位
     * @param smallProgramView 接收回调信息
     */
    void init(Activity activity, String appId, boolean isNeed, SmallProgramView smallProgramView){
        smallProgramPresenter.init(activity);
        smallProgramPresenter.loadSmallProgram(
                appId,
                new SmallProgramView() {
                    @Override
                    public void addSmallProgram(HashMap<Integer, HashMap<String, String>> wxMap, ArrayList<Integer> mapPosition, int position) {

                        smallProgramView.addSmallProgram(wxMap, mapPosition, position);
                    }

                    @Override
                    public void requestFailed(String data) {
                        super.requestFailed(data);
                        smallProgramView.requestFailed(data);
                    }

                    @Override
                    public void onPositioning(String ydk) {
                        smallProgramView.onPositioning(ydk);
                    }
                },isNeed);
    }

    /**
     * 使用小程序行为统计
     *
     * @param activity   activity
     * @param eventKind  行为类型
     * @param eventType  事件id
     * @param menu       界面分类名称
     * @param operate    操作行为
     * @param position   事件发生时 定位数据  可为空
     * @param returnView 上报后的信息接收  可为空
     */
    void statistics(Activity activity,
                   String eventKind,
                   String eventType,
                   String menu,
                   String operate,
                   ArrayList<Integer> position,
                   StatisticalReturnView returnView){
        // The Activity is handed over again on every report, so the presenter has the current one
        // even if init was never called or the presenter was replaced by XMSDKData or stmLog.
        smallProgramPresenter.init(activity);
        smallProgramPresenter.statisticsSmallProgram(
                eventKind,
                eventType,
                menu,
                operate,
                position,
                returnView);
    }

    /**
     * 获取通用数据
     */
    HashMap<String, String> XMSDKData(String packageName, String appId) {
        // The new presenter, built with this package name and appId, stays in place for later init
        // and statistics calls.
        smallProgramPresenter = new PresenterImpl(packageName,appId);
        return smallProgramPresenter.obtainXMSDKData();
    }

    /**
     * 打印手机参数的信息
     */
    void stmLog(){
        // Also replaces the shared presenter, discarding any one set up by XMSDKData.
        smallProgramPresenter = new PresenterImpl();
        smallProgramPresenter.stmLog();
    }

    void newReport() {
        Urls.isNewReport = true;
    }
}
