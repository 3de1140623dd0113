package com.xm.cmycontrol.control

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.xm.cmycontrol.R
import com.xm.cmycontrol.adsource.IBannerAd
import com.xm.cmycontrol.utils.UIHandler
import com.xm.smallprograminterface.Log

/**
 * The banner at the top or the bottom of the activity. A source that fails hands over to the
 * next one, once round all sources; a ready banner starts the round again.
 */
class BannerAdControl : BaseAdControl<IBannerAd>() {
    private var bannerView: View? = null
    private var bannerContainer: ViewGroup? = null
    private var retryNum = 0

    override fun myAdType(): String {
        return "banner"
    }

    override fun createAdContainer(adContainer: ViewGroup?, position: Position?) {
        if (position == null) return
        val activity = mActivity ?: return
        bannerView = activity.layoutInflater.inflate(R.layout.banner_layout, null)
        bannerContainer = bannerView?.findViewById(R.id.banner_container)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (position.isTop) Gravity.TOP else Gravity.BOTTOM
        )
        params.rightMargin = position.marginRight
        bannerView?.visibility = View.GONE
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(bannerView, params)
    }

    override fun showAd(activity: Activity?, adPoint: String) {
        this.adPoint = adPoint
        UIHandler.post {
            bannerView?.visibility = View.VISIBLE
            showInContainer()
        }
        reportEvent("oncall")
    }

    /**
     * The current source's banner replaces the one shown before.
     */
    private fun showInContainer() {
        bannerContainer?.let {
            it.removeAllViews()
            currAdSource?.showAd(it)
        }
    }

    override fun hideAd() {
        UIHandler.post {
            bannerView?.visibility = View.GONE
        }
    }

    override fun loadAd() {
        currAdSource?.loadAd()
    }

    /**
     * CMYSDK starts the banner's schedule: the banner shows once it is set up (the app hides it
     * again when its main screen shows none).
     */
    override fun startSchedule(time: Int, isStart: Boolean) {
        if (isStart) showAd(mActivity, "")
    }

    override fun onReady(adSource: String) {
        retryNum = 0
    }

    override fun onFailed(adSource: String, errCode: String, errMsg: String) {
        retryNum++
        if (retryNum >= adSources.size) {
            Log.e("CMY", "banner 所有广告源都加载失败!!!")
            retryNum = 0
            return
        }
        chooseAdSource(true)
        loadAd()
        UIHandler.post {
            if (bannerView?.visibility == View.VISIBLE) {
                showInContainer()
            }
        }
    }

    override fun onShow(adSource: String) {
    }

    override fun onClose(adSource: String) {
        hideAd()
    }

    override fun onClick(adSource: String) {
    }
}
