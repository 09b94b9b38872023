/*
 * Lets the user change the contact phone number. onCreate fills the field from the current user
 * held by MyApplication, and the submit button calls sub. sub rejects empty or wrongly formatted
 * input and posts the number with the token header. On status 1 it writes the number into the
 * shared user, saves it through UserDao and returns it to the caller under the "name" extra with
 * result code RESPONSED_PHONE.
 */
package com.sg.soldaza.activity.center;

import android.content.Intent;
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
import com.sg.soldaza.common.db.UserDao;
import com.sg.soldaza.common.domain.BaseCallBack;
import com.sg.soldaza.common.domain.BaseGson;
import com.sg.soldaza.common.domain.User;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 更新联系方式
 * 
 */
public class UpdatePhone extends BaseActivity {

	@BindView(R.id.edit_update_username)
	EditText edit_phone;
	@BindView(R.id.update_sub)
	Button sub;

	SweetAlertDialog dialog;
	/**
	 * Kept as a field so the response callback stores the same trimmed value that was checked and
	 * sent.
	 */
	String phone;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_username);
		ButterKnife.bind(this);
		setTitle("更新联系方式");
		MyApplication.getInstance().addActivity(this);

		// A logged-in user is required here, and its mobile phone must be non-null because its
		// length is read below.
		user = MyApplication.getInstance().getCurrentUser();
		edit_phone.setText(user.getMobilephone());
		edit_phone.setHint("请输入联系方式");
		// Puts the cursor after the existing text, e.g. at position 11 for an 11-digit number.
		edit_phone.setSelection(user.getMobilephone().length());

		sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sub();
			}
		});
	}

	private void sub() {
		// Trimmed before the checks, so a field holding only spaces counts as empty.
		phone = edit_phone.getText().toString().trim();
		if ("".equals(phone)) {
			Toast.makeText(getApplicationContext(), "联系方式不能为空", Toast.LENGTH_LONG).show();
		} else if (!phone.matches(Constant.PHONEMATCH)) {
			Toast.makeText(getApplicationContext(), "联系方式格式不正确", Toast.LENGTH_LONG).show();
		} else {

			HashMap<String, String> params = new HashMap<>();
			params.put("phone", phone);

			String url = Url.IP + Url.UPDATPHONE;

			dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在上传");

			OkHttpUtils.post().addHeader("token", Constant.TOKEN).params(params).url(url).build()
					.execute(new BaseCallBack() {

						@Override
						public void onError(Call call, Exception e) {
							Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
						}

						@Override
						public void onResponse(BaseGson response) {

							if (response != null) {
								// Any status other than 1 shows the server's msg and keeps the
								// screen open for another try.
								if (response.getStatus() != 1) {
									Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG)
											.show();
								} else {

									Intent data = new Intent();
									// The shared user is updated before saving, so the in-memory
									// user and the database copy end up holding the same number.
									MyApplication.getInstance().getCurrentUser().setMobilephone(phone);
									data.putExtra("name", phone);
									UserDao dao = new UserDao(UpdatePhone.this);
									dao.savaUser(MyApplication.getInstance().getCurrentUser());
									// setResult must run before finish for the caller to receive
									// the new number.
									setResult(Constant.RESPONSED_PHONE, data);
									finish();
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
