/*
 * Full-screen video adapter; showAd plays the loaded video without a container.
 */
package com.xm.cmycontrol.adsource

interface IFullScreenVideoAd : IAdSource {
    fun showAd()
}
