/*
 * Reads the response body once as a string, logs it, and maps it with Gson onto ActivityDesGson;
 * subclasses supply the remaining okhttp callback handlers.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ActivityCallBack extends Callback<ActivityDesGson> {
    @Override
    public ActivityDesGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("会员返回:", string);
        Gson gson = new Gson();
        ActivityDesGson desGson = gson.fromJson(string, ActivityDesGson.class);
        return desGson;
    }
}
