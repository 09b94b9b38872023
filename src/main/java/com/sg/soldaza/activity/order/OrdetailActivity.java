/*
 * Shows the details of one order, identified by the "orderid" int extra, and lets the user cancel
 * or pay it while it is unpaid, or phone customer service or the carrier. onCreate binds views,
 * registers the activity with MyApplication, reads the id and calls getData. getData posts the id
 * with the token and, on status 1, stores the response in order and calls init to fill the views.
 * init and cancelOrder both read only the first entry of the order-info list, so they depend on a
 * successful load. The carrier call button checks whether the detail has loaded.
 */
package com.sg.soldaza.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.activity.shop.PayAitivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.MyOrderGoodsAdapter;
import com.sg.soldaza.common.domain.BaseCallBack;
import com.sg.soldaza.common.domain.BaseGson;
import com.sg.soldaza.common.domain.OrderDetail;
import com.sg.soldaza.common.domain.OrdetailCallBack;
import com.sg.soldaza.common.util.TimeUtil;
import com.sg.soldaza.common.view.ShoppingdetailListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class OrdetailActivity extends BaseActivity {
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.order_createTime)
    TextView orderCreateTime;
    @BindView(R.id.order_payTime)
    TextView orderPayTime;
    @BindView(R.id.order_sendTime)
    TextView orderSendTime;
    @BindView(R.id.order_detail_status)
    TextView tv_status;
    @BindView(R.id.my_order_goods_list)
    ShoppingdetailListView list;
    @BindView(R.id.order_detail_address_name)
    TextView name;
    @BindView(R.id.order_detail_address)
    TextView address;
    @BindView(R.id.my_order_item_cancelorder)
    TextView cancel;
    @BindView(R.id.my_order_item_paymoney)
    TextView pay;
    @BindView(R.id.my_order_item_sh)
    TextView orderSh;
    @BindView(R.id.order_detail_wlname)
    TextView wlName;
    @BindView(R.id.my_order_item_totalmoney)
    TextView price;
    @BindView(R.id.my_order_item_yf)
    TextView yf;
    @BindView(R.id.my_order_rel)
    RelativeLayout rel_bottom;

    /**
     * Read from the "orderid" int extra; OrderFragment.orderclick puts it as an int.
     */
    private int orderid;
    /**
     * Stays null until getData gets status 1, which is why onClick checks it before use.
     */
    private OrderDetail order;
    SweetAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_detail);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        orderid = getIntent().getExtras().getInt("orderid");
        setTitle("订单详情");
        getData();

    }

    /**
     * Shows a loading dialog, posts orderid with the token to Url.ORDER_DETAIL, and on status 1
     * keeps the response and fills the screen; otherwise it shows the server's message.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在加载");
        dialog.show();
        params.put("orderid", orderid + "");
        OkHttpUtils.post()
                .addHeader("token", Constant.TOKEN)
                .params(params)
                .url(Url.IP + Url.ORDER_DETAIL)
                .build()
                .execute(new OrdetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(OrderDetail response) {
                        dialog.dismiss();
                        if (response.getStatus() == 1) {
                            order = response;
                            init();
                        } else {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }

                    }
                });

    }

    /**
     * Fills every view from the first order-info entry and the goods list; that entry must exist.
     */
    private void init() {
        final OrderDetail.OrderInfoEntity orderInfo = order.getOrderInfo().get(0);
        // The displayed total is orderamount plus moneypaid, e.g. 80 and 20 give a displayed 100.
        price.setText("￥" + (orderInfo.getOrderamount() + orderInfo.getMoneypaid()));
        yf.setText("￥" + orderInfo.getShippingfee());
        orderSh.setText("￥" + orderInfo.getDoorprice());
        String status = "";

        // Shipping status sets the label first. Unpaid (paystatus 0) overrides it and cancelled
        // (orderstatus 2) overrides both, so shipping 0, paystatus 0, orderstatus 2 shows "已取消".
        // Codes without a case, such as 4, leave the label empty unless overridden.
        switch (orderInfo.getShippingstatus()) {
            case 0:
                status = "待发货";
                break;
            case 1:
                status = "已发货";
                break;
            case 2:
                status = "已收货";
                break;
            case 3:
                status = "备货中";
                break;
            case 5:
                status = "发货中";
                break;
            default:
                break;
        }
        if (orderInfo.getPaystatus() == 0) {
            status = "未付款";
        }
        if (orderInfo.getOrderstatus() == 2) {
            status = "已取消";
        }
        String wlname = orderInfo.getInvcont();
        // A non-empty invcont only changes this label to fixed text; its own value is not
        // displayed.
        if (wlname != null && !wlname.equals("")) {
            wlName.setText("物流电话");

        }
        orderSn.setText(orderInfo.getOrdersn());

        // addtime must be a numeric string, since Long.parseLong throws otherwise; pay and ship
        // times treat null or "0" as not yet happened.
        orderCreateTime.setText(TimeUtil.LongToString(Long.parseLong(orderInfo.getAddtime())));
        if (orderInfo.getPaytime() == null || orderInfo.getPaytime().equals("0"))
            orderPayTime.setText("未付款");
        else
            orderPayTime.setText(TimeUtil.LongToString(Long.parseLong(orderInfo.getPaytime())));
        if (orderInfo.getShippingtime() == null || orderInfo.getShippingtime().equals("0"))
            orderSendTime.setText("未发货");
        else
            orderSendTime.setText(TimeUtil.LongToString(Long.parseLong(orderInfo.getShippingtime())));

        tv_status.setText(status);
        // The cancel/pay bar appears only for orders that are neither cancelled nor paid, the same
        // conditions that set the "未付款" label.
        if (orderInfo.getOrderstatus() != 2 && orderInfo.getPaystatus() == 0) {
            rel_bottom.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder();
                }
            });
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle = new Bundle();
                    // A fixed flag of 1 here, while the list screen sends its row index plus one.
                    bundle.putInt("isflag", 1);
                    bundle.putString("price", "" + orderInfo.getOrderamount());
                    bundle.putString("orderid", "" + orderInfo.getOrderid());
                    bundle.putString("sn", orderInfo.getOrdersn());
                    startActivityForResult(new Intent(OrdetailActivity.this, PayAitivity.class).putExtras(bundle), Constant.RESPONSED_Pay_SUCCESS);
                }
            });
        } else {
            rel_bottom.setVisibility(View.GONE);
        }
        MyOrderGoodsAdapter adapter = new MyOrderGoodsAdapter(this, order.getGoodsInfo());
        list.setAdapter(adapter);
        name.setText(orderInfo.getConsignee() + "  " + orderInfo.getMobile());
        address.setText(orderInfo.getProvincename() + " " +
                orderInfo.getCityname() + " " +
                orderInfo.getDistrictname() + " " +
                orderInfo.getAddress());
    }

    /**
     * Posts the first order-info entry's id with the token to Url.ORDER_CANCEL; on status 1 it
     * switches the dialog to success and closes this activity, otherwise it shows the server's
     * message.
     */
    private void cancelOrder() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在 提交");
        dialog.show();
        final OrderDetail.OrderInfoEntity orderInfo = order.getOrderInfo().get(0);

        Map<String, String> params = new HashMap<>();
        params.put("orderid", "" + orderInfo.getOrderid());

        OkHttpUtils.post().
                url(Url.IP + Url.ORDER_CANCEL)
                .params(params)
                .addHeader("token", Constant.TOKEN)
                .build()
                .execute(new BaseCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "网络错误,稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(BaseGson response) {
                        if (response.getStatus() == 1) {
                            dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            dialog.setTitleText("取消订单成功");
                            finish();
                        } else {
                            dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText("取消失败");
                            dialog.setContentText(response.getMsg());
                        }
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

    }


    /**
     * Both rows dial through ACTION_CALL with a tel: URI, which Android allows only with the
     * CALL_PHONE permission; customer service uses Constant.KF, the carrier row uses the loaded
     * order's invcontph.
     */
    @OnClick({R.id.rel_kf, R.id.rel_wl})
    public void onClick(View view) {

        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data;
        switch (view.getId()) {
            case R.id.rel_kf:
                data = Uri.parse("tel:" + Constant.KF);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.rel_wl:
                // Before the detail loads, order is null, so the phone is null and the tap falls
                // through to the "no carrier phone" toast.
                String phone = order == null ? null : order.getOrderInfo().get(0).getInvcontph();
                if (phone == null || "".equals(phone)) {
                    Toast.makeText(getApplicationContext(), "暂时没有物流联系电话,请联系客服", Toast.LENGTH_LONG).show();

                } else {
                    data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                }


                break;
            default:
                break;
        }
    }


}
