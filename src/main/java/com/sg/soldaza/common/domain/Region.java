/*
 * Holds four region fields, each with a getter. Every field except region_type also has a setter,
 * so region_type stays 0 unless reflection fills it.
 */
package com.sg.soldaza.common.domain;

public class Region {

    private int region_id;
    private int parent_id;
    private String region_name;
    private int region_type;

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public int getRegion_type() {
        return region_type;
    }
}
