/*
 * Reads a coupon-list response body once, logs it, and maps it with Gson onto BonusGson for the
 * subclass's handlers.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BonusCallBack extends Callback<BonusGson> {
    @Override
    public BonusGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("优惠券的返回", string);
        Gson gson = new Gson();
        BonusGson result = gson.fromJson(string, BonusGson.class);
        return result;
    }
}
