/*
 * Parses the goods-detail reply into GoodsDetailGson, whose result holds one GoodsDetail. The raw
 * body is logged first under a fixed tag.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

//商品详情返回
public abstract class DetailBack extends Callback<GoodsDetailGson> {


    @Override
    public GoodsDetailGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("商品详情",string);
        return   new Gson().fromJson(string, GoodsDetailGson.class);
    }
}
