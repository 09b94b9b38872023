/*
 * Parses the order-processing reply into OrderInfoGson. The try block only prints the stack trace
 * and then rethrows, so callers still get the original exception.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

//我的订单返回结果(已付款+待付款)
public abstract class OrderInfoCallBack extends Callback<OrderInfoGson> {



    @Override
    public OrderInfoGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("订单处理返回结果",string);
        Gson gson = new Gson();
        OrderInfoGson result = null;
        try {
            result = gson.fromJson(string,OrderInfoGson.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing lets the failure reach the Callback instead of returning null.
            throw e;
        }
        return result;
    }
}
