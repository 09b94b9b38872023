/*
 * A flat product record for the home page listing, filled by Gson from JSON keys that match the
 * field names. Every field is a String, and Gson accepts JSON numbers into String fields, so
 * prices, counts and promotion times all arrive as text. Any arithmetic on them needs parsing
 * first. Missing keys leave fields null.
 */
package com.sg.soldaza.common.domain;

//首页商品数据展示
//基础
public class Goods {
        //	goodsid : 67                            商品id
//	goodsname : 强生 洗发露                      商品标题
//			goodsnamestyle : +Bblue              商品文字颜色
//	salesvolume : 16                        已销售量
//	commentsnumber : 2                       评论数量
//	marketprice : 15.99                      市场价
//	isnew : 0                                是否为新品
//	isbest : 0                               是否精品
//	ishot : 0                               是否热点
//	orgprice : 20.00                        商品原价
//	promoteprice : 13.88                      促销价格
//	goodstype : 0                                0表示新品  1特价销售  2会员抢购
//	promotestartdate : 1481799561               促销开始时间
//	promoteenddate : 1482063609                                   促销结束时间
//	goodsbrief : 强生带你去旅行                                         商品简介
//	goodsthumb : /Public/Uploads/Goods/20160831/thumb_57c618a7ca61f.jpg         商品缩略图（可暂时不用）
//	goodsimg : /Public/Uploads/Goods/20160831/57c618a7c1e75.jpg         商品原图


    private String goodsid;
    private String goodsname;
    /**
     * The style code for the title text is kept exactly as received, for example +Bblue as sampled
     * above, and nothing in this class interprets it.
     */
    private String goodsnamestyle;
    private String salesvolume;
    private String commentsnumber;
    /**
     * The prices are decimal strings such as 15.99 and 13.88. Comparing them as strings orders
     * them by characters, so "9.99" sorts after "15.99". Parse them before comparing or
     * subtracting, for example 15.99 - 13.88 = 2.11.
     */
    private String marketprice;
    /**
     * isnew, isbest and ishot are flags sent as the text 0 or 1. Compare against "1" rather than
     * reading them as booleans. A null value means the key was missing.
     */
    private String isnew;
    private String isbest;
    private String ishot;
    private String orgprice;
    private String promoteprice;
    /**
     * goodstype is held as a string, so a switch must match "0", "1" and "2" as text. Any other
     * value, including null, falls outside those cases.
     */
    private String goodstype;
    /**
     * The sampled start and end values have ten digits, such as 1481799561. Here they stay
     * unparsed strings, unlike GoodsItem, which stores the same keys as long.
     */
    private String promotestartdate;
    private String promoteenddate;
    private String goodsbrief;
    /**
     * As sampled, image paths are server paths under /Public/Uploads with no host. Loading one
     * needs a base address joined in front.
     */
    private String goodsthumb;
    private String goodsimg;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsnamestyle() {
        return goodsnamestyle;
    }

    public void setGoodsnamestyle(String goodsnamestyle) {
        this.goodsnamestyle = goodsnamestyle;
    }

    public String getSalesvolume() {
        return salesvolume;
    }

    public void setSalesvolume(String salesvolume) {
        this.salesvolume = salesvolume;
    }

    public String getCommentsnumber() {
        return commentsnumber;
    }

    public void setCommentsnumber(String commentsnumber) {
        this.commentsnumber = commentsnumber;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getIsbest() {
        return isbest;
    }

    public void setIsbest(String isbest) {
        this.isbest = isbest;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    public String getOrgprice() {
        return orgprice;
    }

    public void setOrgprice(String orgprice) {
        this.orgprice = orgprice;
    }

    public String getPromoteprice() {
        return promoteprice;
    }

    public void setPromoteprice(String promoteprice) {
        this.promoteprice = promoteprice;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public String getPromotestartdate() {
        return promotestartdate;
    }

    public void setPromotestartdate(String promotestartdate) {
        this.promotestartdate = promotestartdate;
    }

    public String getPromoteenddate() {
        return promoteenddate;
    }

    public void setPromoteenddate(String promoteenddate) {
        this.promoteenddate = promoteenddate;
    }

    public String getGoodsbrief() {
        return goodsbrief;
    }

    public void setGoodsbrief(String goodsbrief) {
        this.goodsbrief = goodsbrief;
    }

    public String getGoodsthumb() {
        return goodsthumb;
    }

    public void setGoodsthumb(String goodsthumb) {
        this.goodsthumb = goodsthumb;
    }

    public String getGoodsimg() {
        return goodsimg;
    }

    public void setGoodsimg(String goodsimg) {
        this.goodsimg = goodsimg;
    }
}
