/*
 * Parses the order submit reply into OrderReviewGson, then logs both the raw body and the message
 * from getMsg, which OrderReviewGson inherits from BaseGson.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class OrderReviewCallBack extends Callback<OrderReviewGson> {




    @Override
    public OrderReviewGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("订单提交返回结果",string);
        Gson gson = new Gson();
        OrderReviewGson result = gson.fromJson(string,OrderReviewGson.class);
        Log.d("提交返回的gson",result.getMsg());
        return result;
    }
}
