/*
 * Maps a category response body with Gson onto CateGson without logging it; the subclass handles
 * the parsed result.
 */
package com.sg.soldaza.common.domain;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CateCallBack extends Callback<CateGson> {
    @Override
    public CateGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Gson gson = new Gson();
        CateGson result = gson.fromJson(string, CateGson.class);
        return result;
    }
}
