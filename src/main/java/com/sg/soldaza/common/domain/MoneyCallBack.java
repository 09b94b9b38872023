/*
 * Parses the balance and commission reply into MoneyGson, logging the raw body first. Parse errors
 * are not caught and leave parseNetworkResponse as exceptions.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 余额和佣金的解析
 */
public abstract class MoneyCallBack extends Callback<MoneyGson> {



    @Override
    public MoneyGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("优惠商品返回:",string);
        MoneyGson result = new Gson().fromJson(string, MoneyGson.class);
        return result;
    }
}
