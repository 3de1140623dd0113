package com.xm.cmycontrol.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.xm.cmycontrol.R

object AppUtils {

    /**
     * Adds the native ad layout over the activity's content with the given margins in pixels,
     * hidden, and returns it.
     */
    @JvmStatic
    fun newNativeView(activity: Activity, left: Int, top: Int, right: Int, bottom: Int): View {
        val content: ViewGroup = activity.findViewById(android.R.id.content)!!
        val view = activity.layoutInflater.inflate(R.layout.native_ad_layout, content, false)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.setMargins(left, top, right, bottom)
        view.visibility = View.GONE
        content.addView(view, params)
        return view
    }
}
