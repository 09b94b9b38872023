/*
 * Decodes a response into ShipFreeGson with a new Gson per call, logging the raw body first; the
 * body string is read once and reused for both the log and the parse.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ShipfreeCallBack extends Callback<ShipFreeGson> {
	@Override
	public ShipFreeGson parseNetworkResponse(Response response) throws Exception {
		String html = response.body().string();
		Log.d("这边支付返回的", html);
		return new Gson().fromJson(html, ShipFreeGson.class);
	}
}
