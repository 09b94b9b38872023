/*
 * Parses the showcase sample reply into SampleGson, logging the raw body first. Exceptions from
 * Gson pass straight to the caller.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SampleCallBack extends Callback<SampleGson> {



    @Override
    public SampleGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("优惠商品返回:",string);
        SampleGson result = new Gson().fromJson(string,SampleGson.class);
        return result;
    }
}
