/*
 * Turns an attribute response into one AttrCall for filtering. Gson parses the JSON first. Brand
 * entries, then each spe group's entries, then price entries are tagged with a group label and pid
 * and added in that order to one flat list. At the same time it records each group's selected url
 * and counts the groups.
 */
package com.sg.soldaza.common.domain;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public abstract class AttrCallBack extends Callback<AttrCall> {
    @Override
    public AttrCall parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        Log.d("Attr所返回的数据", string);
        Gson gson = new Gson();
        AttrGsonIndex attrGsonIndex = gson.fromJson(string, AttrGsonIndex.class);
        // If the response has no result object, the next steps throw, and the exception leaves
        // parseNetworkResponse.
        AttrGson attrGson = attrGsonIndex.getResult();
        // Maps a group's pid to the url of its entry with selected == 1; when a group has several
        // selected entries, the last one wins.
        Map<Integer, String> map = new HashMap<Integer, String>();
        AttrCall attrCall = new AttrCall();
        List<Attr.AttrlistEntity> attrlistEntities = new ArrayList<Attr.AttrlistEntity>();
        // Counts one group for a non-empty brand list, one for each spe group even when its
        // attrlist is null, and one for a non-empty price list. For example, 3 brands, 2 spe
        // groups and an empty price list give 1 + 2 + 0 = 3.
        int size = 0;
        if (attrGson.getBrands() != null) {
            for (int j = 0; j < attrGson.getBrands().size(); j++) {
                attrGson.getBrands().get(j).setHname("品牌");
                attrGson.getBrands().get(j).setPid(1);
                attrlistEntities.add(attrGson.getBrands().get(j));
                if (attrGson.getBrands().get(j).getSelected() == 1) {
                    map.put(1, attrGson.getBrands().get(j).getUrl());
                }
            }
            if (attrGson.getBrands().size() != 0) {
                size++;
            }
        }
        if (attrGson.getSpe() != null) {
            for (int i = 0; i < attrGson.getSpe().size(); i++) {
                Attr attr = attrGson.getSpe().get(i);
                size ++;
                List<Attr.AttrlistEntity> attrlists = attr.getAttrlist();
                if (attrlists != null) {
                    for (int j = 0; j < attrlists.size(); j++) {
                        attrlists.get(j).setHname(attr.getFilterattrname());
                        // Spe group i gets pid i + 5, so the first is 5 and none collide with
                        // brand's 1 or price's 2.
                        attrlists.get(j).setPid(i + 5);
                        attrlistEntities.add(attrlists.get(j));
                        if (attrlists.get(j).getSelected() == 1) {
                            map.put(i + 5, attrlists.get(j).getUrl());
                        }
                    }
                }
            }
        }
        if (attrGson.getPrice() != null) {
            for (int j = 0; j < attrGson.getPrice().size(); j++) {
                attrGson.getPrice().get(j).setHname("价格");
                attrGson.getPrice().get(j).setPid(2);
                attrlistEntities.add(attrGson.getPrice().get(j));
                if (attrGson.getPrice().get(j).getSelected() == 1) {
                    map.put(2, attrGson.getPrice().get(j).getUrl());
                }
            }
            if (attrGson.getPrice().size() != 0) {
                size++;
            }
        }
        // The entries are changed in place, so the hname and pid set above sit on the same objects
        // the parsed lists hold.
        attrCall.setAttrlistEntities(attrlistEntities);
        attrCall.setSize(size);
        attrCall.setMap(map);
        return attrCall;
    }
}
