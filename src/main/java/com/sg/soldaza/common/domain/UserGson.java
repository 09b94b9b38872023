/*
 * Response wrapper whose result field holds the deserialized User.
 */
package com.sg.soldaza.common.domain;

public class UserGson extends BaseGson {

    private User result;

    public User getResult() {
        return result;
    }
}
