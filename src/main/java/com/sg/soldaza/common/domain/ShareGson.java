/*
 * Response envelope, extending BaseGson, whose result field holds the decoded Share.
 */
package com.sg.soldaza.common.domain;

public class ShareGson extends BaseGson {
	private Share result;

	public Share getResult() {
		return result;
	}

	public void setResult(Share result) {
		this.result = result;
	}
	

}
