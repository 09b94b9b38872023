/*
 * An order summary parsed from the order reply. It is Serializable, so any Address or Userbonus it
 * holds must be Serializable too, or Java serialization fails with NotSerializableException. The
 * amounts are doubles and read 0.0 when their keys are absent.
 */
package com.sg.soldaza.common.domain;

import java.io.Serializable;

//我的订单结构（已支付+待支付+退货）
public class OrderInfo implements Serializable{

    //		订单id（提交成功需要保存，以后跳转支付要用到订单id）
    private int orderinfoid;
    //    总金额
    private double totalprice;
    //    收货人地址
    private Address address;
    //    优惠券
    private Userbonus userbonus;
    //    运费
    private double freight;
    //    免费金额
    private double doorprice;


    /**
     * Reads 0 when the reply has no orderinfoid, so 0 cannot be told apart from a missing id.
     */
    public int getOrderinfoid() {
        return orderinfoid;
    }

    public void setOrderinfoid(int orderinfoid) {
        this.orderinfoid = orderinfoid;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Userbonus getUserbonus() {
        return userbonus;
    }

    public void setUserbonus(Userbonus userbonus) {
        this.userbonus = userbonus;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    /**
     * A JSON number with decimals, such as 20.00, fills these doubles. Gson also accepts a numeric
     * string like "20.00" here.
     */
    public double getDoorprice() {
        return doorprice;
    }

    public void setDoorprice(double doorprice) {
        this.doorprice = doorprice;
    }
}
