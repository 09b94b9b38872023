/*
 * Gson model for the filter data inside an attribute response: brands and price are flat entry
 * lists, while spe is a list of Attr groups, each with its own entry list. AttrCallBack merges all
 * three into one list.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

public class AttrGson extends BaseGson {
    private List<Attr.AttrlistEntity> price;
    private List<Attr> spe;

    public List<Attr> getSpe() {
        return spe;
    }

    public void setSpe(List<Attr> spe) {
        this.spe = spe;
    }

    private List<Attr.AttrlistEntity> brands;

    public List<Attr.AttrlistEntity> getBrands() {
        return brands;
    }

    public void setBrands(List<Attr.AttrlistEntity> brands) {
        this.brands = brands;
    }

    public List<Attr.AttrlistEntity> getPrice() {
        return price;
    }

    public void setPrice(List<Attr.AttrlistEntity> price) {
        this.price = price;
    }

}
