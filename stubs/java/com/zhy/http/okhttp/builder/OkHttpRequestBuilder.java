// Stand-in for okhttputils 2.5.1 (com.zhy.http.okhttp): the self-typed base of the request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected final Request.Builder request = new Request.Builder();

    public T url(String url) {
        request.url(url);
        return (T) this;
    }

    public T addHeader(String key, String val) {
        request.addHeader(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
