/*
 * A home page envelope. result holds an IndexAdGoods read from the JSON key result, and it is null
 * if that key is absent.
 */
package com.sg.soldaza.common.domain;

/**
 *
 * 用于匹配json为javabean的类
*/
public class IndexGson extends BaseGson {

    private IndexAdGoods result;

    public IndexAdGoods getResult() {
        return result;
    }

    public void setResult(IndexAdGoods result) {
        this.result = result;
    }
}
