/*
 * Parses the body into AreaGson and hands on only its result list of Area entries, which is null
 * if the JSON has no result field.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Response;

public abstract class AreaCallBack extends Callback<List<Area>> {
    @Override
    public List<Area> parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("地区返回的结果", string);
        Gson gson = new Gson();
        AreaGson areaGson = gson.fromJson(string, AreaGson.class);
        return areaGson.getResult();
    }
}
