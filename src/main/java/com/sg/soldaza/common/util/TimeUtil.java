/*
 * Formats a Unix time in seconds as "yyyy-MM-dd HH:mm" in the device's default time zone.
 */
package com.sg.soldaza.common.util;

import java.text.SimpleDateFormat;

public class TimeUtil {
	static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	// 将秒级时间戳转为日期字符串
	public static String LongToString(long time) {
		// Multiplying by 1000 converts seconds into the milliseconds that format expects.
		return format.format(time * 1000l);
	}
}
