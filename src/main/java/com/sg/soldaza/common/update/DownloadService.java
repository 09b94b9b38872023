/*
 * Downloads the file named by the Intent's url extra into update.apk in the app's external files
 * folder, updating a progress notification as it goes, then opens the system package installer on
 * the file. As an IntentService it handles requests one at a time on a worker thread, which is why
 * blocking network and file IO is allowed here. If an IOException occurs, the same notification
 * turns into a failure message and nothing is installed.
 */
package com.sg.soldaza.common.update;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.sg.soldaza.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包(extra "url")，完成后打开安装界面
 */
public class DownloadService extends IntentService {

	/**
	 * One fixed id, so the progress, failure and cancel calls all act on the same notification
	 * entry.
	 */
	private static final int NOTIFY_ID = 1;

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.mipmap.icon)
				.setContentTitle("正在下载新版本");
		// The file lives in app-specific external storage, and each download overwrites the
		// previous one.
		File file = new File(getExternalFilesDir(null), "update.apk");
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(intent.getStringExtra("url")).openConnection();
			// getContentLength returns -1 when the server sends no length. In that case progress
			// stays 0 and the bar is shown as indeterminate.
			int length = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long total = 0;
			int last = -1;
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				total += read;
				// For example, 2,500,000 bytes read out of 10,000,000 gives 25. total is a long,
				// so total * 100 does not overflow for large files.
				int progress = length > 0 ? (int) (total * 100 / length) : 0;
				// The notification is updated only when the whole percent changes, so there are at
				// most about 101 updates instead of one per 8 KB chunk.
				if (progress != last) {
					last = progress;
					builder.setProgress(100, progress, length <= 0).setContentText(progress + "%");
					manager.notify(NOTIFY_ID, builder.build());
				}
			}
			// The stream is closed before installing so the file is complete on disk. Setting out
			// to null keeps the finally block from closing it again.
			out.close();
			out = null;
			// Removes the progress notification before the installer opens.
			manager.cancel(NOTIFY_ID);
			install(file);
		} catch (IOException e) {
			// A zero maximum removes the bar and leaves only the title and the error text.
			builder.setProgress(0, 0, false).setContentTitle("下载失败").setContentText(e.getMessage());
			manager.notify(NOTIFY_ID, builder.build());
		} finally {
			// Errors while closing are swallowed and do not change the notification.
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
			if (conn != null)
				conn.disconnect();
		}
	}

	private void install(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
			// Lets the installer read the content Uri.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// Required because the activity is started from a Service context rather than from an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

}
