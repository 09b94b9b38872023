/*
 * Holds one order's details in two lists: order header records in OrderInfoEntity form, and goods
 * records that reuse MyOrder.GoodsEntity. No class here has setters or a constructor that takes
 * data, so the fields can only be filled by reflection, for example by a JSON mapper. Until
 * something fills them they stay at their defaults.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

public class OrderDetail extends BaseGson {

    /**
     * Both lists stay null when nothing sets them. The getters hand out the stored list itself, so
     * a caller that changes it changes this object.
     */
    private List<OrderInfoEntity> orderInfo;
    private List<MyOrder.GoodsEntity> goodsInfo;

    public List<OrderInfoEntity> getOrderInfo() {
        return orderInfo;
    }

    public List<MyOrder.GoodsEntity> getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * Static, so it can be created on its own without an enclosing OrderDetail.
     */
    public static class OrderInfoEntity {

        private int orderid;
        private String ordersn;
        /**
         * The money amounts are doubles, so sums of them can carry binary rounding error. Round
         * them before showing or comparing.
         */
        private double orderamount;
        private double moneypaid;
        private double shippingfee;
        private double doorprice;
        /**
         * The status codes are plain ints, and this class gives no meaning to their values.
         */
        private int shippingstatus;
        private int paystatus;
        private int orderstatus;
        /**
         * The time values stay as text in whatever form they arrive, and nothing here parses them.
         */
        private String addtime;
        private String paytime;
        private String shippingtime;
        private String invcont;
        private String invcontph;
        private String consignee;
        private String mobile;
        private String provincename;
        private String cityname;
        private String districtname;
        private String address;

        public int getOrderid() {
            return orderid;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public double getOrderamount() {
            return orderamount;
        }

        public double getMoneypaid() {
            return moneypaid;
        }

        public double getShippingfee() {
            return shippingfee;
        }

        public double getDoorprice() {
            return doorprice;
        }

        public int getShippingstatus() {
            return shippingstatus;
        }

        public int getPaystatus() {
            return paystatus;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getShippingtime() {
            return shippingtime;
        }

        public String getInvcont() {
            return invcont;
        }

        public String getInvcontph() {
            return invcontph;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvincename() {
            return provincename;
        }

        public String getCityname() {
            return cityname;
        }

        public String getDistrictname() {
            return districtname;
        }

        public String getAddress() {
            return address;
        }
    }
}
