package com.sg.soldaza.common.domain;

import java.util.List;

/**
 * Holds a total count and GoodsItem rows; it does not extend BaseGson.
 */
public class GoodsGson {

    private int total;
    private List<GoodsItem> rows;

    public int getTotal() {
        return total;
    }

    public List<GoodsItem> getRows() {
        return rows;
    }
}
