/*
 * Construction fires three asynchronous requests, for areas, categories and index data. Each
 * successful callback stores its result in the MyApplication singleton. The constructor returns
 * before any of them completes, and the callbacks may arrive in any order. Failures are dropped,
 * apart from a printed stack trace for areas, so a stored value can stay unset.
 */
package com.sg.soldaza.common.util;

import android.content.Context;

import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.domain.Area;
import com.sg.soldaza.common.domain.AreaCallBack;
import com.sg.soldaza.common.domain.CateCallBack;
import com.sg.soldaza.common.domain.CateGson;
import com.sg.soldaza.common.domain.IndexCallBack;
import com.sg.soldaza.common.domain.IndexGson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ArrayUtil {
	/**
	 * Kept so the area callback can hand it to UpdateRegion.
	 */
	private Context context;

	public ArrayUtil(Context context) {
		this.context = context;
		getArea();
		getCate();
		getHot();
	}

	private void getCate() {
		String url = Url.IP + Url.CATE;
		OkHttpUtils.get().url(url).build().execute(new CateCallBack() {

			@Override
			public void onError(Call call, Exception e) {
			}

			@Override
			public void onResponse(CateGson response) {
				// Category data is cached whenever a non-null response arrives; no status check is
				// made, unlike getHot.
				if (response != null) {
					MyApplication.getInstance().setCateGson(response);
				}
			}
		});
	}

	private void getHot() {
		String url = Url.IP + Url.IndexInfo1;
		OkHttpUtils.get().url(url).build().execute(new IndexCallBack() {

			@Override
			public void onError(Call call, Exception e) {
			}

			@Override
			public void onResponse(IndexGson response) {
				// Only status 1 is treated as success for the index data.
				if (response != null && response.getStatus() == 1) {
					MyApplication.getInstance().setIndexGson(response);
				}
			}
		});
	}

	private void getArea() {
		String url = Url.IP + Url.GETAREA;
		OkHttpUtils.post().url(url).build().execute(new AreaCallBack() {

			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(List<Area> response) {
				// An empty area list is neither cached nor persisted; a non-empty one is also
				// handed to UpdateRegion, which writes it to the database on a background thread.
				if (response.size() != 0) {
					MyApplication.getInstance().setAreas(response);
					UpdateRegion.update(response, context);
				}
			}
		});
	}
}
