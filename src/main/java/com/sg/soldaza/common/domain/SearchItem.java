/*
 * Mutable holder of three strings, each with a getter and a setter. time is kept as text, and
 * nothing here parses it.
 */
package com.sg.soldaza.common.domain;

public class SearchItem {

    private String title;
    private String label;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
