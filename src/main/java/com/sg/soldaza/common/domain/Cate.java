package com.sg.soldaza.common.domain;

import java.util.List;

/**
 * Two-level category tree for the filter lists. A Cate has an id, a name, child categories and a
 * select flag; each ChildrenEntity has the same fields except children. A select value of 1 is
 * drawn as highlighted by CateLeftAdapter and CateRightAdapter.
 */
public class Cate {

    private int catid;
    private String catname;
    /**
     * Replaceable through setChildren; an adapter already holding the old list keeps showing it
     * until it is given the new one.
     */
    private List<ChildrenEntity> children;
    /**
     * Set to 1 to highlight the category in the left list, which makes its row red on white; any
     * other value clears the highlight.
     */
    private int select;

    public int getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenEntity> children) {
        this.children = children;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public static class ChildrenEntity {

        private int catid;
        private String catname;
        /**
         * Set to 1 for red text in the right list; the row background stays unchanged.
         */
        private int select;

        public int getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
