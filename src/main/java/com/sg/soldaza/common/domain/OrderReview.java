/*
 * The order summary from the order submit reply. It is Serializable, and every field is a String,
 * ids and amounts included, so values are kept exactly as the server formats them. Gson maps by
 * name, not by declaration order, so typemoney being declared above the others changes nothing.
 * Each field is null when its key is missing.
 */
package com.sg.soldaza.common.domain;

import java.io.Serializable;

public class OrderReview implements Serializable{

    //	        orderinfoid   订单id
//          totalprice  实际支付
//	        ordersn     订单号
    private String typemoney;

    public String getTypemoney() {
        return typemoney;
    }

    public void setTypemoney(String typemoney) {
        this.typemoney = typemoney;
    }


    /**
     * orderinfoid is a String here but an int in OrderInfo. Gson accepts a JSON number into either
     * type, so the same key can fill both.
     */
    private String orderinfoid;
    /**
     * totalprice is a String here and a double in OrderInfo. Comparing them needs this one parsed,
     * for example "13.88" to 13.88.
     */
    private String totalprice;
    private String ordersn;
//		        consignee, provincename, cityname, districtname, address, mobile   收货人信息

    private String consignee;
    /**
     * provincename, cityname and districtname are names as text, unlike the int province, city and
     * district in CompanyGson.
     */
    private String provincename;
    private String cityname;
    private String districtname;
    private String address;
    private String mobile;
//		        confirmtime  付款时间

    private String confirmtime;

//		        freight   运费
//        doorprice   免费金额

    private String freight;
    /**
     * freight and doorprice are text here but doubles in OrderInfo, so any arithmetic between the
     * two classes needs parsing first.
     */
    private String doorprice;


    public String getOrderinfoid() {
        return orderinfoid;
    }

    public void setOrderinfoid(String orderinfoid) {
        this.orderinfoid = orderinfoid;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    /**
     * Holds only the street part. The province, city and district names are kept in separate
     * fields.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * confirmtime is returned exactly as sent, with no date format parsed here. It is null when
     * the reply lacks the key.
     */
    public String getConfirmtime() {
        return confirmtime;
    }

    public void setConfirmtime(String confirmtime) {
        this.confirmtime = confirmtime;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getDoorprice() {
        return doorprice;
    }

    public void setDoorprice(String doorprice) {
        this.doorprice = doorprice;
    }
}
