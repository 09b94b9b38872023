/*
 * Login screen: the button posts the trimmed username and the password to Url.IP + Url.LOGIN, and
 * a status of 1 makes the returned User the current session. Its token goes into Constant.TOKEN,
 * the user is handed to MyApplication and stored through UserDao, then the page closes; any other
 * status shows the server message.
 */
package com.sg.soldaza.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sg.soldaza.R;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.db.UserDao;
import com.sg.soldaza.common.domain.User;
import com.sg.soldaza.common.domain.UserGson;
import com.sg.soldaza.common.domain.UserGsonCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {

    private EditText username;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        setTitle("登录");
        MyApplication.getInstance().addActivity(this);
        username = (EditText) findViewById(R.id.login_username);
        password = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username.getText().toString().trim());
        params.put("password", password.getText().toString());
        // The username is trimmed but the password is not, so a username of only spaces is
        // rejected while a password of spaces is sent.
        if (params.containsValue("")) {
            Toast.makeText(getApplicationContext(), "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.post().url(Url.IP + Url.LOGIN).params(params).build().execute(new UserGsonCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Request failures reported by the callback land here; the page stays open for
                // another attempt.
                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(UserGson response) {
                if (response.getStatus() != 1) {
                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                User user = response.getResult();
                // Token, in-memory user and stored user are all set before finish, so whatever
                // screen resumes next can read them.
                Constant.TOKEN = user.getToken();
                MyApplication.getInstance().setUser(user);
                new UserDao(LoginActivity.this).savaUser(user);
                finish();
            }
        });
    }
}
