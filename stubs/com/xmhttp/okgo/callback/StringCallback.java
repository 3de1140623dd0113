// Stand-in for the HTTP client's StringCallback: not the real library; the answer as text.
package com.xmhttp.okgo.callback;

import com.xmhttp.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** Base body: logs the failure. */
    public void onError(Response<String> response) {
        android.util.Log.w("OkGo", "request failed", response.getException());
    }
}
