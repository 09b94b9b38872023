/*
 * Mutable holder for one payment choice: an id, a name, an image id and two flags. isable starts
 * true, so a new choice counts as enabled until it is set otherwise, while isselect starts false.
 */
package com.sg.soldaza.common.domain;

public class PayType {

    private int id;
    private String name;
    private int imageid;
    private boolean isselect;
    private boolean isable = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public boolean isable() {
        return isable;
    }

    public void setIsable(boolean isable) {
        this.isable = isable;
    }
}
