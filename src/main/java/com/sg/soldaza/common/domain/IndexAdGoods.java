package com.sg.soldaza.common.domain;

import java.util.List;

/**
 * Pairs a list of AdItem ads with a list of GoodsItem goods, exposed through getters only.
 */
public class IndexAdGoods {

    private List<AdItem> ad;
    private List<GoodsItem> goods;

    public List<AdItem> getAd() {
        return ad;
    }

    public List<GoodsItem> getGoods() {
        return goods;
    }
}
