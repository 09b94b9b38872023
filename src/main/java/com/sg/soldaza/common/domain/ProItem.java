/*
 * Read-only record of six strings, with no setters or constructor, so only reflection fills it. It
 * implements Serializable, and all of its fields are Strings, so instances can be written with
 * Java serialization.
 */
package com.sg.soldaza.common.domain;

import java.io.Serializable;

public class ProItem implements Serializable {

    private String title;
    private String addtime;
    private String content;
    private String image;
    private String des;
    private String phone;

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getDes() {
        return des;
    }

    public String getPhone() {
        return phone;
    }
}
