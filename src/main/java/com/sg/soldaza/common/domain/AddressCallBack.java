/*
 * Reads a region response body once as a string, logs it, and maps it with Gson onto AddressGson,
 * which is passed unchanged to the subclass.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AddressCallBack extends Callback<AddressGson> {
    @Override
    public AddressGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("地区返回的结果", string);
        Gson gson = new Gson();
        AddressGson result = gson.fromJson(string, AddressGson.class);
        return result;
    }
}
