/*
 * Serializes cart items into {"goodmess":[{"goods_id","attr_id","count","firstcatid"}, ...]}, one
 * entry per item in list order. An empty list gives {"goodmess":[]}.
 */
package com.sg.soldaza.common.util;

import com.sg.soldaza.common.domain.CarItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderJsonUtil {

	public static String getJSON(List<CarItem> caritems) {
		JSONObject object = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (CarItem ca : caritems) {

				JSONObject o = new JSONObject();
				o.put("goods_id", ca.getGoodsid());
				// Any item without attribute ids makes the whole result an empty string,
				// discarding the entries built so far.
				if(ca.getAttrids()==null){
					return "";
				}
				o.put("attr_id", ca.getAttrids());
				o.put("count", ca.getNum());
				o.put("firstcatid", ca.getCatid());
				array.put(o);
			}
			object.put("goodmess", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
}
