/*
 * Parses the home page reply into IndexGson after dropping the first three characters of the body.
 * Any failure inside the try, including the substring call, is logged and swallowed, so the method
 * returns null instead of throwing.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class IndexCallBack extends Callback<IndexGson> {

    @Override
    public IndexGson parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("首页返回的:",string);
        IndexGson data = null;
        try {
            //跳过返回内容开头的3个字符再解析
            data = new Gson().fromJson(string.substring(3),IndexGson.class);
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text null before it is
            // logged.
            Log.d("解析出错了",String.valueOf(e.getMessage()));
        }
        return data;
    }
}
