/*
 * Serializable record of one bonus entry. Most fields are read-only; status and check can be
 * written.
 */
package com.sg.soldaza.common.domain;

import java.io.Serializable;

public class Userbonus implements Serializable {

    private int bonusid;
    private String typename;
    /**
     * The money amounts are Strings, so callers must parse them before doing arithmetic.
     * useenddate is a long.
     */
    private String typemoney;
    private String mingoodsamount;
    private long useenddate;
    /**
     * status has a setter but no getter, so nothing outside this class can read it back.
     */
    private int status;
    /**
     * check starts false, and it is the only field that can be both read and written.
     */
    private boolean check;

    public int getBonusid() {
        return bonusid;
    }

    public String getTypename() {
        return typename;
    }

    public String getTypemoney() {
        return typemoney;
    }

    public String getMingoodsamount() {
        return mingoodsamount;
    }

    public long getUseenddate() {
        return useenddate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
