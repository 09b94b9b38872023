/*
 * Holds one company record parsed from JSON, plus the status fields inherited from BaseGson. Gson
 * matches each field by its exact name, so a renamed field is left unset without any error. Text
 * fields stay null when their key is absent.
 */
package com.sg.soldaza.common.domain;

//个人拥有的公司结构
public class CompanyGson extends BaseGson {

    //公司名称
    private String comname;
    //工商营业执照
    private  String buslicense;
//		详细地址
    private String comaddress;
//		公司规模
    private String comscale;
//		联系方式
    private String contactway;
//		年营业额
    private String turnover;


//		省份
    private int province;
//		城市
    private int city;
//		地区
    private int district;

    public String getComname() {
        return comname;
    }

    public void setComname(String comname) {
        this.comname = comname;
    }

    public String getBuslicense() {
        return buslicense;
    }

    public void setBuslicense(String buslicense) {
        this.buslicense = buslicense;
    }

    public String getComaddress() {
        return comaddress;
    }

    public void setComaddress(String comaddress) {
        this.comaddress = comaddress;
    }

    public String getComscale() {
        return comscale;
    }

    public void setComscale(String comscale) {
        this.comscale = comscale;
    }

    public String getContactway() {
        return contactway;
    }

    public void setContactway(String contactway) {
        this.contactway = contactway;
    }

    /**
     * turnover and comscale are kept as strings, so no numeric format is enforced here, and any
     * arithmetic needs them parsed first.
     */
    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    /**
     * city, district and province are ints, not names. A missing key leaves 0, so 0 cannot be told
     * apart from an absent value.
     */
    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }
}
