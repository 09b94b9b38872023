/*
 * An envelope whose result is one OrderInfo, filled from the JSON key result.
 */
package com.sg.soldaza.common.domain;

public class OrderInfoGson extends BaseGson {

    private OrderInfo result;

    public OrderInfo getResult() {
        return result;
    }

    public void setResult(OrderInfo result) {
        this.result = result;
    }
}
