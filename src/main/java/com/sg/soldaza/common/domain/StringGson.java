/*
 * Adds two read-only fields to BaseGson: a String named result and a Wxdomain named resule.
 * Because the names differ, each field maps to its own key.
 */
package com.sg.soldaza.common.domain;

public class StringGson extends BaseGson {

    private String result;
    private Wxdomain resule;

    public String getResult() {
        return result;
    }

    public Wxdomain getResule() {
        return resule;
    }
}
