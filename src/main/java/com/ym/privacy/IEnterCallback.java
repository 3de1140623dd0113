package com.ym.privacy;

/**
 * The answer of the privacy dialog: enter() once consent is given, close() when it is refused.
 */
public interface IEnterCallback {

    void enter();

    void close();
}
