/*
 * Lets a user top up a balance by typing an amount and picking a payment option, optionally tied
 * to an activity whose id arrives in the "id" extra. onCreate loads activity descriptions into
 * desList, checks eligibility through check() when an id is present, and builds the option list.
 * sub() posts the amount to the server and passes the returned order data either to the Alipay SDK
 * on a worker thread or to the WeChat API. The Alipay result returns through mHandler on the main
 * thread, and onStart shows the same PayFinish success dialog when the shared Constant.payFinish
 * flag has been set. checkGson, filled by check(), supplies the minimum amount that sub()
 * enforces.
 */
package com.sg.soldaza.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.shop.AddSampleActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.DesAdapter;
import com.sg.soldaza.common.adapter.PayItemAdapter;
import com.sg.soldaza.common.domain.ActivityCallBack;
import com.sg.soldaza.common.domain.ActivityDesGson;
import com.sg.soldaza.common.domain.CheckCallBack;
import com.sg.soldaza.common.domain.CheckGson;
import com.sg.soldaza.common.domain.PayResult;
import com.sg.soldaza.common.domain.PayType;
import com.sg.soldaza.common.domain.StringCallBack;
import com.sg.soldaza.common.domain.StringGson;
import com.sg.soldaza.common.domain.Wxdomain;
import com.sg.soldaza.common.util.PriceUtil;
import com.sg.soldaza.common.view.ShoppingdetailListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCzZfActivity extends BaseActivity {

    @BindView(R.id.des_list)
    ShoppingdetailListView desList;
    @BindView(R.id.my_order_goods_list)
    ShoppingdetailListView listview;
    /**
     * Labels of the payment options. initview pairs each label with the icon at the same index and
     * gives it id index+1, so icons needs at least as many entries as strs.
     */
    private String[] strs = {"支付宝支付"};
    private int[] icons = {R.mipmap.pay_zhifuba, R.mipmap.pay_wechat};
    @BindView(R.id.product_buy_edit_money)
    EditText edit_money;

    /**
     * Options shown in listview; sub() reads their selection flags to find the chosen method.
     */
    private List<PayType> items;
    PayItemAdapter adapter;
    /**
     * Activity id taken from the intent. The value -1 skips check() and the minimum-amount rule,
     * but it is still sent as actid when paying.
     */
    private int id = -1;
    /**
     * Id of the chosen option: 1 for the first label, 2 for the second. It keeps its last value
     * between presses of the buy button.
     */
    private int typeid = -1;

    /**
     * Progress dialog created by check() and then turned into the warning shown for its result;
     * onActivityResult dismisses it before checking again.
     */
    SweetAlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cz_pay);
        ButterKnife.bind(this);
        setTitle("充值");
        MyApplication.getInstance().addActivity(this);
        // Needs non-null extras. getInt returns 0 when "id" is absent, so check() then runs with
        // actid 0.
        id = getIntent().getExtras().getInt("id");
        // The description load and the eligibility check are separate requests, and their
        // responses may arrive in either order.
        getData();
        if (id != -1) {
            check();
        }
        initview();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again, including on return from login
        // or from a payment app. An empty token sends the user to login and closes this screen.
        if (Constant.TOKEN.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        // The flag is cleared before the dialog is shown, so a finished payment produces exactly
        // one success dialog.
        if (Constant.payFinish) {
            Constant.payFinish = false;
            PayFinish();
        }
    }

    /**
     * Last eligibility response. It stays null until check() answers, and until then sub() skips
     * the minimum-amount rule.
     */
    CheckGson checkGson;

    /**
     * Asks the server whether the user may join activity id. Most outcomes keep the progress
     * dialog open as a warning whose confirm button closes this screen.
     */
    private void check() {
        Map<String, String> params = new HashMap<>();
        params.put("actid", "" + id);
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在验证");
        dialog.show();
        OkHttpUtils.post().addHeader("token", Constant.TOKEN)
                .url(Url.IP + Url.CHECKACTIVITY).params(params)
                .build().execute(new CheckCallBack() {


            @Override
            public void onError(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(CheckGson response) {
                checkGson = response;
                // Status -1 means another login replaced this one, 0 means no such activity, 2
                // means the profile is incomplete, 3 means not allowed and 4 means already joined.
                // Any other value, 1 included, just dismisses the dialog and lets the user pay.
                switch (response.getStatus()) {
                    case -1:
                        Toast.makeText(getApplicationContext(), "用户在其他设备登录", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(MyCzZfActivity.this, LoginActivity.class));
                        dialog.dismiss();
                        finish();
                        break;
                    case 0:
                        //该活动不存在
                        dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("该活动不存在");
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                                finish();
                            }
                        });

                        break;
                    case 2:
                        dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("信息未完善");
                        dialog.setContentText("需要完善个人信息");
                        // Confirming opens AddSampleActivity with addcompany=true and leaves this
                        // dialog open. onActivityResult later dismisses it and runs the check
                        // again.
                        dialog.setConfirmText("去完善").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("addcompany", true);
                                startActivityForResult(new Intent(MyCzZfActivity.this, AddSampleActivity.class).putExtras(bundle), Constant.RESPONSE_ADDCOMPANY);
                            }
                        }).setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        });
                        break;

                    case 3:
                        //该会员无法参加此活动
                        dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("无法参加该活动");
                        dialog.setContentText("该会员无法参加此活动");
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        break;
                    case 4://该会员已经参加过此活动
                        dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("无法参加该活动");
                        dialog.setContentText("该会员已经参加过此活动");
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        break;

                    default:
                        dialog.dismiss();
                        break;

                }
            }
        });
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Fetches the activity descriptions and shows them in desList.
     */
    private void getData() {
        OkHttpUtils.post().addHeader("token", Constant.TOKEN)
                .url(Url.IP + Url.GETACTIVITY)
                .build().execute(new ActivityCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ActivityDesGson response) {
                // A status other than 1 shows the server message, but any result that came back is
                // still displayed.
                if (response.getStatus() != 1) {
                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                }
                if (response.getResult() != null) {
                    desList.setAdapter(new DesAdapter(MyCzZfActivity.this, response.getResult()));
                }


            }
        });
    }

    /**
     * Builds the payment options from strs and icons and keeps exactly one of them selected.
     */
    private void initview() {
        items = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            PayType type = new PayType();
            type.setId(i + 1);
            type.setName(strs[i]);
            type.setImageid(icons[i]);
            items.add(type);
            // Preselecting the first option means sub() finds a method even when the user never
            // taps the list.
            if (i == 0) {
                type.setIsselect(true);
            }

        }
        adapter = new PayItemAdapter(MyCzZfActivity.this, items);
        listview.setAdapter(adapter);
        adapter.setItemCilck(new PayItemAdapter.MyItemCilck() {
            @Override
            public void check(int position, int lastSelected) {

                // Tapping the selected row leaves it selected. Tapping another row moves the
                // selection, so at most one row is marked when lastSelected is the previous
                // choice.
                if (position == lastSelected) {
                    items.get(position).setIsselect(true);
                } else {
                    items.get(position).setIsselect(true);
                    items.get(lastSelected).setIsselect(false);
                }
                adapter.notifyDataSetChanged();


            }
        });

    }

    SweetAlertDialog sweetAlertDialog;
    String money;

    /**
     * Checks the amount, posts it with actid to the endpoint for the chosen method, then starts
     * that method's payment.
     */
    @OnClick(R.id.product_btn_buy)
    public void sub() {
        money = edit_money.getText().toString();
        // Only empty text is rejected here. For example, with a minamount of "100", an entry of
        // "50" gives 50 < 100, shows the minimum-amount toast and sends nothing.
        if ("".equals(money)) {
            Toast.makeText(getApplicationContext(), "请填写充值金额", Toast.LENGTH_SHORT).show();
        } else if (id != -1 && checkGson != null && PriceUtil.StringToDouble(money) < PriceUtil.StringToDouble(checkGson.getMinamount())) {
            Toast.makeText(getApplicationContext(), "该活动最低充值金额为:" + checkGson.getMinamount() + "元", Toast.LENGTH_SHORT).show();
        } else {

            // Keeps the id of the last selected option, which is the only selected one while
            // initview's click rule holds.
            for (int i = 0; i < items.size(); i++) {

                PayType type = items.get(i);
                if (type.isselect()) {
                    typeid = type.getId();
                }
            }
            if (typeid == -1) {
                Toast.makeText(getApplicationContext(), "请选择支付方式", Toast.LENGTH_SHORT).show();
            } else {
                // Starts with the WeChat endpoint, and the switch swaps in the Alipay endpoint for
                // id 1.
                String url = Url.IP + Url.CZ_WECHAT;
                switch (typeid) {
                    case 1:
                        url = Url.IP + Url.CZ_ALIPAY;
                        break;
                    case 2:
                        url = Url.IP + Url.CZ_WECHAT;
                        break;

                }
                sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("购买中....请稍后...");
                sweetAlertDialog.show();
                // Being cancelable lets the user close the progress dialog, but the request itself
                // keeps running.
                sweetAlertDialog.setCancelable(true);
                Map<String, String> params = new HashMap<>();
                params.put("amount", "" + money);
                params.put("actid", "" + id);
                OkHttpUtils.post().addHeader("token", Constant.TOKEN).url(url).params(params).build().execute(new StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sweetAlertDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "服务端异常", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(StringGson response) {
                        sweetAlertDialog.dismiss();
                        if (response.getStatus() != 1) {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        } else {

                            // typeid picks which SDK receives the payload: the string from
                            // getResult goes to Alipay, the Wxdomain object from getResule goes to
                            // WeChat.
                            switch (typeid) {
                                case 1://支付宝支付
                                    subAlipay(response.getResult());
                                    break;

                                case 2:
                                    //微信支付
                                    subWxPay(response.getResule());
                                    break;
                            }

                        }
                    }
                });
            }
        }

    }

    private void subCz() {

    }

    /**
     * Registers the app id and sends a pay request built from the fields the server prepared and
     * signed. A null wxdomain sends nothing, and the outcome is not reported back to this method.
     */
    private void subWxPay(Wxdomain wxdomain) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);
        api.registerApp(Constant.APP_ID);
        if (wxdomain != null) {
            PayReq req = new PayReq();
            req.appId = Constant.APP_ID;
            req.partnerId = wxdomain.getPartnerid();
            req.prepayId = wxdomain.getPrepayid();
            req.nonceStr = wxdomain.getNoncestr();
            req.timeStamp = wxdomain.getTimestamp();
            // Fixed package value used by WeChat app-pay requests. The server-made sign must cover
            // it.
            req.packageValue = "Sign=WXPay";
            req.sign = wxdomain.getSign();
            req.extData = "app data";
            api.sendReq(req);

        }
    }

    /**
     * Created on the main thread, so Alipay results posted from the worker thread are handled
     * where dialogs and toasts may be shown.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Sets the shared refresh flag before showing the success dialog.
                        Constant.needRefresh = true;
                        PayFinish();


                    } else {
                        // 8000 表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(MyCzZfActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(MyCzZfActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Shows the success dialog, and its confirm button closes this screen.
     */
    private void PayFinish() {

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("充值成功");
        dialog.setContentText("您的充值已经成功,请进入用户中心查看余额");
        dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                finish();
                sweetAlertDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands its raw
     * result string to mHandler with what=SDK_PAY_FLAG.
     */
    private void subAlipay(String info) {
        final String payInfo = info;
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyCzZfActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Any result from the profile screen reloads the descriptions and re-runs check(). The old
     * dialog is dismissed first because check() creates a new one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.RESPONSE_ADDCOMPANY) {
            if (dialog != null) {
                dialog.dismiss();
            }
            getData();
            check();
        }
    }


}
