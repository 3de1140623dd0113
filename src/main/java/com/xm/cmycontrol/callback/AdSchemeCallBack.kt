/*
 * Callbacks named for the online and local plans, positioning and failure.
 */
package com.xm.cmycontrol.callback

interface AdSchemeCallBack {
    fun onlineSolution()
    fun localPlan()
    fun onPositioningCallBack(ydk: String)
    fun getFailed(message: String)
}
