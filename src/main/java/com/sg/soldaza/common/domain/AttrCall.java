/*
 * Mutable holder that bundles a list of attribute values with an int size and an Integer-to-String
 * map, each set independently.
 */
package com.sg.soldaza.common.domain;

import java.util.List;
import java.util.Map;

public class AttrCall {

    private List<Attr.AttrlistEntity> attrlistEntities;
    /**
     * Stored apart from the list, so nothing here keeps it equal to the list's length.
     */
    private int size;
    /**
     * Keyed by boxed Integer, so lookups need Integer or autoboxed int keys.
     */
    private Map<Integer, String> map;

    public List<Attr.AttrlistEntity> getAttrlistEntities() {
        return attrlistEntities;
    }

    public void setAttrlistEntities(List<Attr.AttrlistEntity> attrlistEntities) {
        this.attrlistEntities = attrlistEntities;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Map<Integer, String> getMap() {
        return map;
    }

    public void setMap(Map<Integer, String> map) {
        this.map = map;
    }
}
