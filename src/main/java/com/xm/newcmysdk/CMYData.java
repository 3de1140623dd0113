/*
 * Bridges SmallProgramMain to a SchemeCallBack: initData reads the CMY_APPID string resource,
 * starts SmallProgramMain with it, and on each answer turns every entry map into a FusionData
 * keyed by its "keyName" value. Success and failure both pass the ydk last stored by
 * onPositioning, so a positioning that arrives after the answer is not part of it.
 */
package com.xm.newcmysdk;

import android.app.Activity;

import com.xm.newcmysdk.bean.FusionData;
import com.xm.newcmysdk.callback.SchemeCallBack;
import com.xm.smallprograminterface.Log;
import com.xm.smallprograminterface.SmallProgramMain;
import com.xm.smallprograminterface.view.SmallProgramView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the CMY configuration, the key/values of the app's applet (string resource CMY_APPID).
 */
public class CMYData {
    private static final String TAG = "CMY";
    private static final CMYData cmyData = new CMYData();

    /**
     * The ydk of the last positioning answer, "0" until one arrives.
     */
    private String ydk = "0";

    private CMYData() {
    }

    public static CMYData getInstance() {
        return cmyData;
    }

    public void initData(Activity activity, final SchemeCallBack schemeCallBack) {
        // Looked up by name: the id stays 0 when the app has no CMY_APPID string.
        int appIdRes = activity.getResources().getIdentifier("CMY_APPID", "string", activity.getPackageName());
        // With no such resource the applet is started with an empty app id.
        String appId = appIdRes > 0 ? activity.getString(appIdRes) : "";
        Log.e(TAG, "CMY appId = " + appId);
        SmallProgramMain.getInstance().init(activity, appId, true, new SmallProgramView() {
            @Override
            public void addSmallProgram(HashMap<Integer, HashMap<String, String>> wxMap, ArrayList<Integer> positionList, int position) {
                HashMap<String, FusionData> dataHashMap = new HashMap<>();
                for (HashMap<String, String> entry : wxMap.values()) {
                    // Entries with the same keyName overwrite one another, and the last one
                    // iterated wins.
                    dataHashMap.put(entry.get("keyName"), new FusionData(entry));
                }
                schemeCallBack.getData(dataHashMap, ydk);
            }

            @Override
            public void requestFailed(String data) {
                super.requestFailed(data);
                schemeCallBack.getFailed(data, ydk);
            }

            @Override
            public void onPositioning(String ydk) {
                // Only stored; the callback receives it with the next answer or failure.
                CMYData.this.ydk = ydk;
            }
        });
    }
}
