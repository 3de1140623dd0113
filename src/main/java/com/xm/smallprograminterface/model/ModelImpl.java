/*
 * Performs the two network calls behind the presenter: a POST that fetches keyed entries for an
 * appId, and a POST that reports one statistics event. The fetch races an 8000 timeout against the
 * response. Whichever path runs turns a Data body into wxMap, positionList and position through
 * dataProcessing and hands those fields to the listener. Usable responses with certain ydk codes
 * are saved in SharedPreferences, and timeouts, errors and unusable bodies replay that saved copy.
 * The three fields are shared instance state, so each load overwrites what the previous one
 * produced.
 */
package com.xm.smallprograminterface.model;

import com.xm.smallprograminterface.Log;
import com.xm.smallprograminterface.bean.Data;
import com.xm.smallprograminterface.bean.KvvoBean;
import com.xm.smallprograminterface.bean.ValuesBean;
import com.xm.smallprograminterface.utils.JsonUtils;
import com.xm.smallprograminterface.utils.LogUtils;
import com.xm.smallprograminterface.utils.SharedPreferencesUtils;
import com.xm.smallprograminterface.utils.ThreadPoolUtil;
import com.xmhttp.okgo.OkGo;
import com.xmhttp.okgo.adapter.Call;
import com.xmhttp.okgo.callback.StringCallback;
import com.xmhttp.okgo.interceptor.HttpLoggingInterceptor;
import com.xmhttp.okgo.model.Response;
import com.xmhttp.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class ModelImpl implements SmallProgramModel {
    /**
     * Keyed by each entry's sortIndex; each inner map holds the entry's values mapped to their
     * details plus a "keyName" entry. dataProcessing replaces the whole map rather than clearing
     * it.
     */
    private HashMap<Integer, HashMap<String, String>> wxMap = new HashMap<>();
    /**
     * Index into positionList of the entry to show next, computed by dataProcessing.
     */
    private int position = 0;
    /**
     * Sort indexes of wxMap in descending order.
     */
    private ArrayList<Integer> positionList = new ArrayList<>();

    private String TAG = "xmLog";

    private OkHttpClient.Builder loggingClientBuilder() {
        // Logging is raised from BASIC to BODY only when LogUtils has logging switched on; a new
        // client builder is made for each request.
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BASIC;
        if (LogUtils.getInstance().isLog) {
            logLevel = HttpLoggingInterceptor.Level.BODY;
        }

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("xmhttp");
        loggingInterceptor.setPrintLevel(logLevel);
        loggingInterceptor.setColorLevel(Level.INFO);
        client.addInterceptor(loggingInterceptor);
        return client;
    }

    /**
     * Set by loadSmallProgram so the timeout task can cancel the running request, and cleared by
     * that task.
     */
    private Call<String> call = null;

    /**
     * 小程序信息请求，8秒未响应则取出缓存数据
     *
     * @param url                        地址
     * @param userMark                   手机唯一标识
     * @param packageName                包名
     * @param appId                      appId
     * @param userLocalTime              手机时间
     * @param onLoadSmallProgramListener 回调
     */
    @Override
    public synchronized void loadSmallProgram(String url,
                                              final String userMark,
                                              final String packageName,
                                              final String appId,
                                              String userLocalTime,
                                              final OnLoadSmallProgramDetailListener onLoadSmallProgramListener) {

        // Fallback after 8000: the request is cancelled and the cached ydk and body are replayed
        // as a success. If the cached body deserializes to null, dataProcessing leaves the fields
        // as they were, so the listener gets the previous load's entries, or an empty map and
        // position 0 on the first load.
        ThreadPoolUtil.getInstance().cancelableSchedule(new Runnable() {
            @Override
            public void run() {
                call.cancel();
                call = null;
                onLoadSmallProgramListener.onPositioning(SharedPreferencesUtils.getInstance().getYdkData());
                dataProcessing(appId, JsonUtils.deserialize(SharedPreferencesUtils.getInstance().getLocalData(), Data.class));
                onLoadSmallProgramListener.onSuccess(appId, wxMap, positionList, position);
            }
        }, 8000);

        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ThreadPoolUtil.getInstance().cancelable();
                Data data = JsonUtils.deserialize(response.body(), Data.class);
                // A body that is not JSON, or has no ydk, is answered like a failed request.
                String ydk = data == null ? null : data.getYdk();
                // With null data the fields keep their previous values, and the checks below then
                // see those.
                dataProcessing(appId, data);
                // Only ydk 99, 66 or 103 with usable entries causes caching. It overwrites the
                // stored ydk and body that the timeout, error and empty-map paths read back.
                if (wxMap.size() > 0 && ("99".equals(ydk) ||
                        "66".equals(ydk) ||
                        "103".equals(ydk))) {
                    SharedPreferencesUtils.getInstance().setYdkData(data.getYdk());
                    SharedPreferencesUtils.getInstance().setLocalData(response.body());
                }
                // An empty map, or no ydk, means no usable entries. A 404 or 403 is reported as
                // failure code "1"; any other code falls back to cached data.
                if (wxMap.size() == 0 || ydk == null) {
                    // Only a non-null body can get here with 404 or 403, since a null body gives a
                    // null ydk.
                    if ("404".equals(ydk) || "403".equals(ydk)) {
                        onLoadSmallProgramListener.onPositioning(data.getYdk());
                        onLoadSmallProgramListener.onFailure("1", appId, new Exception("错误码:" + data.getError() + "，错误信息:" + data.getErrorMsg()));
                    } else {
                        Log.e(TAG, "参数请求失败，取出缓存数据");
                        onLoadSmallProgramListener.onPositioning(SharedPreferencesUtils.getInstance().getYdkData());
                        // Cached data replaces the fields only if it deserializes to a non-null
                        // Data; otherwise the current fields, possibly built from this response,
                        // are passed on.
                        dataProcessing(appId, JsonUtils.deserialize(SharedPreferencesUtils.getInstance().getLocalData(), Data.class));
                        onLoadSmallProgramListener.onSuccess(appId, wxMap, positionList, position);
                    }
                } else {
                    // Reached with entries and a non-null ydk: for example ydk "200" with entries
                    // is reported live but not cached, while "99" is both cached above and
                    // reported here.
                    onLoadSmallProgramListener.onPositioning(data.getYdk());
                    onLoadSmallProgramListener.onSuccess(appId, wxMap, positionList, position);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failures before any body is parsed are handled like the timeout, replaying the
                // cached ydk and body as a success, so this path never calls the listener's
                // onFailure.
                super.onError(response);
                ThreadPoolUtil.getInstance().cancelable();
                Log.e(TAG, "参数请求失败，取出缓存数据");
                onLoadSmallProgramListener.onPositioning(SharedPreferencesUtils.getInstance().getYdkData());
                dataProcessing(appId, JsonUtils.deserialize(SharedPreferencesUtils.getInstance().getLocalData(), Data.class));
                onLoadSmallProgramListener.onSuccess(appId, wxMap, positionList, position);
            }
        };

        android.util.Log.e(TAG,appId+"："+packageName);
        android.util.Log.e(TAG,"手机唯一标识："+userMark);

        PostRequest<String> postRequest = OkGo.<String>post(url)
                .params("packageName", packageName)
                .params("appletId", appId)
                .params("userMark", userMark)
                .params("userLocalTime", userLocalTime)
                .client(loggingClientBuilder().build());
        postRequest.setCallback(callback);
        // adapt gives the Call kept in the call field, and the request runs through it so the
        // fallback can cancel it.
        call = postRequest.adapt();
        call.execute(callback);
    }

    /**
     * 行为上报
     *
     * @param url                  地址
     * @param userMark             手机唯一标识
     * @param packageName          包名
     * @param appletId             小程序id
     * @param eventId              事件id
     * @param eventKind            事件动态内容
     * @param uid                  游戏id
     * @param userLocalTime        手机时间
     * @param onStatisticsListener 回调
     */
    @Override
    public void statisticsSmallProgram(String url,
                                       final String userMark,
                                       final String packageName,
                                       final String appletId,
                                       final String eventId,
                                       String eventKind,
                                       String uid,
                                       String userLocalTime,
                                       final OnStatisticsReturnDetailListener onStatisticsListener) {
        // Form names differ from parameter names: eventId is sent as keyName, eventKind as appId
        // and uid as reqUserName.
        OkGo.<String>post(url)
                .params("appletId", appletId)
                .params("keyName", eventId)
                .params("userMark", userMark)
                .params("packageName", packageName)
                .params("appId", eventKind)
                .params("reqUserName", uid)
                .params("userLocalTime", userLocalTime)
                .client(loggingClientBuilder().build())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Data data = JsonUtils.deserialize(response.body(), Data.class);
                        // A body that is not JSON is reported as a failure with the raw body; any
                        // JSON body counts as a success, whatever error code it carries.
                        if (data == null) {
                            onStatisticsListener.onFailure("上报失败, 原因：" + response.body());
                            return;
                        }
                        onStatisticsListener.onSuccess("回传码：" + data.getError() + ", 回传信息：" + data.getErrorMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        onStatisticsListener.onFailure("上报失败, 原因：" + response.body());
                    }
                });
    }

    /**
     * 小程序数据处理
     *
     * @param appId appId
     * @param data  小程序响应信息
     */
    private void dataProcessing(String appId, Data data) {
        if (data == null) {
            return;
        }
        // The map is replaced before the kvvo check, so a Data with no kvvo leaves an empty wxMap
        // while positionList and position keep their old values.
        wxMap = new HashMap<>();
        int lastIndex = -1;
        if (data.getKvvo() == null) {
            return;
        }
        for (KvvoBean kvvoBean : data.getKvvo()) {
            HashMap<String, String> dataMap = new HashMap<>();
            // Each value becomes a key; "keyName" is put afterwards, so it overwrites a value that
            // is also named keyName.
            for (ValuesBean valuesBean : kvvoBean.getValues()) {
                dataMap.put(valuesBean.getValue(), valuesBean.getValueDetails());
            }
            dataMap.put("keyName", kvvoBean.getKey().getKeyName());
            // The stored index for appId is the same on every pass; 0 is taken as no stored index,
            // which leaves lastIndex at -1.
            int storedIndex = SharedPreferencesUtils.getInstance().getData(appId);
            if (storedIndex != 0) {
                lastIndex = storedIndex;
            }
            // Entries sharing a sortIndex collide, and the later one wins.
            wxMap.put(kvvoBean.getKey().getSortIndex(), dataMap);
        }
        positionList = new ArrayList<>(wxMap.keySet());
        Collections.sort(positionList);
        Collections.reverse(positionList);
        // 取上次位置的下一个，越界则回到开头
        int pos = positionList.indexOf(lastIndex) + 1;
        if (pos >= positionList.size()) {
            pos = 0;
        }
        this.position = pos;
    }
}
