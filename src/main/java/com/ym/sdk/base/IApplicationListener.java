package com.ym.sdk.base;

import android.content.Context;
import android.content.res.Configuration;

/**
 * An application proxy named in R.string.APP_PROXY_NAME: YMSDK creates it and passes on the
 * host application's lifecycle hooks.
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);
}
