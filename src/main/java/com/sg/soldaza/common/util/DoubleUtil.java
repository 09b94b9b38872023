/*
 * Formats a double with exactly two decimals, e.g. 3.5 becomes "3.50".
 */
package com.sg.soldaza.common.util;

import java.text.DecimalFormat;

public class DoubleUtil {
	static DecimalFormat format = new DecimalFormat("0.00");

	// 保留两位小数
	public static String get2double(double money) {
		return format.format(money);
	}

}
