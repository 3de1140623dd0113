package com.ym.sdk.permission;

public interface IPermission {

    /**
     * @param grantResultsValue 1 when every permission asked for is granted, else 0
     */
    void requestPermissionResult(int requestCode, String[] permissions, int grantResultsValue);

    void requestErrorCallback(int errorCode, String exception);
}
