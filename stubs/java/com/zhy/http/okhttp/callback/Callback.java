// Stand-in for okhttputils 2.5.1 (com.zhy.http.okhttp): the callback the app extends (parse on OkHttp's thread, results on the main thread).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
