/*
 * Parses the discounted-goods reply in two layers. The body maps to a GoodsResult envelope, and
 * only its inner GoodsGson is returned, so the envelope's own status fields are not passed on. The
 * result is null when the key result is missing.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 优惠商品返回
 */
public abstract class GoodsCallBack extends Callback<GoodsGson> {

    @Override
    public GoodsGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("优惠商品返回:",string);
        GoodsResult result = new Gson().fromJson(string,GoodsResult.class);
        return result.getResult();
    }
}
