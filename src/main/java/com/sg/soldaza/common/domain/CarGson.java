/*
 * Gson model for a cart response: BaseGson's fields plus goodids, kept as one string.
 */
package com.sg.soldaza.common.domain;

public class CarGson extends BaseGson {
    private String goodids;

    public String getGoodids() {
        return goodids;
    }

    public void setGoodids(String goodids) {
        this.goodids = goodids;
    }
}
