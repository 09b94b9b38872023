package com.sg.soldaza.common.domain;

/**
 * Response shape that adds a single addressid to BaseGson's status and msg.
 */
public class AddressReviewGson extends BaseGson {

    private int addressid;

    public int getAddressid() {
        return addressid;
    }
}
