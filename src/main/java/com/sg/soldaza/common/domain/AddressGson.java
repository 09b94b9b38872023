package com.sg.soldaza.common.domain;

import java.util.List;

/**
 * Response shape that adds a list of Address entries to BaseGson's status and msg.
 */
public class AddressGson extends BaseGson {

    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }
}
