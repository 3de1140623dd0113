package com.ym.sdk.base;

/**
 * Callback for the game activity's events, kept by YMSDK.setActivityCallback.
 */
public interface IActivityCallback {
}
