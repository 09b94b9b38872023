/*
 * Lets the user pay for one order by balance, Alipay, bank card or WeChat Pay. onCreate builds the
 * order and the amount from the intent, then getData fetches the account balance, and only a
 * successful reply lets initview fill the method list. A tap on the buy button stores the selected
 * row in position and picks the endpoint url, and subUrl posts the order id. Its reply is routed
 * by that same position to a local success dialog, subWxPay, subAlipay or a bank notice. Alipay
 * results return through mHandler and WeChat completion is seen in onResume via
 * Constant.payFinish; both end in PayFinish.
 */
package com.sg.soldaza.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.activity.order.OrderActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.PayItemAdapter;
import com.sg.soldaza.common.db.UserDao;
import com.sg.soldaza.common.domain.Address;
import com.sg.soldaza.common.domain.MoneyCallBack;
import com.sg.soldaza.common.domain.MoneyGson;
import com.sg.soldaza.common.domain.OrderReview;
import com.sg.soldaza.common.domain.PayResult;
import com.sg.soldaza.common.domain.PayType;
import com.sg.soldaza.common.domain.StringCallBack;
import com.sg.soldaza.common.domain.StringGson;
import com.sg.soldaza.common.domain.User;
import com.sg.soldaza.common.domain.Wxdomain;
import com.sg.soldaza.common.util.DoubleUtil;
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

public class PayAitivity extends BaseActivity {

    @BindView(R.id.order_create_name)
    TextView orderCreateName;
    @BindView(R.id.order_create_phone)
    TextView orderCreatePhone;
    @BindView(R.id.order_create_address)
    TextView orderCreateAddress;
    @BindView(R.id.rel_address)
    RelativeLayout relAddress;
    @BindView(R.id.pay_total_price)
    TextView payTotalPrice;
    @BindView(R.id.pay_total_paymoney)
    TextView payTotalPaymoney;
    @BindView(R.id.my_order_goods_list)
    ShoppingdetailListView myOrderGoodsList;

    /**
     * Rows shown in the method list, rebuilt by initview; a row's index here is what onClick
     * stores in position.
     */
    private List<PayType> items = new ArrayList<PayType>();
    /**
     * Labels parallel to icons: index 0 balance, 1 Alipay, 2 offline/bank, 3 WeChat, matching the
     * switch cases in onClick and subUrl.
     */
    private String[] strs = new String[]{"余额支付", "支付宝支付", "线下支付", "微信支付"};
    private int[] icons = new int[]{R.mipmap.pay_balance, R.mipmap.pay_zhifuba, R.mipmap.pay_wechat, R.mipmap.pay_wechat};

    PayItemAdapter adapter;
    OrderReview orderReview;
    SweetAlertDialog dialog;
    /**
     * Account balance from the server, set in getData before initview uses it to enable or
     * preselect the balance row.
     */
    private double userbalance;
    private int isflag = 0;  //isflag==0 是第一次支付，订单信息来自 item；不等于0 时按订单号重新支付

    /**
     * Amount to pay, computed once in onCreate. It is displayed, compared with the balance, and
     * deducted from the cached user after a balance payment.
     */
    double money = 0;
    /**
     * Index of the chosen row. onClick writes it and subUrl's reply reads it again later, so it
     * must not change in between; -1 means nothing chosen yet.
     */
    int position = -1;
    /**
     * Endpoint for the next submit, replaced in onClick before every subUrl call.
     */
    String url = Url.IP + Url.PAY_ALIPAY;

    /**
     * Tag on the Message posted from the Alipay thread so mHandler can recognise the payment
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // getInt returns 0 when the extra is absent, which selects the first-payment branch.
        isflag=getIntent().getExtras().getInt("isflag");

        // Re-payment: the order is rebuilt from three string extras and only its total is charged.
        // The address block is hidden because no address is passed.
        if(isflag !=0){
            orderReview = new OrderReview();
            orderReview.setOrderinfoid(getIntent().getExtras().getString("orderid"));
            orderReview.setTotalprice(getIntent().getExtras().getString("price"));
            orderReview.setOrdersn(getIntent().getExtras().getString("sn"));

            money = PriceUtil.StringToDouble(orderReview.getTotalprice());
            relAddress.setVisibility(View.GONE);
        }else {
            orderReview = (OrderReview) getIntent().getExtras().getSerializable("item");

            // First payment: amount = total + door price + freight − typemoney, e.g. 100 + 10 + 5
            // − 20 gives 95.
            money = PriceUtil.StringToDouble(orderReview.getTotalprice())
                    + PriceUtil.StringToDouble(orderReview.getDoorprice())
                    + PriceUtil.StringToDouble(orderReview.getFreight()) - PriceUtil.StringToDouble(orderReview.getTypemoney());
            Address address = (Address) getIntent().getExtras().getSerializable("address");
            // The address views keep their layout text unless an address with a positive id was
            // passed.
            if (address != null && address.getAddressid()>0) {
                orderCreateName.setText(address.getConsignee());
                orderCreatePhone.setText(address.getMobile());
                orderCreateAddress.setText(address.getProvincename() + " " +
                        address.getCityname() + " " + address.getDistrictname() + " " + address.getAddress());
            }
        }

        // The view named for the total price shows the order serial number; the amount goes to
        // payTotalPaymoney with two decimals.
        payTotalPrice.setText(orderReview.getOrdersn());
        payTotalPaymoney.setText("￥" + DoubleUtil.get2double(money));
        setTitle("在线支付");
        // The method list is built only after the balance request succeeds, so a buy tap before
        // then finds no selected row.
        getData();
    }

    private void getData() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在加载");
        dialog.show();
        // Posts with the session token and gets the reply parsed by MoneyCallBack. Status 1 stores
        // the balance and builds the list; any other status shows the server message and leaves
        // the list empty.
        OkHttpUtils.post().addHeader("token", Constant.TOKEN)
                .url(Url.IP + Url.USER_BALANCE)
                .build()
                .execute(new MoneyCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(MoneyGson response) {
                        dialog.dismiss();
                        if (response.getStatus() == 1) {
                            userbalance = PriceUtil.StringToDouble(response.getUserMoney());
                            initview();
                        } else {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static flag shared through Constant. It is cleared before PayFinish so one setting shows
        // the success dialog only once, even across later resumes.
        if(Constant.payFinish){
            Constant.payFinish=false;
            PayFinish();
        }
    }


    /**
     * Builds one PayType per label with ids 100 to 103. Only the balance row is special: its name
     * shows the balance, and it is preselected when the balance covers money and disabled
     * otherwise. For example, a balance of 50 against 95 disables it and leaves no row selected.
     */
    private void initview() {
        items = new ArrayList<PayType>();
        for (int i = 0; i < strs.length; i++) {
            PayType type = new PayType();
            type.setId(100 + i);
            type.setName(strs[i]);
            type.setImageid(icons[i]);
            items.add(type);
            if (i == 0) {
                type.setName(strs[i] + "(￥" + userbalance + ")");
                if (userbalance >= money) {
                    type.setIsselect(true);
                } else {
                    type.setIsable(false);
                }
            }
        }
        adapter = new PayItemAdapter(this, items);
        myOrderGoodsList.setAdapter(adapter);
        // The adapter reports the tapped row and the previously selected one. Tapping the same row
        // keeps it marked; otherwise the new row is marked and the old one unmarked.
        adapter.setItemCilck(new PayItemAdapter.MyItemCilck() {
            @Override
            public void check(int position, int lastSelected) {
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

    @OnClick(R.id.product_btn_buy)
    public void onClick() {
        // Takes the first selected row. If none is selected, position keeps its previous value,
        // which starts at -1 and falls to the default toast.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isselect()) {
                position = i;
                break;
            }
        }
        switch (position) {
              case 0:
                  url=Url.IP + Url.PAY_BALANCE;
                  break;
              case 1:
                  url=Url.IP + Url.PAY_ALIPAY;
                  break;
              case 3:
                  url=Url.IP + Url.PAY_WECHAT;
                  break;
              case 2:
                  url=Url.IP + Url.PAY_BANK;
                  break;
              default:
                  Toast.makeText(getApplicationContext(), "请选择支付方式", Toast.LENGTH_LONG).show();
                  return;
         }
         // Bank payment first asks for the first and last four card digits. Only the positive
         // button with both parts exactly four characters submits, as e.g. "1234***5678";
         // cancelling or invalid input submits nothing.
         if(position ==2){
             View view= LayoutInflater.from(this).inflate(R.layout.bank_input,null);
             final EditText editText=(EditText) view.findViewById(R.id.carNum_first);
             final EditText editText2=(EditText) view.findViewById(R.id.carNum_num);
             new MaterialDialog.Builder(this).title("请输入银行卡号").customView(view,false).positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                 @Override
                 public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                     String numF = editText.getText().toString().trim();
                     String numS = editText2.getText().toString().trim();

                     if(numF.length() !=4){
                         Toast.makeText(getApplicationContext(), "请输入前四位银行卡号", Toast.LENGTH_LONG).show();
                     }else if(numS.length() !=4 ){
                         Toast.makeText(getApplicationContext(), "请输入后四位银行卡号", Toast.LENGTH_LONG).show();
                     }else {
                         Log.d("这边的银行卡信息",numF +"***"+numS);
                         subUrl(numF+"***"+numS);
                     }
                 }
             }).onNegative(new MaterialDialog.SingleButtonCallback() {
                 @Override
                 public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                 }
             }).show();
         }else {
             // Other methods send no card number, and subUrl omits the cardnum parameter for an
             // empty string.
             subUrl("");
         }
     }
     //提交订单
     private void subUrl(final  String cardNum) {
         dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在提交");
         dialog.show();
         Map<String, String> params = new HashMap<String, String>();
         params.put("orderid",orderReview.getOrderinfoid());
         if(!cardNum.equals("")){
             params.put("cardnum",cardNum);
         }
         OkHttpUtils
                 .post()
                .addHeader("token", Constant.TOKEN)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(StringGson response) {
                        dialog.dismiss();
                        if (response.getStatus() != 1) {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                             switch (position) {
                                   case 0:
                                       // The progress dialog just dismissed is reused as the
                                       // success dialog, and confirming it closes this screen.
                                       dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                       dialog.show();
                                       dialog.setTitleText("支付成功");
                                       dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                           @Override
                                           public void onClick(SweetAlertDialog sweetAlertDialog) {
                                               finish();
                                               dialog.dismiss();
                                           }
                                       });
                                       // Keeps the locally stored user in step with the charge:
                                       // cached balance minus money, saved through UserDao, e.g.
                                       // 200 − 95 leaves 105.
                                       User user = MyApplication.getInstance().getCurrentUser();
                                       user.setUsermoney(user.getUsermoney() - money);
                                       UserDao dao = new UserDao(PayAitivity.this);
                                       dao.savaUser(user);
                                       break;
                                   case 3:
                                       // The WeChat reply carries prepay data read through
                                       // getResule, while Alipay's getResult carries the order
                                       // string for PayTask.
                                       subWxPay(response.getResule());
                                       break;
                                   case 1:
                                       subAlipay(response.getResult());
                                       break;
                                   case 2:
                                       // Bank payment ends here. The user is told to transfer and
                                       // wait for review, and the screen closes without PayFinish.
                                       Toast.makeText(getApplicationContext(), "申请成功，请尽快汇款并等待审核", Toast.LENGTH_LONG).show();
                                       finish();
                                       break;
                                   default:
                                       break;
                                }
                             }
                    }
        });
    }

    /**
     * 调用微信支付
     * @param wxdomain
     */
    private void  subWxPay(Wxdomain wxdomain){
        // The API is registered under the app id before sending; a null reply object sends
        // nothing.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.APP_ID,false);
        api.registerApp(Constant.APP_ID);
        if (wxdomain != null) {
            PayReq req = new PayReq();
            req.appId = Constant.APP_ID;
            req.partnerId = wxdomain.getPartnerid();
            req.prepayId = wxdomain.getPrepayid();
            req.nonceStr = wxdomain.getNoncestr();
            req.timeStamp=wxdomain.getTimestamp();
            // Fixed package value; the other fields are copied unchanged from the server's signed
            // reply.
            req.packageValue = "Sign=WXPay";
            req.sign = wxdomain.getSign();
            req.extData = "app data"; // optional
            api.sendReq(req);
            Log.d("sadadjsa","asdasd");
        }
    }

    //支付完成去订单列表
    private void PayFinish() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("支付成功");
        dialog.setContentText("您的订单已经支付成功,我们会尽快安排发货");
        dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Constant.orderNeedRefresh = true;
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                startActivity(new Intent(PayAitivity.this, OrderActivity.class).putExtras(bundle));
                finish();
                sweetAlertDialog.dismiss();
            }
        });
        dialog.show();
    }

    private void subAlipay(final String payInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends and returns its result string,
                // which is handed to mHandler so it is handled on the main thread.
                PayTask alipay = new PayTask(PayAitivity.this);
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
     * Created as a field on the main thread, so its messages run on the main looper; only
     * SDK_PAY_FLAG messages are acted on.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" leads to PayFinish and the order list.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PayFinish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayAitivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PayAitivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    }
