/*
 * Parses the project recommendation reply into ProItemGson after logging the raw body. JSON errors
 * are not caught here and leave the method as exceptions.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ProItemCallBack extends Callback<ProItemGson>{


    @Override
    public ProItemGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("项目推荐:",string);
        ProItemGson result = new Gson().fromJson(string, ProItemGson.class);
        return result;
    }
}
