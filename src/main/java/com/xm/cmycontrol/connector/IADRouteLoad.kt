package com.xm.cmycontrol.connector

/**
 * A route class that adds its source's ad objects: ad type -> source name -> ad object.
 */
interface IADRouteLoad {
    fun onNewAD(routerADs: HashMap<String, HashMap<String, Any>>)
}
