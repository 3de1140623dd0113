package com.xm.cmycontrol

import android.app.Application
import android.content.Context

import com.xm.cmycontrol.connector.IADRouteLoad
import com.xm.cmycontrol.connector.IRouteLoad
import com.xm.cmycontrol.connector.InitAD
import com.xm.smallprograminterface.Log

/**
 * Holds what the route classes of routers/ register: the SDK start classes by path and the ad
 * objects by ad type and source name.
 */
class Routers private constructor() {

    private val pathADS = HashMap<String, Class<out InitAD>>()
    private val routerADs = HashMap<String, HashMap<String, Any>>()

    /**
     * Loads the route classes by name; a flavor without one of them just skips it.
     */
    fun init(application: Application) {
        for (name in ROUTE_CLASSES) {
            val route = try {
                Class.forName(name).getDeclaredConstructor().newInstance()
            } catch (e: ReflectiveOperationException) {
                Log.e("CMY", "路由未找到: $name")
                continue
            }
            if (route is IRouteLoad) route.onInitAD(pathADS)
            if (route is IADRouteLoad) route.onNewAD(routerADs)
        }
        Log.e("CMY", "路由加载完成: " + pathADS.keys + ", " + routerADs.keys)
    }

    /**
     * 初始化 三方 sdk: only those whose source has an app id in CMYSDK.appIdParameter.
     */
    fun initAD(context: Context) {
        for ((path, initClass) in pathADS) {
            val adSource = INIT_SOURCES[path] ?: continue
            val appId = CMYSDK.appIdParameter?.getId(adSource) ?: continue
            Log.e("CMY", "初始化 $path, appId = $appId")
            initClass.getDeclaredConstructor().newInstance().init(context, appId)
        }
    }

    /**
     * The ad object of [adSource] for [adType], or null when no route gave one.
     */
    fun getAD(adType: String, adSource: String): Any? = routerADs[adType]?.get(adSource)

    companion object {
        private val ROUTE_CLASSES = arrayOf(
            "com.xm.cmycontrol.routers.CSJADRouters",
            "com.xm.cmycontrol.routers.GDTADRouters",
            "com.xm.cmycontrol.routers.KSADRouters",
            "com.xm.cmycontrol.routers.NewCSJADADRouters",
            "com.xm.cmycontrol.routers.NewGDTADADRouters",
            "com.xm.cmycontrol.routers.NewKSADADRouters"
        )
        private val INIT_SOURCES = mapOf("/csj/init" to "c", "/gdt/init" to "y", "/ks/init" to "ks")

        private val instance = Routers()

        @JvmStatic
        fun getInstance() = instance
    }
}
