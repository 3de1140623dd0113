// Stand-in for the HTTP client's Response: not the real library; the answer's body and, on a
// failure, its cause.
package com.xmhttp.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The answer's body; null when no answer came. */
    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
