/*
 * Mutable holder of nine user fields, each with a getter and a setter, including a token string
 * and a usermoney amount held as a double.
 */
package com.sg.soldaza.common.domain;

public class User {

    /**
     * id defaults to 0 until it is set, so an id of 0 cannot be told apart from an unset one.
     */
    private int id;
    private String username;
    private String nickname;
    private String avatar;
    private String token;
    private String mobilephone;
    /**
     * userlevel and rankname are stored separately, and nothing here keeps them consistent with
     * each other.
     */
    private int userlevel;
    private String rankname;
    /**
     * usermoney is a double, so an amount like 0.1 is not stored exactly. Round it when showing or
     * comparing.
     */
    private double usermoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public String getRankname() {
        return rankname;
    }

    public void setRankname(String rankname) {
        this.rankname = rankname;
    }

    public double getUsermoney() {
        return usermoney;
    }

    public void setUsermoney(double usermoney) {
        this.usermoney = usermoney;
    }
}
