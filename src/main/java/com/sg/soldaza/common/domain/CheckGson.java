/*
 * Holds the result of a discount-activity check. Gson fills minamount as text and actid as an int,
 * which stays 0 when the key is absent.
 */
package com.sg.soldaza.common.domain;

public class CheckGson extends BaseGson {

    private String minamount;//最低金额
    private int actid;//活动id


    public String getMinamount() {
        return minamount;
    }

    public void setMinamount(String minamount) {
        this.minamount = minamount;
    }

    public int getActid() {
        return actid;
    }

    public void setActid(int actid) {
        this.actid = actid;
    }
}
