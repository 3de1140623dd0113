/*
 * Application hook whose only effect is in onProxyCreate, which switches statistics reporting to
 * the alternate endpoint through SmallProgramMain.newReport, which sets Urls.isNewReport; the
 * base-context and configuration callbacks do nothing.
 */
package com.xm.smallprogram;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.xm.smallprograminterface.Log;
import com.xm.smallprograminterface.SmallProgramMain;
import com.ym.sdk.base.IApplicationListener;
import com.ym.sdk.utils.LogUtil;

public class SmallProgramProxyApplication extends Application implements IApplicationListener  {
    private static String TAG = "edlog_smallprogram";
    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyCreate() {
        Log.e(TAG,"XWApplication");
        LogUtil.e("newReport");
        SmallProgramMain.getInstance().newReport();

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
