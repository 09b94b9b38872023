/*
 * Reads the company reply body and parses it directly into CompanyGson. Any parse exception goes
 * to the caller of parseNetworkResponse.
 */
package com.sg.soldaza.common.domain;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CompanyCallBack extends Callback<CompanyGson> {

    @Override
    public CompanyGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        return new Gson().fromJson(string,CompanyGson.class);
    }
}
