// Stand-in for the HTTP client's OkGo entry point (a repackaged client that is not served): not
// the real library; a small working replacement over OkHttp with only what ModelImpl calls.
package com.xmhttp.okgo;

import com.xmhttp.okgo.request.PostRequest;

public class OkGo {

    /** A form-encoded POST to url. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
