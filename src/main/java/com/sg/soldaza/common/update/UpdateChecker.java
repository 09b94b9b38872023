/*
 * Static entry points that start a CheckUpdateTask after rejecting a null context with an error
 * log. The dialog and notification variants differ only in the arguments passed to the task: 1 and
 * true for the dialog, 2 and false for the notification.
 */
package com.sg.soldaza.common.update;

import android.content.Context;
import android.util.Log;

/**
 * 应用更新检查，通过CheckUpdateTask向服务器查询是否有新版本
 */
public class UpdateChecker {

	private static final String TAG = "UpdateChecker";

	/**
	 * 发起检查更新的异步任务，有新版本时以对话框提示用户
	 * 
	 * @param context
	 *            发起检查的上下文
	 */
	public static void checkForDialog(Context context) {
		if (context == null) {
			Log.e(TAG, "The arg context is null");
			return;
		}
		new CheckUpdateTask(context, 1, true)
				.execute();
	}

	public static void checkForNotification(Context context) {
		if (context == null) {
			Log.e(TAG, "The arg context is null");
			return;
		}
		new CheckUpdateTask(context, 2, false)
				.execute();
	}

}
