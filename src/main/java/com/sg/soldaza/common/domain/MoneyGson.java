/*
 * A balance reply. Gson fills userMoney only from a key spelled exactly userMoney, and keeps it as
 * text.
 */
package com.sg.soldaza.common.domain;

public class MoneyGson  extends BaseGson {



    private String userMoney;

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }


}
