/*
 * Runs an update check off the main thread. onPreExecute can show a progress dialog,
 * doInBackground fetches the version JSON, and onPostExecute parses it and compares the server's
 * version code with the installed one. A newer version is offered as a dialog, or as a
 * notification when the type is 2, and both start DownloadService with the download url. Failure
 * and up-to-date toasts appear only when the progress dialog was requested, so a quiet background
 * check shows nothing in those cases.
 */
package com.sg.soldaza.common.update;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sg.soldaza.R;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.domain.VersionGson;

/**
 * 向服务器查询比当前版本号更新的版本，有则以对话框(type 1)或通知(type 2)提示下载
 */
class CheckUpdateTask extends AsyncTask<Void, Void, String> {

	private Context mContext;
	/**
	 * 2 selects a notification; any other value selects a dialog.
	 */
	private int mType;
	/**
	 * Controls both the progress dialog and the result toasts.
	 */
	private boolean mShowProgressDialog;
	private ProgressDialog dialog;

	CheckUpdateTask(Context context, int type, boolean showProgressDialog) {
		this.mContext = context;
		this.mType = type;
		this.mShowProgressDialog = showProgressDialog;
	}

	@Override
	protected void onPreExecute() {
		if (mShowProgressDialog) {
			dialog = new ProgressDialog(mContext);
			dialog.setMessage("正在检查更新");
			dialog.show();
		}
	}

	@Override
	protected String doInBackground(Void... args) {
		return HttpUtils.get(Url.IP + Url.CHECK_UPDATE + "?type=hs");
	}

	@Override
	protected void onPostExecute(String result) {
		// The dialog is dismissed before parsing, so it closes whatever the outcome.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		VersionGson gson = null;
		// Malformed JSON is caught and leaves gson null, which is then reported like a network
		// error.
		try {
			gson = new Gson().fromJson(result, VersionGson.class);
		} catch (JsonSyntaxException e) {
		}
		// The server's status must be 1 and its code must be strictly greater. For example, server
		// code 12 against installed 11 prompts; 11 against 11 shows "already latest" only for a
		// user-started check.
		if (gson != null && gson.getStatus() == 1 && gson.getVersioncode() > getVersionCode()) {
			if (mType == 2) {
				showNotification(gson);
			} else {
				showDialog(gson);
			}
		} else if (gson == null && mShowProgressDialog) {
			Toast.makeText(mContext, "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
		} else if (mShowProgressDialog) {
			Toast.makeText(mContext, "当前为最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns 0 when the package cannot be found, so any positive server code then counts as
	 * newer.
	 */
	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private Intent downloadIntent(VersionGson gson) {
		// The application context keeps the service intent independent of the activity that ran
		// the check.
		Intent intent = new Intent(mContext.getApplicationContext(), DownloadService.class);
		intent.putExtra("url", gson.getUrl());
		return intent;
	}

	private void showDialog(final VersionGson gson) {
		new AlertDialog.Builder(mContext)
				.setTitle("最新版本," + gson.getVersion())
				.setMessage(gson.getMsg())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mContext.startService(downloadIntent(gson));
					}
				})
				.setNegativeButton("稍后更新", null)
				.show();
	}

	private void showNotification(VersionGson gson) {
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its url
		// extra. Notification id 0 likewise replaces any earlier update notice.
		PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, downloadIntent(gson), PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
				.setSmallIcon(R.mipmap.icon)
				.setContentTitle("最新版本," + gson.getVersion())
				.setContentText(gson.getMsg())
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(0, builder.build());
	}

}
