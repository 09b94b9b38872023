/*
 * Product detail model: identity, images, description, three prices, a promotion window, stock and
 * sales figures, supplier, category, attention flag and quantity. It also nests spec groups
 * (SpeEntity holding ValuesEntity options) and combo groups (ComboEntity holding GoodslistEntity
 * members). Every nested class is Serializable too, which Java serialization needs to write the
 * whole object graph. Only isattention has a setter.
 */
package com.sg.soldaza.common.domain;

import java.io.Serializable;
import java.util.List;

public class GoodsDetail implements Serializable {

    /**
     * The id is kept as a String, unlike the int ids in the order and category models.
     */
    private String goodsid;
    private String goodsname;
    private String goodsimg;
    private String goodsthumb;
    private String goodsdesc;
    /**
     * shopprice is a double while marketprice and promoteprice are Strings, so comparing the three
     * prices needs the strings parsed first.
     */
    private double shopprice;
    private String marketprice;
    private String promoteprice;
    /**
     * The promotion bounds are plain longs, and nothing here checks that start comes before end.
     */
    private long promotestartdate;
    private long promoteenddate;
    /**
     * An int count, while salesvolume below is a String, so the two need different handling for
     * arithmetic.
     */
    private int goodsnumber;
    private String salesvolume;
    private int suppliersid;
    private String suppliersname;
    private int firstcatid;
    /**
     * The only field with a setter, so it can be changed in place on an existing instance without
     * building a new detail.
     */
    private int isattention;
    private int qty;
    /**
     * Spec groups: each has an attrid, a name and options, and each option carries an id, a label
     * and a price, all as Strings.
     */
    private List<SpeEntity> spe;
    /**
     * Combo groups: each has a groupid and member goods whose prices are doubles, unlike the
     * String prices of spec options.
     */
    private List<ComboEntity> combo;

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getGoodsimg() {
        return goodsimg;
    }

    public String getGoodsthumb() {
        return goodsthumb;
    }

    public String getGoodsdesc() {
        return goodsdesc;
    }

    public double getShopprice() {
        return shopprice;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getPromoteprice() {
        return promoteprice;
    }

    public long getPromotestartdate() {
        return promotestartdate;
    }

    public long getPromoteenddate() {
        return promoteenddate;
    }

    public int getGoodsnumber() {
        return goodsnumber;
    }

    public String getSalesvolume() {
        return salesvolume;
    }

    public int getSuppliersid() {
        return suppliersid;
    }

    public String getSuppliersname() {
        return suppliersname;
    }

    public int getFirstcatid() {
        return firstcatid;
    }

    public int getIsattention() {
        return isattention;
    }

    public void setIsattention(int isattention) {
        this.isattention = isattention;
    }

    public int getQty() {
        return qty;
    }

    public List<SpeEntity> getSpe() {
        return spe;
    }

    public List<ComboEntity> getCombo() {
        return combo;
    }

    /**
     * One spec group; its values list holds the options and can be null if the data had none.
     */
    public static class SpeEntity implements Serializable {

        private String attrid;
        private String name;
        private List<ValuesEntity> values;

        public String getAttrid() {
            return attrid;
        }

        public String getName() {
            return name;
        }

        public List<ValuesEntity> getValues() {
            return values;
        }

        /**
         * One option within a spec group; its price is a String and needs parsing before
         * arithmetic.
         */
        public static class ValuesEntity implements Serializable {

            private String id;
            private String label;
            private String price;

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public String getPrice() {
                return price;
            }
        }
    }

    /**
     * One combo group, identified by a String groupid and listing its member goods.
     */
    public static class ComboEntity implements Serializable {

        private String groupid;
        private List<GoodslistEntity> goodslist;

        public String getGroupid() {
            return groupid;
        }

        public List<GoodslistEntity> getGoodslist() {
            return goodslist;
        }

        /**
         * One member of a combo, carrying two double prices, goodsprice and orgprice, each
         * available separately.
         */
        public static class GoodslistEntity implements Serializable {

            private String goodsid;
            private String goodsname;
            private String goodsthumb;
            private double goodsprice;
            private double orgprice;

            public String getGoodsid() {
                return goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsthumb() {
                return goodsthumb;
            }

            public double getGoodsprice() {
                return goodsprice;
            }

            public double getOrgprice() {
                return orgprice;
            }
        }
    }
}
