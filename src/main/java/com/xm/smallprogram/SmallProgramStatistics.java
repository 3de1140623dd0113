/*
 * Adapter that takes analytics calls from the host SDK and forwards them to
 * SmallProgramMain.statistics, using the Activity stored by init for every later report.
 * isSupportMethod limits which event kinds are accepted. addFilter turns a report_filtration
 * setting into a filter that drops every report of one event kind.
 */
package com.xm.smallprogram;

import android.app.Activity;

import com.xm.smallprograminterface.SmallProgramMain;
import com.ym.sdk.base.IStats;
import com.ym.sdk.utils.Arrays;
import com.ym.sdk.utils.LogUtil;

public class SmallProgramStatistics implements IStats {
  private Activity activity;
  private static final String TAG = "SmallProgramSDK";
  private static String[] supportedEvents = {"AS", "CMY", "GAME","NBSDK"};

  @Override
  public void init(Activity activity) {
    LogUtil.d("edlog_smallprogram", "smallProgram统计sdk初始化");
    this.activity = activity;
  }

  @Override
  public boolean isSupportMethod(String methodName) {
    return Arrays.contain(supportedEvents, methodName);
  }

  @Override
  public void reportEvent(String eventKind, String eventType, String... other) {
    LogUtil.d(TAG, "reportEvent: eventKind: " + eventKind + " eventType:" + eventType);
    // GAME events are reported only when eventType is also GAME and two extra values are given.
    if("GAME".equals(eventKind)){
      if("GAME".equals(eventType) && other.length >= 2){
        String menu = other[0];
        String operate = other[1];
        if(menu !=null && !"".equals(menu)){
          // The pattern is a regular expression, so the pipe is escaped; "shop|buy" becomes
          // "shop!buy".
          menu = menu.replaceAll("\\|","!");
        }
        if(operate !=null && !"".equals(operate)){
          operate = operate.replaceAll("\\|","!");
        }
        // Arguments shift one place: the kind sent is "GAME", menu goes as the type, operate as
        // the menu, and the four-letter text "null" as the operate value.
        SmallProgramMain.getInstance().statistics(activity, eventType, menu, operate,"null", null, null);
      }
      return;
    }
    // Other kinds need at least two extra values; with fewer, nothing is reported.
    if (other.length >= 2) {
      SmallProgramMain.getInstance().statistics(activity, eventKind, eventType, other[0], other[1], null, null);
    }
  }

  static void registerFilter(String filterEventKind) {
    if (filterEventKind == null) return;
    // Every call adds a new filter object, and the anonymous class keeps identity equality, so
    // registering the same kind twice leaves two filters that match it.
    SmallProgramMain.getInstance().addFiltration(new SmallProgramMain.ISmallFiltration() {

      @Override
      public boolean filter(String eventKind, String type, String operate, String value) {
        return filterEventKind.equals(eventKind);
      }
    });
  }

  @Override
  public void addFilter(String filterName, String filterValue) {
    if ("report_filtration".equals(filterName)) {
      registerFilter(filterValue);
    }
  }
}
