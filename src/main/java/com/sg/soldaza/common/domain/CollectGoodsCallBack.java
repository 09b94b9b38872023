/*
 * Parses the collect-goods reply into a CollectGoodsGson after logging the raw body. A JSON error
 * is not caught and leaves parseNetworkResponse as an exception.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

//收藏商品
public abstract class CollectGoodsCallBack extends Callback<CollectGoodsGson> {



    @Override
    public CollectGoodsGson parseNetworkResponse(Response response) throws Exception {
        // The body is read once into a string so the same text can be both logged and parsed,
        // because OkHttp allows only one read.
        String string = response.body().string();
        Log.d("收藏返回的",string);
        CollectGoodsGson result = new Gson().fromJson(string, CollectGoodsGson.class);
        return result;
    }
}
