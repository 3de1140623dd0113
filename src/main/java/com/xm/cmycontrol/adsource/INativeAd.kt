/*
 * Native ad adapter; showAd puts the loaded ad into the container given.
 */
package com.xm.cmycontrol.adsource

import android.view.ViewGroup

interface INativeAd : IAdSource {
    fun showAd(adContainer: ViewGroup)
}
