/*
 * An envelope whose result is a list of ProItem. It is null, not empty, when the key is missing.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

//项目汇合的gson
public class ProItemGson extends BaseGson {

    private List<ProItem> result;

    public List<ProItem> getResult() {
        return result;
    }

    public void setResult(List<ProItem> result) {
        this.result = result;
    }
}
