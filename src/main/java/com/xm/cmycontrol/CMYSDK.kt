/*
 * Loads ad configuration once through CMYData, keeps it here, and builds at most one control per
 * ad type (splash, reward video, full screen video, banner, native). init starts the load. Its
 * success callback stores the config map, the ps and cp entries and ydk, sets up the ad sources
 * through Routers, and then tells the caller which scheme to use. Each initX method needs a
 * configured entry in the map before it creates its control. Each showX or hideX call then goes to
 * that control and does nothing while the control is still null. isBlackBox picks the Black
 * control types for splash and native.
 */
package com.xm.cmycontrol

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.ViewGroup

import com.xm.cmycontrol.adsource.IBannerAd
import com.xm.cmycontrol.adsource.IFullScreenVideoAd
import com.xm.cmycontrol.adsource.INativeAd
import com.xm.cmycontrol.adsource.IRewardVideoAd
import com.xm.cmycontrol.adsource.ISplashAd
import com.xm.cmycontrol.callback.AdReportCallBack
import com.xm.cmycontrol.callback.AdSchemeCallBack
import com.xm.cmycontrol.callback.RewardCallBack
import com.xm.cmycontrol.callback.SplashCallBack
import com.xm.cmycontrol.control.AdHolder
import com.xm.cmycontrol.control.BannerAdControl
import com.xm.cmycontrol.control.FullScreenVideoAdControl
import com.xm.cmycontrol.control.IAdControl
import com.xm.cmycontrol.control.NativeAdControl
import com.xm.cmycontrol.control.Position
import com.xm.cmycontrol.control.RewardVideoAdControl
import com.xm.cmycontrol.control.SplashAdControl
import com.xm.cmycontrol.control.black.BlackNativeAdControl
import com.xm.cmycontrol.control.black.BlackSplashAdControl
import com.xm.newcmysdk.CMYData
import com.xm.newcmysdk.bean.FusionData
import com.xm.newcmysdk.callback.SchemeCallBack

import java.util.HashMap

object CMYSDK {

    /**
     * Stays null until a callback delivers a map with more than two entries, so until then every
     * checkAdDataConfig call returns false and no control is created.
     */
    private var dataHashMap: HashMap<String, FusionData>? = null

    private var psData: FusionData? = null
    private var cpData: FusionData? = null

    /**
     * Assigned in initAllAdSource, before the scheme callbacks run.
     */
    @JvmStatic
    var appIdParameter: AdParameter? = null
    private var splashAdControl: IAdControl<ISplashAd>? = null
    private var rewardVideoAdControl: IAdControl<IRewardVideoAd>? = null
    private var fullScreenVideoAdControl: IAdControl<IFullScreenVideoAd>? = null
    private var nativeAdControl: IAdControl<INativeAd>? = null
    private var bannerAdControl: IAdControl<IBannerAd>? = null
    private var rewardCallBack: RewardCallBack? = null
    /**
     * This is only read after dataHashMap is non-null, and dataHashMap is set only inside init's
     * callback, which runs after this field is assigned.
     */
    private lateinit var adReportCallBack: AdReportCallBack

    /**
     * Set before the data request finishes, so a second init is ignored even when the first one
     * reported getFailed.
     */
    private var isInit = false
    @JvmStatic
    var isBlackBox = false
    @JvmStatic
    var gameActivityIsStop = false
        /**
         * Changed only by onStart and onStop.
         */
        private set
    @JvmStatic
    var ydk = "0"

    /**
     * When no cp or ps entry has been received, these fall back to "0", "1" and "0".
     */
    fun getCp() = cpData?.cp ?: "0"
    fun getLog() = cpData?.log ?: "1"
    fun getAc() = psData?.ac ?: "0"

    fun init(
        activity: Activity,
        adParameter: AdParameter,
        isBlackBox: Boolean,
        adSchemeCallBack: AdSchemeCallBack,
        adReportCallBack: AdReportCallBack
    ) {
        if (isInit) return
        isInit = true
        CMYSDK.isBlackBox = isBlackBox
        CMYSDK.adReportCallBack = adReportCallBack

        CMYData.getInstance()
            .initData(activity, object : SchemeCallBack {
                override fun getData(hashMap: HashMap<String, FusionData>, ydk: String) {
                    // A map with two or fewer entries, for example only ps and cp, is discarded,
                    // and any earlier map is kept.
                    if (hashMap.size > 2) {
                        dataHashMap = hashMap
                    }
                    Log.e("shadowView", dataHashMap.toString())
                    // psData and cpData are replaced only when their key is present; otherwise the
                    // earlier values remain.
                    dataHashMap?.apply {
                        if (containsKey(KEY_PS)) {
                            psData = get(KEY_PS)
                        }
                        if (containsKey(KEY_CP)) {
                            cpData = get(KEY_CP)
                        }
                    }

                    CMYSDK.ydk = ydk
                    Log.e("CMY", "后台返回 ydk 值 = $ydk")
                    // The ad sources are ready before the scheme callbacks below, so the caller
                    // can start initX calls from inside them.
                    initAllAdSource(activity, adParameter)
                    if (ydk == YDK_99) {
                        adSchemeCallBack.onlineSolution()
                    } else {
                        adSchemeCallBack.localPlan()
                    }
                    // This runs on both the success and the failure path, after the scheme or
                    // failure callback.
                    adSchemeCallBack.onPositioningCallBack(ydk)
                }

                // Nothing is stored and no ad source is set up here, so later initX and showX
                // calls stay no-ops.
                override fun getFailed(message: String, ydk: String) {
                    adSchemeCallBack.getFailed(message)
                    adSchemeCallBack.onPositioningCallBack(ydk)
                }
            })
    }

    // 初始化 三方 sdk
    internal fun initAllAdSource(context: Context, adParameter: AdParameter) {
        appIdParameter = adParameter
        Routers.getInstance().initAD(context)
    }

    private fun initSplash(
        activity: Activity,
        adParameter: AdParameter,
        adContainer: ViewGroup,
        callBack: SplashCallBack,
        isStartSchedule: Boolean
    ) {
        // Only the first call builds the control; the container and callback passed in later calls
        // are ignored by this step.
        if (null != splashAdControl) return
        dataHashMap?.apply {
            splashAdControl = if (isBlackBox) BlackSplashAdControl(adContainer, callBack)
            else SplashAdControl(adContainer, callBack)

            // The !! relies on showSplash having already checked through checkAdDataConfig that
            // KEY_SPLASH has an entry.
            splashAdControl?.initAd(
                activity,
                AdHolder(get(KEY_SPLASH)!!, adParameter, null, isStartSchedule),
                adReportCallBack
            )
        }
    }

    /**
     * 显示 闪屏
     */
    fun showSplash(
        activity: Activity,
        adParameter: AdParameter,
        adContainer: ViewGroup,
        callBack: SplashCallBack
    ) {
        // Closing at once lets the caller continue as if the splash had ended when splash is not
        // configured.
        if (!checkAdDataConfig(KEY_SPLASH, "splash")) {
            callBack.onAdClose()
            return
        }
        // 初始化闪屏
        initSplash(activity, adParameter, adContainer, callBack, false)
        // 创建广告容器
        splashAdControl?.createAdContainer(adContainer, null)
        // The container is created again on every show, while the control itself is built only
        // once.
        splashAdControl?.showAd(activity, "splash")
    }

    /**
     * 初始化 Banner 广告
     * @param isTop 是否上方
     * @param isLandscape 是否横向
     * @param marginRight 右边边距
     */
    fun initBanner(
        activity: Activity,
        adParameter: AdParameter,
        isTop: Boolean, isLandscape: Boolean, marginRight: Int
    ) {
        // The config check runs before the existing-control check, so a missing config always
        // logs.
        if (!checkAdDataConfig(KEY_BANNER, "banner")) return
        if (null != bannerAdControl) return
        dataHashMap?.apply {
            // Only the right margin is passed; the other margins keep Position's defaults.
            val position = Position(isTop, isLandscape, right = marginRight)
            bannerAdControl = BannerAdControl()

            bannerAdControl?.initAd(
                activity,
                AdHolder(get(KEY_BANNER)!!, adParameter, position, true),
                adReportCallBack
            )
        }
    }

    /**
     * 显示 Banner
     */
    fun showBanner(activity: Activity) {
        // The ad point is an empty string, and nothing happens before initBanner has created a
        // control.
        bannerAdControl?.showAd(activity, "")
    }

    fun hideBanner() {
        bannerAdControl?.hideAd()
    }

    fun initRewardVideo(
        activity: Activity,
        adParameter: AdParameter,
        isStartSchedule: Boolean,
        callBack: RewardCallBack
    ) {
        // Kept so that a reward asked for without a configured control is still answered.
        rewardCallBack = callBack
        // The callback was stored above before this check, so showRewardVideo can still report a
        // failure when this returns early.
        if (!checkAdDataConfig(KEY_REWARD, "reward video")) return
        if (null != rewardVideoAdControl) return
        dataHashMap?.apply {
            rewardVideoAdControl = RewardVideoAdControl(callBack)
            rewardVideoAdControl?.initAd(
                activity,
                AdHolder(get(KEY_REWARD)!!, adParameter, null, isStartSchedule),
                adReportCallBack
            )
        }
    }

    /**
     * 显示 激励广告
     */
    fun showRewardVideo(activity: Activity, adPoint: String) {
        // With no control, the elvis branch sends rewardFailed to the callback stored by
        // initRewardVideo; with neither stored, nothing happens.
        rewardVideoAdControl?.showAd(activity, adPoint) ?: rewardCallBack?.rewardFailed("抱歉暂无广告")
    }

    /**
     * 初始化 全屏视频
     */
    fun initFullScreenVideo(
        activity: Activity,
        adParameter: AdParameter,
        isStartSchedule: Boolean
    ) {
        if (!checkAdDataConfig(KEY_FULL, "full screen video")) return
        if (null != fullScreenVideoAdControl) return
        dataHashMap?.apply {
            fullScreenVideoAdControl = FullScreenVideoAdControl()

            fullScreenVideoAdControl?.initAd(
                activity,
                AdHolder(get(KEY_FULL)!!, adParameter, null, isStartSchedule),
                adReportCallBack
            )
        }
    }

    /**
     * 显示 全屏视频
     */
    fun showFullScreenVideo(activity: Activity, adPoint: String) {
        // This does nothing if initFullScreenVideo returned early.
        fullScreenVideoAdControl?.showAd(activity, adPoint)
    }

    /**
     * 初始化 Native 广告
     * left, top, right, bottom: 广告位置边距
     */
    fun initNative(
        activity: Activity,
        adParameter: AdParameter,
        isStartSchedule: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        if (!checkAdDataConfig(KEY_NATIVE, "native")) return
        if (null != nativeAdControl) return
        dataHashMap?.apply {
            val position = Position(left = left, top = top, right = right, bottom = bottom)
            // isBlackBox is read when the control is built, so changing it afterwards does not
            // swap an existing control.
            nativeAdControl = if (isBlackBox) BlackNativeAdControl() else NativeAdControl()
            nativeAdControl?.initAd(
                activity,
                AdHolder(get(KEY_NATIVE)!!, adParameter, position, isStartSchedule),
                adReportCallBack
            )
        }
    }

    /**
     * 显示Native 广告
     * @param adPoint 广告点位
     */
    fun showNative(activity: Activity, adPoint: String) {
        nativeAdControl?.showAd(activity, adPoint)
    }

    /**
     * 隐藏 Native 广告
     */
    fun hideNative() {
        nativeAdControl?.hideAd()
    }

    /**
     * 检查广告数据配置
     */
    private fun checkAdDataConfig(key: String, msg: String): Boolean {
        // Returns false while no configuration map has been accepted.
        val map = dataHashMap ?: return false
        // A missing key, a null adSource and an empty adSource all count as unconfigured.
        return if (map[key]?.adSource.isNullOrEmpty()) {
            Log.e("CMY", "后台未配置 $msg 广告数据!!!")
            false
        } else true
    }

    /**
     * 初始化 Ad SDK
     */
    fun application(application: Application) {
        Routers.getInstance().init(application)
    }

    @JvmStatic
    fun onStart() {
        gameActivityIsStop = false
    }

    @JvmStatic
    fun onStop() {
        // The native ad is hidden before the flag is set; onStart clears the flag but does not
        // show the ad again.
        hideNative()
        gameActivityIsStop = true
    }

}
