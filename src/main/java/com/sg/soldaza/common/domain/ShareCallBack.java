/*
 * Turns an OkHttp response body into a ShareGson with Gson; subclasses supply onError and
 * onResponse.
 */
package com.sg.soldaza.common.domain;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ShareCallBack extends Callback<ShareGson> {
	@Override
	public ShareGson parseNetworkResponse(Response response) throws Exception {
		// string() reads the whole body and closes it, so the body can be consumed only once.
		String html = response.body().string();
		return new Gson().fromJson(html, ShareGson.class);
	}
}
