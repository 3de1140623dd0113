// Stand-in for the HTTP client's adapter Call: not the real library; runs an OkHttp call and
// answers the callback on the main thread: a 2xx answer to onSuccess, a failure or any other
// status to onError. A call cancelled before its answer runs on the main thread answers nothing.
package com.xmhttp.okgo.adapter;

import android.os.Handler;
import android.os.Looper;

import com.xmhttp.okgo.callback.StringCallback;
import com.xmhttp.okgo.model.Response;

import java.io.IOException;

import okhttp3.Callback;

public class Call<T> {
    private final okhttp3.Call call;
    private final StringCallback defaultCallback;

    public Call(okhttp3.Call call, StringCallback defaultCallback) {
        this.call = call;
        this.defaultCallback = defaultCallback;
    }

    public void execute(StringCallback callback) {
        final StringCallback cb = callback != null ? callback : defaultCallback;
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                main.post(() -> {
                    if (!c.isCanceled()) cb.onError(new Response<>(null, e));
                });
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response r) throws IOException {
                boolean ok = r.isSuccessful();
                int code = r.code();
                String body = r.body().string();
                r.close();
                main.post(() -> {
                    if (c.isCanceled()) return;
                    if (ok) cb.onSuccess(new Response<>(body, null));
                    else cb.onError(new Response<>(body, new IOException("HTTP " + code)));
                });
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
