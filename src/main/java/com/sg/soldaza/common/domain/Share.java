/*
 * Holds the share payload that ShareGson carries as its result: a title, two URLs, body text,
 * tweet text and a list of AdItem entries, filled by Gson from JSON keys matching these field
 * names.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

public class Share {
	private String sharetitle;
	private String appurl;
	private String shareurl;
	private String content;
	private String tweets;
	/**
	 * Stays null when the JSON has no ad key, since Gson leaves absent fields unset rather than
	 * creating an empty list.
	 */
	private List<AdItem> ad;
	
	public String getTweets() {
		return tweets;
	}
	public void setTweets(String tweets) {
		this.tweets = tweets;
	}
	public String getSharetitle() {
		return sharetitle;
	}
	public void setSharetitle(String sharetitle) {
		this.sharetitle = sharetitle;
	}
	public List<AdItem> getAd() {
		return ad;
	}
	public void setAd(List<AdItem> ad) {
		this.ad = ad;
	}
	public String getAppurl() {
		return appurl;
	}
	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}
	public String getShareurl() {
		return shareurl;
	}
	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
