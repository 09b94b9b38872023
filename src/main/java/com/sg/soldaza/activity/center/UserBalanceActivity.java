/*
 * Shows the wallet balance. onCreate calls getData once, which posts with the token header and, on
 * status 1, writes the amount prefixed with ￥ into userBalance. Any other status shows the
 * server's message. Tapping add_balance opens MyCzZfActivity with "id" set to -1.
 */
package com.sg.soldaza.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.activity.MyCzZfActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.domain.MoneyCallBack;
import com.sg.soldaza.common.domain.MoneyGson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 用户余额
 *
 */
public class UserBalanceActivity extends BaseActivity {

    @BindView(R.id.user_balance)
    TextView userBalance;
    @BindView(R.id.add_balance)
    RelativeLayout addBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_balance);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        setTitle("钱包");
        // Runs only at creation, so returning from the top-up screen does not reload the balance.
        getData();

    }

    /**
     * 获取信息
     */
    private void getData() {

        String url = Url.IP + Url.USER_BALANCE;

        OkHttpUtils.post().addHeader("token", Constant.TOKEN).url(url).build().execute(new MoneyCallBack() {


            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(MoneyGson response) {

                // Status 1 carries the balance; any other value shows the server's msg instead.
                if (response.getStatus() == 1) {

                    // getUserMoney is joined to the symbol as returned, e.g. 12.5 shows as ￥12.5.
                    userBalance.setText("￥" + response.getUserMoney());
                } else {
                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Called from UserBalanceActivity_ViewBinding through its debouncing listener.
     */
    @OnClick(R.id.add_balance)
    public void onClick() {
        //充值
        Bundle bundle = new Bundle();
        bundle.putInt("id", -1);
        startActivity(new Intent(this, MyCzZfActivity.class).putExtras(bundle));


    }
}
