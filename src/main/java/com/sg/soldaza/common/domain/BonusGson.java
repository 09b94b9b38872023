/*
 * Gson model for a coupon-list response: BaseGson's shared fields plus bonusList, a list of
 * Userbonus entries filled by matching the JSON key.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

/**
 * 优惠券列表的实体类
 */
public class BonusGson extends BaseGson  {
    private List<Userbonus> bonusList;

    public List<Userbonus> getBonusList() {
        return bonusList;
    }

    public void setBonusList(List<Userbonus> bonusList) {
        this.bonusList = bonusList;
    }
}
