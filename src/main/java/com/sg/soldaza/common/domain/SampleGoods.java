/*
 * Read-only record of five goods strings that only reflection can fill. status is a String rather
 * than a number, so compare it as text.
 */
package com.sg.soldaza.common.domain;

public class SampleGoods {

    private String goods_name;
    private String goods_thumb;
    private String goods_des;
    private String goods_attr;
    private String status;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_des() {
        return goods_des;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getStatus() {
        return status;
    }
}
