/*
 * Gson model for an attribute-detail response: the goods id it belongs to plus a result list of
 * GoodsDetail.SpeEntity entries, next to BaseGson's fields.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

public class AtrrDetailGson extends BaseGson {
   private int goodsid;
   private List<GoodsDetail.SpeEntity> result;

    public List<GoodsDetail.SpeEntity> getResult() {
        return result;
    }

    public void setResult(List<GoodsDetail.SpeEntity> result) {
        this.result = result;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }
}
