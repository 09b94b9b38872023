/*
 * Carries a delivery address: its id, consignee, mobile number, province, city and district names,
 * street text, and city and district ids. It implements Serializable, so an instance can be
 * written whole with Java serialization, e.g. into an Intent extra.
 */
package com.sg.soldaza.common.domain;

import java.io.Serializable;

public class Address implements Serializable {

    /**
     * Stays 0 unless set by deserialization or setAddressid.
     */
    private int addressid;
    private String consignee;
    private String mobile;
    private String provincename;
    private String cityname;
    private String districtname;
    private String address;
    /**
     * Has only a setter here; of the two numeric area fields, only district can be read back
     * through a getter.
     */
    private int cityid;
    /**
     * A numeric district id, separate from the districtname text; changing one does not update the
     * other.
     */
    private int district;

    public int getAddressid() {
        return addressid;
    }

    public void setAddressid(int addressid) {
        this.addressid = addressid;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }
}
