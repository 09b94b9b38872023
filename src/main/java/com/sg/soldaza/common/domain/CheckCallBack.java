/*
 * An abstract callback that reads the whole response body and parses it straight into a CheckGson,
 * with no logging and no error handling.
 */
package com.sg.soldaza.common.domain;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

//检测折扣活动
public abstract class CheckCallBack extends Callback<CheckGson> {



    @Override
    public CheckGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        return new Gson().fromJson(string,CheckGson.class);
    }
}
