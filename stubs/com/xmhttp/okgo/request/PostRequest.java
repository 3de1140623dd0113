// Stand-in for the HTTP client's PostRequest: not the real library; a form-encoded POST built on
// OkHttp, with only the members ModelImpl calls.
package com.xmhttp.okgo.request;

import com.xmhttp.okgo.adapter.Call;
import com.xmhttp.okgo.callback.StringCallback;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostRequest<T> {
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private OkHttpClient client;
    private StringCallback callback;

    public PostRequest(String url) {
        this.url = url;
    }

    /** Adds a form field; fields go out in the order they were added. */
    public PostRequest<T> params(String key, String value) {
        form.add(key, value == null ? "" : value);
        return this;
    }

    public PostRequest<T> client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** Kept for a Call's execute(null); execute(cb) answers the callback it is given. */
    public void setCallback(StringCallback callback) {
        this.callback = callback;
    }

    public Call<T> adapt() {
        OkHttpClient c = client != null ? client : new OkHttpClient();
        return new Call<>(c.newCall(new Request.Builder().url(url).post(form.build()).build()), callback);
    }

    public void execute(StringCallback callback) {
        adapt().execute(callback);
    }
}
