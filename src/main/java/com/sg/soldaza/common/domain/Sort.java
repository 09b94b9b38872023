/*
 * Mutable holder of a name, a key and a select value. select is an int rather than a boolean, so
 * it can hold values other than 0 and 1.
 */
package com.sg.soldaza.common.domain;

public class Sort {

    private String name;
    private String key;
    private int select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
