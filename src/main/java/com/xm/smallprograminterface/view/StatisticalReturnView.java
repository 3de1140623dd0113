/*
 * Callers implement both methods; each receives the server's message as text.
 */
package com.xm.smallprograminterface.view;

/**
 * 接收行为上报后服务器的回传信息
 */
public interface StatisticalReturnView {

    void onSuccess(String msg);

    void onFailure(String msg);
}
