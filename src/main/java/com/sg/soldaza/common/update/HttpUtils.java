/*
 * Performs a blocking HTTP GET with HttpURLConnection and returns the whole body as one string, or
 * null on any exception. Lines are joined without separators because readLine strips line
 * terminators, so a multi-line body comes back as a single line.
 */
package com.sg.soldaza.common.update;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/**
	 * 通过get请求从服务器访问信息，注意： 此方法会阻塞调用该方法的线程，直到获取到结果
	 * 
	 * @param urlStr
	 *            请求的服务器的url
	 * 
	 * @return 如果get成功，则返回服务器传回的结果，否则返回null
	 */
	public static String get(String urlStr) {
		HttpURLConnection conn = null;
		InputStream is = null;
		BufferedReader reader = null;
		String result = null;
		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			is = conn.getInputStream();
			// InputStreamReader without a charset argument decodes with the platform default
			// charset.
			reader = new BufferedReader(new InputStreamReader(is));
			StringBuilder strBuilder = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				strBuilder.append(line);
			}
			result = strBuilder.toString();

		} catch (Exception e) {
			Log.e("UpdateChecker", "http post error");
			// The finally block still runs after this return, so reader, stream and connection are
			// released before null reaches the caller.
			return null; // 请求出错了，返回null
		} finally {
			// Each close is guarded by its own null check because the failure may happen before
			// the reader or stream was created.
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
				}
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
			if (conn != null)
				conn.disconnect();
		}
		return result;
	}

}
