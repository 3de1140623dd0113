package com.ym.sdk.base;

import android.app.Activity;

/**
 * A statistics plugin named in R.string.STATISTICS_PLUGINS.
 */
public interface IStats {

    void init(Activity activity);

    /**
     * Whether this plugin takes events of the given kind, e.g. "AS", "CMY", "GAME".
     */
    boolean isSupportMethod(String methodName);

    void reportEvent(String eventKind, String eventName, String... params);

    /**
     * A filter on what this plugin reports; plugins without filters ignore it.
     */
    default void addFilter(String filterName, String filterValue) {
    }
}
