/*
 * Holds one ad entry, exposed through getters only; ImageHolder appends adcode to the image base
 * address to load the picture.
 */
package com.sg.soldaza.common.domain;

public class AdItem {

    private int linktype;
    private int attrid;
    private String addesc;
    private String adcode;

    public int getLinktype() {
        return linktype;
    }

    public int getAttrid() {
        return attrid;
    }

    public String getAddesc() {
        return addesc;
    }

    public String getAdcode() {
        return adcode;
    }
}
