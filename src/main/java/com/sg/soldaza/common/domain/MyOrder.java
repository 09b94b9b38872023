/*
 * One order together with its goods. OrderEntity holds the ids, serial number, amounts, goods
 * count and three status codes. GoodsEntity holds each line's name, attribute text, quantity,
 * price and thumbnail. Every field is read through getters only.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

public class MyOrder {

    private OrderEntity order;
    private List<GoodsEntity> goods;

    public OrderEntity getOrder() {
        return order;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public static class OrderEntity {

        private int orderid;
        private String ordersn;
        /**
         * orderamount and moneypaid are doubles, while GoodsEntity.goodsprice is a String, so
         * totals need parsing before any arithmetic.
         */
        private double orderamount;
        private double moneypaid;
        /**
         * Stored apart from the goods list, so nothing here keeps this count equal to the number
         * of entries in it.
         */
        private int goodscount;
        /**
         * The three status codes are raw ints; this class defines no meaning for their values.
         */
        private int shippingstatus;
        private int paystatus;
        private int orderstatus;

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

        public int getGoodscount() {
            return goodscount;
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
    }

    public static class GoodsEntity {

        private String goodsname;
        /**
         * Free attribute text for this line, shown as given with no parsing here.
         */
        private String goodsattr;
        /**
         * The int quantity; multiplying it by goodsprice needs that String parsed first.
         */
        private int goodsnumber;
        private String goodsprice;
        private String goodsthumb;

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsattr() {
            return goodsattr;
        }

        public int getGoodsnumber() {
            return goodsnumber;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getGoodsthumb() {
            return goodsthumb;
        }
    }
}
