/*
 * Reads the attribute-detail body once as a string, logs it, and maps it with Gson onto
 * AtrrDetailGson for the subclass's handlers.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AttrDetailCallBack extends Callback<AtrrDetailGson> {
    @Override
    public AtrrDetailGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("Attr的返回结果", string);
        Gson gson = new Gson();
        AtrrDetailGson attrgson = gson.fromJson(string, AtrrDetailGson.class);
        return attrgson;
    }
}
