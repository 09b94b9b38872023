/*
 * Parses the order-detail reply into OrderDetail using a new Gson instance, logging the raw body
 * first. Parse failures are thrown to the caller unchanged.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

//订单详情
public abstract class OrdetailCallBack extends Callback<OrderDetail> {



    @Override
    public OrderDetail parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("地区返回的结果",string);
        Gson gson = new Gson();
        OrderDetail result = gson.fromJson(string,OrderDetail.class);
        return result;
    }
}
