/*
 * An outer envelope whose result is a GoodsGson. GoodsCallBack parses into this and returns only
 * result.
 */
package com.sg.soldaza.common.domain;

/**
*
 * 用户灵活性返回的商品GSON匹配
*/
public class GoodsResult extends BaseGson {

    private GoodsGson result;


    public GoodsGson getResult() {
        return result;
    }

    public void setResult(GoodsGson result) {
        this.result = result;
    }
}
