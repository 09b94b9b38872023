/*
 * An envelope for the order submit reply. result holds one OrderReview from the JSON key result.
 */
package com.sg.soldaza.common.domain;

public class OrderReviewGson extends BaseGson {

    private OrderReview result;

    public OrderReview getResult() {
        return result;
    }

    public void setResult(OrderReview result) {
        this.result = result;
    }
}
