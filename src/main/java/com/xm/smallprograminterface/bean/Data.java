/*
 * Holds the server's configuration response as read-only fields: the ydk value, an error code and
 * message kept as strings, and the kvvo list of key groups.
 */
package com.xm.smallprograminterface.bean;

import java.util.List;

/**
 * 服务器响应：{"ydk":"99","error":"0","errorMsg":"","kvvo":[...]}
 */
public class Data {
    private String ydk;
    private String error;
    private String errorMsg;
    private List<KvvoBean> kvvo;

    public String getYdk() {
        return ydk;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<KvvoBean> getKvvo() {
        return kvvo;
    }
}
