package com.xm.cmycontrol.connector

/**
 * A route class that registers its SDK's start class under a path such as "/gdt/init".
 */
interface IRouteLoad {
    fun onInitAD(pathADS: HashMap<String, Class<out InitAD>>)
}
