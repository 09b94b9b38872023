package com.sg.soldaza.common.domain;

import java.util.List;

/**
 * Mutable pair of an attribute-value list and a separate int size; the two are set independently,
 * so size need not match attrs.size().
 */
public class AttrSize {

    private List<Attr.AttrlistEntity> attrs;
    private int size;

    public List<Attr.AttrlistEntity> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<Attr.AttrlistEntity> attrs) {
        this.attrs = attrs;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
