/*
 * Changes the login password. onCreate binds three fields and the submit button, which calls sub.
 * sub checks that the old and new passwords are filled in and that both new entries match. It then
 * posts the old and new passwords with the token header. Status 1 shows a success toast and closes
 * the screen, and any other status shows the server's message.
 */
package com.sg.soldaza.activity.center;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.domain.BaseCallBack;
import com.sg.soldaza.common.domain.BaseGson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改密码
 * 
 * 
 */
public class UpdatepwdActivity extends BaseActivity {

	@BindView(R.id.edit_update_pwd)
	EditText edit_pwd;
	@BindView(R.id.edit_update_pwd2)
	EditText edit_pwd2;
	@BindView(R.id.edit_update_pwd3)
	EditText edit_pwd3;
	@BindView(R.id.update_sub)
	Button sub;

	SweetAlertDialog dialog;

	String username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_pwd);
		ButterKnife.bind(this);
		setTitle("修改密码");
		MyApplication.getInstance().addActivity(this);

		sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sub();
			}
		});
	}

	private void sub() {

		// All three inputs are trimmed, so leading or trailing spaces never reach the server.
		String oldpwd = edit_pwd.getText().toString().trim();
		String pwd = edit_pwd2.getText().toString().trim();
		String pwd2 = edit_pwd3.getText().toString().trim();

		// Checks stop at the first failure in this order: old, new, then match; e.g. old "a", new
		// "b", confirm "c" shows only the mismatch message.
		if ("".equals(oldpwd)) {
			Toast.makeText(getApplicationContext(), "原始密码不能为空", Toast.LENGTH_LONG).show();
		} else if ("".equals(pwd)) {
			Toast.makeText(getApplicationContext(), "新密码不能为空", Toast.LENGTH_LONG).show();
		} else if (!pwd.equals(pwd2)) {

			Toast.makeText(getApplicationContext(), "两次输入的密码不一致", Toast.LENGTH_LONG).show();
		} else {
			// The old password goes as "password" and the new one as "newPassword"; the
			// confirmation entry is only compared here and never sent.
			Map<String, String> params = new HashMap<String, String>();
			params.put("password", oldpwd);
			params.put("newPassword", pwd);

			String url = Url.IP + Url.UPDATEPWD;

			dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在上传");

			OkHttpUtils.post().addHeader("token", Constant.TOKEN).params(params).url(url).build()
					.execute(new BaseCallBack() {

						@Override
						public void onError(Call call, Exception e) {
							Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
						}

						@Override
						public void onResponse(BaseGson response) {
							
							dialog.dismiss();

							if (response != null) {
								// Only status 1 closes the screen; otherwise the fields keep their
								// text so the user can correct them.
								if (response.getStatus() == 1) {

									Toast.makeText(getApplicationContext(), "密码修改成功", Toast.LENGTH_LONG).show();
									finish();

								} else {

									Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG)
											.show();
								}

							}

						}
					});
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
