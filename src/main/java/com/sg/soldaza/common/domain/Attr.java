/*
 * Describes a named attribute filter and its selectable values. Each AttrlistEntity carries a
 * title, a link, a selected flag, an id, a price, the group key pid and the group label hname.
 * AttrItemAdapter groups values into headed sections by pid and highlights those whose selected
 * flag is 1.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

public class Attr {

    private String filterattrname;
    private List<AttrlistEntity> attrlist;

    public String getFilterattrname() {
        return filterattrname;
    }

    public List<AttrlistEntity> getAttrlist() {
        return attrlist;
    }

    public static class AttrlistEntity {

        private String title;
        private String url;
        /**
         * 1 marks the value as selected, which AttrItemAdapter draws white on red; any other value
         * draws it normally.
         */
        private int selected;
        private String id;
        /**
         * Kept as a String, so arithmetic on it needs parsing first.
         */
        private String price;
        /**
         * Used as header text by AttrItemAdapter; entries sharing a pid should share this value.
         */
        private String hname;
        /**
         * Serves as the header id: equal pids fall under one header, e.g. pids 3,3,5 give two
         * sections.
         */
        private int pid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getHname() {
            return hname;
        }

        public void setHname(String hname) {
            this.hname = hname;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
    }
}
