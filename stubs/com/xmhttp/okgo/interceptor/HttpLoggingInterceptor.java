// Stand-in for the HTTP client's HttpLoggingInterceptor: not the real library; an OkHttp
// Interceptor that logs each call to java.util.logging under the given tag.
package com.xmhttp.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        StringBuilder log = new StringBuilder("--> " + request.method() + " " + request.url());
        if (printLevel != Level.BASIC) log.append('\n').append(request.headers());
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log.append('\n').append(buffer.readUtf8());
        }
        logger.log(colorLevel, log.toString());
        Response response = chain.proceed(request);
        log = new StringBuilder("<-- " + response.code() + " " + response.request().url());
        if (printLevel != Level.BASIC) log.append('\n').append(response.headers());
        if (printLevel == Level.BODY) log.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
        logger.log(colorLevel, log.toString());
        return response;
    }
}
