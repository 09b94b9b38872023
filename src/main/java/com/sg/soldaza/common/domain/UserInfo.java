/*
 * Plain bean of per-user counters and rank data that Gson fills from JSON keys matching the
 * underscore field names. Renaming a field breaks that mapping unless a serialized name is added.
 */
package com.sg.soldaza.common.domain;

//用户的订单统计、积分和等级信息
public class UserInfo {
	/**
	 * The int fields default to 0 when the JSON omits their key, so an absent value and a real
	 * zero cannot be told apart.
	 */
	private int unreceipt_count;
	private int unship_count;
	private int unpay_count;
	private int cg_count;
	private int ub_count;
	private int rank_points;
	private int user_level;
	/**
	 * Unlike the int fields, rank_name stays null when its key is missing.
	 */
	private String rank_name;
	public int getUnreceipt_count() {
		return unreceipt_count;
	}
	public void setUnreceipt_count(int unreceipt_count) {
		this.unreceipt_count = unreceipt_count;
	}
	public int getUnship_count() {
		return unship_count;
	}
	public void setUnship_count(int unship_count) {
		this.unship_count = unship_count;
	}
	public int getUnpay_count() {
		return unpay_count;
	}
	public void setUnpay_count(int unpay_count) {
		this.unpay_count = unpay_count;
	}
	public int getCg_count() {
		return cg_count;
	}
	public void setCg_count(int cg_count) {
		this.cg_count = cg_count;
	}
	public int getUb_count() {
		return ub_count;
	}
	public void setUb_count(int ub_count) {
		this.ub_count = ub_count;
	}
	public int getRank_points() {
		return rank_points;
	}
	public void setRank_points(int rank_points) {
		this.rank_points = rank_points;
	}
	public int getUser_level() {
		return user_level;
	}
	public void setUser_level(int user_level) {
		this.user_level = user_level;
	}
	public String getRank_name() {
		return rank_name;
	}
	public void setRank_name(String rank_name) {
		this.rank_name = rank_name;
	}

}
