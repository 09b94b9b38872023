// Stand-in for okhttputils 2.5.1 (com.zhy.http.okhttp): sends a request through OkHttp, parses on OkHttp's thread, reports on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Unlike the library, this stub never calls the callback's onBefore or onAfter hooks around
     * the request.
     */
    public void execute(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed , reponse's code is : " + response.code());
                    }
                    final Object result = callback.parseNetworkResponse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.body().close();
                }
            }

            private void fail(final Call call, Exception e) {
                // An exception with a null message is wrapped in an IOException built from its
                // toString(); the library passes the exception to onError unchanged.
                final Exception error = e.getMessage() != null ? e : new IOException(e.toString(), e);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, error);
                    }
                });
            }
        });
    }
}
