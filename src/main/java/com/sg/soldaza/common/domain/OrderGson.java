/*
 * Wraps a list of MyOrder records in a BaseGson subtype that only has a getter.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

public class OrderGson extends BaseGson {

    private List<MyOrder> orderList;

    public List<MyOrder> getOrderList() {
        return orderList;
    }
}
