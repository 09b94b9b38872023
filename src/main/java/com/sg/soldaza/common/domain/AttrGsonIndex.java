/*
 * Outer Gson wrapper whose result holds the AttrGson filter data, next to BaseGson's fields.
 */
package com.sg.soldaza.common.domain;

public class AttrGsonIndex extends BaseGson {
    private AttrGson result;

    public AttrGson getResult() {
        return result;
    }

    public void setResult(AttrGson result) {
        this.result = result;
    }
}
