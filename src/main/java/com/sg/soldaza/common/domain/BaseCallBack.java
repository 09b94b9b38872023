/*
 * Logs a response body and parses it into a bare BaseGson, for calls that only need the shared
 * fields; Gson drops any other JSON keys.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BaseCallBack extends Callback<BaseGson> {
    @Override
    public BaseGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("这边提交返回的",string);
        Gson gson = new Gson();
        BaseGson gsonIndex = gson.fromJson(string, BaseGson.class);
        return gsonIndex;
    }
}
