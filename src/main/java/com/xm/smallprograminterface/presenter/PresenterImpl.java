/*
 * Connects the small-program views to SmallProgramModel and fills each request with device values
 * from PhoneParameter. init passes the activity to PhoneParameter and SharedPreferencesUtils, and
 * the request methods and obtainXMSDKData then read values from PhoneParameter. loadSmallProgram
 * builds the URL from the package name, sends the request, and relays positioning, success and
 * failure to the SmallProgramView. statisticsSmallProgram sends one event and relays its result to
 * an optional StatisticalReturnView. obtainXMSDKData gathers the same identifiers into a map, and
 * stmLog prints device parameters through LogUtils.
 */
package com.xm.smallprograminterface.presenter;

import android.app.Activity;

import com.xm.smallprograminterface.commons.Urls;
import com.xm.smallprograminterface.model.ModelImpl;
import com.xm.smallprograminterface.model.OnLoadSmallProgramDetailListener;
import com.xm.smallprograminterface.model.OnStatisticsReturnDetailListener;
import com.xm.smallprograminterface.model.PhoneParameter;
import com.xm.smallprograminterface.model.SmallProgramModel;
import com.xm.smallprograminterface.utils.LogUtils;
import com.xm.smallprograminterface.utils.SharedPreferencesUtils;
import com.xm.smallprograminterface.view.SmallProgramView;
import com.xm.smallprograminterface.view.StatisticalReturnView;

import java.util.ArrayList;
import java.util.HashMap;

public class PresenterImpl implements SmallProgramPresenter {
    private final SmallProgramModel model = new ModelImpl();
    private final PhoneParameter phoneParameter = PhoneParameter.getInstance();
    /**
     * Given by XMSDKData; otherwise the package name comes from PhoneParameter after init.
     */
    private String packageName;
    /**
     * Read only by obtainXMSDKData; it is null when the no-argument constructor was used.
     */
    private String appId;

    public PresenterImpl() {
    }

    public PresenterImpl(String packageName, String appId) {
        this.packageName = packageName;
        this.appId = appId;
    }

    private String packageName() {
        // A given package name takes precedence. With new PresenterImpl(null, id) or the
        // no-argument constructor, PhoneParameter's value is used instead, and it is read on every
        // call.
        return packageName != null ? packageName : phoneParameter.getPackageName();
    }

    @Override
    public void init(Activity activity) {
        phoneParameter.init(activity);
        SharedPreferencesUtils.getInstance().init(activity);
    }

    @Override
    public void loadSmallProgram(String appId, final SmallProgramView smallProgramView, final boolean isNeed) {
        // The URL and the request's package name come from the same packageName() value. The appId
        // sent is this method's argument, not the field set by the constructor.
        model.loadSmallProgram(Urls.getSmallProgramUrl(packageName()),
                phoneParameter.getIMEI(),
                packageName(),
                appId,
                phoneParameter.getUserLocalTime(),
                new OnLoadSmallProgramDetailListener() {
                    @Override
                    public void onPositioning(String ydk) {
                        // 只有需要定位时才回调
                        if (isNeed) {
                            smallProgramView.onPositioning(ydk);
                        }
                    }

                    @Override
                    public void onSuccess(String appId, HashMap<Integer, HashMap<String, String>> wxMap, ArrayList<Integer> positionList, int position) {
                        // The appId echoed by the model is not passed on; the view receives only
                        // the map, the sortIndex list and the chosen index.
                        smallProgramView.addSmallProgram(wxMap, positionList, position);
                    }

                    @Override
                    public void onFailure(String code, String appId, Exception e) {
                        // Only the exception's message reaches the view, and it may be null; the
                        // code and the appId are dropped.
                        smallProgramView.requestFailed(e.getMessage());
                    }
                });
    }

    /**
     * Sent in the order ISmallFiltration documents: appletId = eventKind, eventId = eventType,
     * eventKind = menu, uid = operate. position is not sent.
     */
    @Override
    public void statisticsSmallProgram(String eventKind,
                                       String eventType,
                                       String menu,
                                       String operate,
                                       ArrayList<Integer> position,
                                       final StatisticalReturnView returnView) {
        model.statisticsSmallProgram(Urls.getStatisticsUrl(),
                phoneParameter.getIMEI(),
                packageName(),
                eventKind,
                eventType,
                menu,
                operate,
                phoneParameter.getUserLocalTime(),
                new OnStatisticsReturnDetailListener() {
                    @Override
                    public void onSuccess(String msg) {
                        // returnView may be null for reports whose outcome is not needed, and in
                        // that case both results are ignored.
                        if (returnView != null) {
                            returnView.onSuccess(msg);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (returnView != null) {
                            returnView.onFailure(msg);
                        }
                    }
                });
    }

    @Override
    public HashMap<String, String> obtainXMSDKData() {
        // A new map is built on each call, holding ten entries whose values are read at call time.
        HashMap<String, String> map = new HashMap<>();
        map.put("packageName", packageName());
        map.put("appId", appId);
        // userMark carries getIMEI, the same value sent as userMark in both requests.
        map.put("userMark", phoneParameter.getIMEI());
        map.put("imsi", phoneParameter.getIMSI());
        map.put("gameVersion", phoneParameter.getGameVersion());
        map.put("blacklistVersion", phoneParameter.getBlacklistVersion());
        map.put("appName", phoneParameter.getAppName());
        map.put("mac", phoneParameter.getMac());
        map.put("userAgent", phoneParameter.getUserAgent());
        map.put("userLocalTime", phoneParameter.getUserLocalTime());
        return map;
    }

    @Override
    public void stmLog() {
        // Only logs; nothing is returned or sent.
        LogUtils.getInstance().printPhoneParameter();
    }
}
