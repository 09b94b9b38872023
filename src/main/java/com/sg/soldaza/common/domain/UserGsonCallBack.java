/*
 * Reads the registration or login response body, logs it under a debug tag, and returns it decoded
 * by Gson as UserGson.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UserGsonCallBack extends Callback<UserGson>{


	@Override
	public UserGson parseNetworkResponse(Response response) throws Exception {
		String html = response.body().string();
		Log.d("注册,登录返回的", html);
		return new Gson().fromJson(html, UserGson.class);
	}

}
