/*
 * Envelope extending BaseGson that carries shippingList, the Ship entries Gson reads from the JSON
 * key of that name.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

public class ShipGson extends BaseGson {
	private List<Ship> shippingList;

	public List<Ship> getShippingList() {
		return shippingList;
	}

	public void setShippingList(List<Ship> shippingList) {
		this.shippingList = shippingList;
	}
	
}
