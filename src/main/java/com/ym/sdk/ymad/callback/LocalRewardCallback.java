/*
 * Implementers are told of a reward, a failed reward, or an ad statistic.
 */
package com.ym.sdk.ymad.callback;

/**
 * 本地广告（OPPO、VIVO 官方 SDK）激励视频的结果和统计
 */
public interface LocalRewardCallback {

    void getReward();

    void rewardFailed();

    void adStatistics(String type, String id, String position, String adType);
}
