/*
 * Holds coordinate-type name strings and a fixed array of weight values as shared constants.
 */
package com.sg.soldaza.common.baidu;

public class Utils {
	// GCJ02：为国测局加密的坐标
	// BD09： 为百度加密后的坐标
	public final static String CoorType_BD09LL = "bd09ll";
	public final static String CoorType_GCJ02 = "gcj02";
	public final static String CoorType_BD09MC = "bd09";
	
	public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

}
