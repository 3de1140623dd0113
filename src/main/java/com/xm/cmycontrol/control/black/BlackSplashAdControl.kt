package com.xm.cmycontrol.control.black

import android.view.ViewGroup

import com.xm.cmycontrol.callback.SplashCallBack
import com.xm.cmycontrol.control.SplashAdControl

/**
 * The splash control of black-box mode: it shows the splash as SplashAdControl does.
 */
class BlackSplashAdControl(adContainer: ViewGroup, callBack: SplashCallBack) : SplashAdControl(adContainer, callBack)
