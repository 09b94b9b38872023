/*
 * Unlike the other envelopes here, the list sits under sampleList, so Gson fills it only from a
 * JSON key named sampleList, not result. Otherwise it stays null.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

//招商样板的Gson
public class SampleGson extends BaseGson {

    private List<SampleGoods> sampleList;

    public List<SampleGoods> getSampleList() {
        return sampleList;
    }

    public void setSampleList(List<SampleGoods> sampleList) {
        this.sampleList = sampleList;
    }
}
