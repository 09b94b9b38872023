/*
 * Two-level region tree for the area filter: each Area has a supplier id and name plus child
 * regions. Both levels carry a mutable select flag that the pop-up adapters read, with 1 meaning
 * highlighted.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

public class Area {

    private int suppliersid;
    private String suppliersname;
    private List<ChildrenEntity> children;
    /**
     * One of only two settable fields on the outer level, along with the child's flag, so
     * selection can change without reloading the tree.
     */
    private int select;

    public int getSuppliersid() {
        return suppliersid;
    }

    public String getSuppliersname() {
        return suppliersname;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public static class ChildrenEntity {

        private int regionid;
        private String regionname;
        /**
         * Read by AreaRightAdapter: 1 draws the region in red; 0 or any other value draws it
         * normally.
         */
        private int select;

        public int getRegionid() {
            return regionid;
        }

        public String getRegionname() {
            return regionname;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
