/*
 * Parses the member reply into MemberGson after logging the raw body. The body is read once into a
 * string because OkHttp allows only a single read.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 匹配会员
 */
public abstract class MemberCallBack extends Callback<MemberGson> {

    @Override
    public MemberGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("会员返回:",string);
        MemberGson result = new Gson().fromJson(string,MemberGson.class);
        return result;
    }
}
