/*
 * Network side of the small-program feature. One request loads the configuration for a package and
 * app id and answers through OnLoadSmallProgramDetailListener. The other reports a user event and
 * answers through OnStatisticsReturnDetailListener. Both also take the user mark, the package name
 * and the user's local time.
 */
package com.xm.smallprograminterface.model;

public interface SmallProgramModel {

    /**
     * 小程序信息请求
     */
    void loadSmallProgram(String url,
                          String userMark,
                          String packageName,
                          String appId,
                          String userLocalTime,
                          OnLoadSmallProgramDetailListener onLoadSmallProgramListener);

    /**
     * 行为上报
     */
    void statisticsSmallProgram(String url,
                                String userMark,
                                String packageName,
                                String appletId,
                                String eventId,
                                String eventKind,
                                String uid,
                                String userLocalTime,
                                OnStatisticsReturnDetailListener onStatisticsListener);
}
