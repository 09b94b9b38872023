package com.sg.soldaza.common.domain;

/**
 * Holds the status and msg fields shared by the response classes that extend it, exposed through
 * getters only.
 */
public class BaseGson {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
