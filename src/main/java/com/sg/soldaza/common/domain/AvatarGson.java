package com.sg.soldaza.common.domain;

/**
 * Response shape that adds a User result to BaseGson's status and msg.
 */
public class AvatarGson extends BaseGson {

    private User result;

    public User getResult() {
        return result;
    }
}
