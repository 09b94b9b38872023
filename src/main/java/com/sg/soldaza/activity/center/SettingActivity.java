/*
 * Settings screen: onCreate binds the views and shows the version name, and onClick sends each of
 * the five bound rows to the password, notice, about, update-check or logout action. checkUpdate
 * posts the current version code to the update endpoint and parses the JSON reply into a
 * VersionGson. It then reuses the one progress dialog, turning it into either an update prompt or
 * an up-to-date notice. Choosing to update hands the returned URL to DownloadService as the "url"
 * extra. Logout clears the token, the in-memory user and the stored user, then opens
 * IndexActivity.
 */
package com.sg.soldaza.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

import com.google.gson.Gson;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.db.UserDao;
import com.sg.soldaza.common.domain.VersionGson;
import com.sg.soldaza.common.update.DownloadService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 系统设置主类
 * 
 * 
 */
public class SettingActivity extends BaseActivity {

	@BindView(R.id.setting_version)
	TextView settingVersion;
	/**
	 * Kept as a field so the network callbacks can dismiss or retype the same dialog that
	 * checkUpdate showed; each check replaces it with a new instance.
	 */
	SweetAlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// Binding must follow setContentView because the bound views are looked up in the inflated
		// layout; settingVersion is null until this runs.
		ButterKnife.bind(this);
		MyApplication.getInstance().addActivity(this);
		setTitle("设置");
		settingVersion.setText("当前版本为:"+getVersionName());
	}

	/**
	 * Only these five ids reach onClick, so a new row needs its id added here as well as a
	 * matching case below.
	 */
	@OnClick({ R.id.setting_update_pwd, R.id.setting_msgnotice, R.id.setting_sos, R.id.setting_update, R.id.setting_quite })
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.setting_update_pwd:

			startActivity(new Intent(this, UserSettingActivity.class));

			break;
		case R.id.setting_msgnotice:// 消息
			startActivity(new Intent(this, SafeActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.setting_sos:// 关于
			startActivity(new Intent(this, AboutUsActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.setting_update:// 检查更新
			checkUpdate();

			break;
		case R.id.setting_quite:// 退出登录

			// The token is emptied first so later requests carry no old token, then the shared
			// user and the stored copy are both cleared, so a restart does not restore the
			// session.
			Constant.TOKEN = "";

			MyApplication.getInstance().setUser(null);
			UserDao dao= new UserDao(this);
			dao.ClearUser();
			Toast.makeText(getApplicationContext(), "退出登录成功", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, IndexActivity.class));
			// Finishing removes the settings screen from the back stack, so Back from
			// IndexActivity does not return here after logout.
			finish();

			break;

		}

	}

	/**
	 * 检查更新
	 */
	private void checkUpdate() {

		dialog = new SweetAlertDialog(SettingActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("检查更新");

		Map<String, String> params = new HashMap<String, String>();
		dialog.show();
		// The server is sent the integer version code, not the display name shown in
		// settingVersion; the code is converted to text, e.g. 12 becomes "12".
		params.put("version", getVersionCode() + "");
		params.put("type", "hs");
		String url = Url.IP + Url.CHECK_UPDATE;

		OkHttpUtils.post().url(url).params(params).build().execute(new Callback<VersionGson>() {

			@Override
			public VersionGson parseNetworkResponse(Response response) throws Exception {

				// A response body can be read only once, so the text is kept in result and used
				// for both the log and the parse.
				String result = response.body().string();
				Log.d("有没有更新", result);
				// An empty body makes Gson return null, which onResponse checks before reading any
				// field.
				VersionGson gson = new Gson().fromJson(result, VersionGson.class);

				return gson;

			}

			@Override
			public void onError(Call call, Exception e) {
				// The progress spinner is closed before the toast so it does not stay on screen
				// after a failed request.
				dialog.dismiss();
				Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onResponse(final VersionGson gson) {

				Log.d("获取到了没", "" + gson);
				if (gson != null) {
					Log.d("这边的satus", "" + gson.getStatus());
					// Status 1 means a newer version exists; any other status is shown as already
					// up to date.
					if (gson.getStatus() == 1) {

						// changeAlertType turns the open spinner into a prompt in place rather
						// than opening a second dialog.
						dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
						dialog.setTitleText("最新版本," + gson.getVersion());
						dialog.setContentText(gson.getMsg());
						dialog.setConfirmText("立即更新").setConfirmClickListener(new OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {

								Intent intent = new Intent(getApplicationContext(), DownloadService.class);

								// gson is final so this listener can still read the download URL
								// when the button is pressed later.
								intent.putExtra("url", gson.getUrl());
								startService(intent);

								Toast.makeText(getApplicationContext(), "开始下载", Toast.LENGTH_LONG).show();

								sweetAlertDialog.dismiss();
							}
						});

						dialog.setCancelText("稍后更新").setCancelClickListener(new OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {

								sweetAlertDialog.dismiss();
							}
						});

					} else {
						// The same dialog becomes a success notice whose only button closes it.
						dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
						dialog.setTitleText("没有更新");
						dialog.setContentText("当前为最新版本");

						dialog.setConfirmText("确定").setConfirmClickListener(new OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								sweetAlertDialog.dismiss();
							}
						});
					}

				}

			}

		});

	}

}
