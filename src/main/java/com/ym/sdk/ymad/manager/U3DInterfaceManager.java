package com.ym.sdk.ymad.manager;

import com.ym.sdk.utils.LogUtil;
import com.ym.sdk.ymad.utils.Constants;

/**
 * 游戏（Unity）侧广告接口的选择。No channel of this build has an interface of its own: the game
 * calls the common ADEvent interface.
 */
public class U3DInterfaceManager {

    private static final U3DInterfaceManager instance = new U3DInterfaceManager();

    private U3DInterfaceManager() {
    }

    public static U3DInterfaceManager getInstance() {
        return instance;
    }

    /**
     * 选择广告模式
     */
    public void chooseAdMode(String channel) {
        LogUtil.e(Constants.TAG, "广告模式：通用 ADEvent，渠道：" + channel);
    }

    /**
     * 初始化游戏广告接口
     */
    public void initInterface(String channel, String ydk) {
        LogUtil.e(Constants.TAG, "游戏广告接口：通用 ADEvent，渠道：" + channel + "，ydk = " + ydk);
    }
}
