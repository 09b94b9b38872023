/*
 * Reads the add-address response body once as a string, logs it, and maps it with Gson onto
 * AddressReviewGson for the subclass's handlers.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AddAddressCallBack extends Callback<AddressReviewGson> {
    @Override
    public AddressReviewGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("添加地址返回的:", string);
        Gson gson = new Gson();
        AddressReviewGson result = gson.fromJson(string, AddressReviewGson.class);
        return result;
    }
}
