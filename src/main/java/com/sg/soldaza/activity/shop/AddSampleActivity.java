/*
 * Collects company details and submits them to the server, either as a sample request for a cart
 * item or to complete company info; the "addcompany" extra chooses the mode. On create, it fetches
 * the user's existing company record and prefills the name, address, scale and region. The region
 * ids pid, cid and did come from that response or from ProvinceSelectActivity, and are sent with
 * the form. Submission checks three fields, posts them, and on success sets RESPONSE_ADDCOMPANY
 * and finishes. A status of -1 in either response sends the user to the login screen.
 */
package com.sg.soldaza.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.ProvinceSelectActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.db.DBManager;
import com.sg.soldaza.common.domain.BaseCallBack;
import com.sg.soldaza.common.domain.BaseGson;
import com.sg.soldaza.common.domain.CarItem;
import com.sg.soldaza.common.domain.CompanyCallBack;
import com.sg.soldaza.common.domain.CompanyGson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 添加公司
 */

public class AddSampleActivity extends BaseActivity {
    @BindView(R.id.add_company_name)
    EditText addCompanyName;
    @BindView(R.id.add_company_zz)
    EditText addCompanyZz;
    @BindView(R.id.add_company_address)
    EditText addCompanyAddress;
    @BindView(R.id.add_contact_phone)
    EditText addContactPhone;
    @BindView(R.id.add_company_gm)
    EditText addCompanyGm;
    @BindView(R.id.add_address_location)
    TextView edit_location;

    /**
     * Region ids stay 0 until the server response or a province selection sets them, and they are
     * sent as strings in the form.
     */
    private int pid;
    private int cid;
    private int did;

    /**
     * Shared by both requests; each request creates a new progress dialog here, and its callbacks
     * dismiss it.
     */
    SweetAlertDialog dialog;
    /**
     * Only read from the intent in sample mode; when it is null, the form sends goodsid "-1" and
     * no goods attributes.
     */
    CarItem carItem;

    //默认为false
    private boolean addCompany = false;

    @OnClick(R.id.add_location)
    public void sub(){
        startActivityForResult(new Intent(this, ProvinceSelectActivity.class), Constant.REQUEST_UPDATENAME);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_sample_goods);
        ButterKnife.bind(this);
        // The launching intent must carry extras: "addcompany" selects the mode, and in sample
        // mode "carItem" holds the goods being requested.
        Bundle bundle = getIntent().getExtras();
        MyApplication.getInstance().addActivity(this);
        addCompany = bundle.getBoolean("addcompany");
        // In sample mode, the header text becomes a link to SampLeList.
        if (!addCompany) {
            holder.headTxt.setVisibility(View.VISIBLE);
            holder.headTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AddSampleActivity.this, SampLeList.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            carItem = (CarItem) getIntent().getExtras().getSerializable("carItem");
            setTitle("申请样品");
        } else {

            setTitle("完善公司信息");
        }
        // Runs in both modes, so an existing company record prefills the form either way.
        getData();
    }

    //查询公司
    private void getData() {
        // Shown until either callback dismisses it.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("查询公司消息");
        dialog.show();
        OkHttpUtils.post()
                .addHeader("token", Constant.TOKEN)
                .url(Url.IP + Url.GETSAMPLE)
                .build()
                .execute(new CompanyCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("错误信息", String.valueOf(e.getMessage()));
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(CompanyGson response) {
                        dialog.dismiss();
                        // Status -1 forces a new login, 1 fills the form, and any other status
                        // shows the server's msg.
                        if (response.getStatus() == -1) {
                            Toast.makeText(AddSampleActivity.this, "用户在其他设备登录", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(AddSampleActivity.this, LoginActivity.class));
                            finish();
                        } else if (response.getStatus() == 1) {
                            DBManager manager = new DBManager(AddSampleActivity.this);
                            StringBuilder stringBuilder = new StringBuilder();
                            // The ids are stored as well as shown, so a submit without a new
                            // selection sends the server's own region back.
                            pid = response.getProvince();
                            cid = response.getCity();
                            did = response.getDistrict();
                            // The three region names are joined with single spaces, e.g. province,
                            // city and district names "A", "B", "C" give "A B C".
                            stringBuilder.append(manager.getRegionName(response.getProvince())).append(" ")
                                    .append(manager.getRegionName(response.getCity())).append(" ")
                                    .append(manager.getRegionName(response.getDistrict()));
                            edit_location.setText(stringBuilder.toString());

                            addCompanyName.setText(response.getComname());
                            addCompanyAddress.setText(response.getComaddress());
                            // The comscale value goes into addCompanyGm, which onClick sends back
                            // under the same key.
                            addCompanyGm.setText(response.getComscale());
                        } else {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @OnClick(R.id.product_btn_buy)
    public void onClick() {
        // Fields are checked in the order name, scale, address; the first empty one shows a
        // message and returns before any dialog or request. trim makes a value of only spaces
        // count as empty.
        String name = addCompanyName.getText().toString().trim();
        if ("".equals(name)) {
            Toast.makeText(getApplicationContext(), "请输入公司名称", Toast.LENGTH_LONG).show();
            return;
        }
        String gm = addCompanyGm.getText().toString().trim();
        if ("".equals(gm)) {
            Toast.makeText(getApplicationContext(), "请输入每日清洗量", Toast.LENGTH_LONG).show();
            return;
        }

        String address = addCompanyAddress.getText().toString().trim();
        if ("".equals(address)) {
            Toast.makeText(getApplicationContext(), "请输入公司地址", Toast.LENGTH_LONG).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("comname", name);
        // turnover is always sent as "-1"; no field on this screen collects it.
        params.put("turnover", "-1");//营业额
        params.put("comscale", gm);
        params.put("province", pid + "");
        params.put("city", cid + "");
        params.put("district", did + "");
        params.put("comaddress", address);
        // The progress dialog appears only after all three checks pass.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在上传");
        dialog.show();
        // A null carItem, as in company-info mode, sends goodsid "-1" and omits goodsattr and
        // goodsdes.
        if (carItem == null) {
            params.put("goodsid", "-1");
        } else {
            params.put("goodsid", carItem.getGoodsid() + "");//商品id
            params.put("goodsattr", carItem.getAttrids());//商品属性
            params.put("goodsdes", carItem.getAttrname());//商品描述
        }

        OkHttpUtils.post()
                .addHeader("token", Constant.TOKEN)
                .params(params)
                .url(Url.IP + Url.ADDSAMPLE)
                .build()
                .execute(new BaseCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(BaseGson response) {
                        dialog.dismiss();
                        if (response.getStatus() == 1) {
                            // Both modes set RESPONSE_ADDCOMPANY and finish, so the caller
                            // receives the same result code either way.
                            if (!addCompany) {
                                AddSampleActivity.this.setResult(Constant.RESPONSE_ADDCOMPANY);
                                Toast.makeText(getApplicationContext(), "申请提交成功", Toast.LENGTH_LONG).show();
                                AddSampleActivity.this.finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "申请提交成功", Toast.LENGTH_LONG).show();
                                AddSampleActivity.this.setResult(Constant.RESPONSE_ADDCOMPANY);
                                AddSampleActivity.this.finish();
                            }

                        } else if (response.getStatus() == -1) {
                            Toast.makeText(AddSampleActivity.this, "用户在其他设备登录", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(AddSampleActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
    /**
     * 获取地址
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; the returned data must hold
        // "name", "pid", "cid" and "did".
        if (resultCode == Constant.RESPONSED_ADDRESS) {
            edit_location.setText(data.getExtras().getString("name"));
            pid = data.getExtras().getInt("pid");
            cid = data.getExtras().getInt("cid");
            did = data.getExtras().getInt("did");
        }
    }
}
