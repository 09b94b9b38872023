/*
 * Wraps a category list reply. Gson fills result from the JSON key of the same name.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

/**
 *
 *用于商品分类gson匹配
 */
public class CateGson extends BaseGson {


    private List<Cate> result;

    public List<Cate> getResult() {
        return result;
    }

    public void setResult(List<Cate> result) {
        this.result = result;
    }
}
