/*
 * An envelope for the goods-detail reply. Gson fills result from the JSON key result.
 */
package com.sg.soldaza.common.domain;

public class GoodsDetailGson extends BaseGson {


    private GoodsDetail result;

    public GoodsDetail getResult() {
        return result;
    }

    public void setResult(GoodsDetail result) {
        this.result = result;
    }
}
