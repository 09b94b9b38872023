/*
 * Parses the my-orders reply into OrderGson using a fresh Gson on each call, logging the raw body
 * first. Any JSON error goes to the caller.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MyOrderCallBack  extends Callback<OrderGson> {


    @Override
    public OrderGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("我的订单结果",string);
        Gson gson = new Gson();
        OrderGson result = gson.fromJson(string,OrderGson.class);
        return result;
    }
}
