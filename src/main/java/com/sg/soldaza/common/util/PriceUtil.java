/*
 * Parses a price string to double, returning 0.0 for null, empty or unparsable input, e.g. "12.5"
 * gives 12.5 and "abc" gives 0.0.
 */
package com.sg.soldaza.common.util;

public class PriceUtil {

	public static double StringToDouble(String money) {
		double price = 0.0;
		if (money != null && !money.equals("")) {
			try {
				price = Double.parseDouble(money);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return price;
	}
}
