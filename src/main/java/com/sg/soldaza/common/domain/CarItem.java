/*
 * Holds one shopping-cart line: goods id, name and picture, quantity, current and original price,
 * chosen attribute names and ids, region and category, and a row id. Most fields match columns of
 * the shopcar table, but originalprice, isselect and hasattr have no column there. Because it is
 * Serializable, it can travel in Intent extras or Bundles.
 */
package com.sg.soldaza.common.domain;

import java.io.Serializable;

public class CarItem implements Serializable{
    private int goodsid;
    private String pic;
    private int num;
    private double price;
    private double originalprice;
    private String attrname;
    private String attrids;
    private String goodsname;
    private int isover;
    /**
     * Matches the shopcar table's autoincrement key, while goodsid identifies the product.
     */
    private int id;

    /**
     * Starts true, so each new item is selected unless a caller sets it false.
     */
    private boolean isselect = true;

    private int regionId;
    private String regionname;
    private int catid;

    /**
     * Also starts true for every new item, and neither constructor changes it.
     */
    private boolean hasattr = true;

    /**
     * Builds a line with quantity 1 from a combo goods entry. The goods id arrives as a string and
     * is parsed, so a non-numeric id throws NumberFormatException. Attribute, region, category,
     * isover and id stay at their defaults, null or 0.
     */
    public CarItem(GoodsDetail.ComboEntity.GoodslistEntity goodslistEntity) {
        this.goodsid = Integer.parseInt(goodslistEntity.getGoodsid());
        this.pic = goodslistEntity.getGoodsthumb();
        this.goodsname = goodslistEntity.getGoodsname();
        this.price = goodslistEntity.getGoodsprice();
        this.originalprice = goodslistEntity.getOrgprice();
        this.num = 1;
    }

    /**
     * Leaves every field at its default except isselect and hasattr, which are true; callers fill
     * in the rest through the setters.
     */
    public CarItem() {

    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAttrname() {
        return attrname;
    }

    public void setAttrname(String attrname) {
        this.attrname = attrname;
    }

    public String getAttrids() {
        return attrids;
    }

    public void setAttrids(String attrids) {
        this.attrids = attrids;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public double getOriginalprice() {
        return originalprice;
    }

    public void setOriginalprice(double originalprice) {
        this.originalprice = originalprice;
    }

    public String getRegionname() {
        return regionname;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public boolean isHasattr() {
        return hasattr;
    }

    public void setHasattr(boolean hasattr) {
        this.hasattr = hasattr;
    }

    public int getIsover() {
        return isover;
    }

    public void setIsover(int isover) {
        this.isover = isover;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
