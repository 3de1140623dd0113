/*
 * Tells the caller the splash showed, failed or closed, without any details.
 */
package com.xm.cmycontrol.callback

interface SplashCallBack {
    fun onAdShow()
    fun onAdFailed()
    fun onAdClose()
}
