package com.xm.cmycontrol.connector

import android.content.Context

/**
 * Starts one ad SDK with the app id that the channel gives it.
 */
interface InitAD {
    fun init(context: Context, appId: String)
}
