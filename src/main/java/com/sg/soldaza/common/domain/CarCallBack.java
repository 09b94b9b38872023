/*
 * Maps a cart response body with Gson onto CarGson without logging it; the subclass handles the
 * parsed result.
 */
package com.sg.soldaza.common.domain;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CarCallBack extends Callback<CarGson> {
    @Override
    public CarGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Gson gson = new Gson();
        CarGson result = gson.fromJson(string, CarGson.class);
        return result;
    }
}
