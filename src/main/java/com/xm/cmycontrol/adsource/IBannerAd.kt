/*
 * Banner adapter: showAd puts the source's banner into the container given.
 */
package com.xm.cmycontrol.adsource

import android.view.ViewGroup

interface IBannerAd : IAdSource {
    fun showAd(adContainer: ViewGroup)
}
