/*
 * Shows a pull-to-refresh list of the signed-in user's orders, filtered by the status code passed
 * in as the "position" argument and fetched from the server with the global token as a header.
 * onCreateView binds views, reads that status and calls init. init wires the refresh gesture and
 * the adapter's row actions (pay, cancel, open details, bank-card transfer), then starts the first
 * load if a token exists. getData refills the shared orders list in place, or shows an empty page.
 * A -1 status clears the token and sends the user to login, and onResume reloads when the login
 * flag or Constant.orderNeedRefresh is set.
 */
package com.sg.soldaza.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.widget.PullRefreshLayout;
import com.paging.listview.PagingListView;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.shop.PayAitivity;
import com.sg.soldaza.activity.shop.ShopListActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.NoPage;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.MyOrderAdapter;
import com.sg.soldaza.common.domain.BaseCallBack;
import com.sg.soldaza.common.domain.BaseGson;
import com.sg.soldaza.common.domain.MyOrder;
import com.sg.soldaza.common.domain.MyOrderCallBack;
import com.sg.soldaza.common.domain.OrderGson;
import com.sg.soldaza.common.domain.StringCallBack;
import com.sg.soldaza.common.domain.StringGson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderFragment extends Fragment {
    @BindView(R.id.pull_list)
    PagingListView pullList;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    /**
     * Sent as the "orderstatus" request parameter; it is filled from the "position" argument, so
     * the pager position doubles as the server's status filter.
     */
    private int orderStatus = 0;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced; row positions from the adapter index straight into it.
     */
    private List<MyOrder> orders;
    MyOrderAdapter adapter;
    /**
     * One progress dialog is shared by subUrl and cancelOrder; each call replaces it, and the
     * callbacks read the field, so they act on whichever dialog was created last.
     */
    SweetAlertDialog dialog;
    NoPage noPage;

    /**
     * For example, newInstance(2) stores 2 under "position", and this fragment then requests
     * orders with orderstatus "2".
     */
    public static OrderFragment newInstance(int position) {
        OrderFragment f = new OrderFragment();

        Bundle b = new Bundle();
        b.putInt("position", position);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_order, null);
        ButterKnife.bind(this, view);
        // Requires the fragment to have been built through newInstance; otherwise getArguments()
        // returns no bundle to read.
        orderStatus = getArguments().getInt("position");
        this.noPage = new NoPage(getActivity(), view);
        init();

        return view;
    }

    private void init() {

        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Created before the adapter so both share one list reference.
        orders = new ArrayList<>();
        adapter = new MyOrderAdapter(getActivity(), orders);
        adapter.setItemClickListener(new MyOrderAdapter.MyOrderItemClick() {
            @Override
            public void pay(int position) {
                Bundle bundle = new Bundle();
                // The flag is the row index plus one, so tapping row 0 sends 1; the other values
                // are turned into strings by concatenating with "".
                bundle.putInt("isflag", position + 1);
                bundle.putString("price", "" + orders.get(position).getOrder().getOrderamount());
                bundle.putString("orderid", "" + orders.get(position).getOrder().getOrderid());
                bundle.putString("sn", "" + orders.get(position).getOrder().getOrdersn());
                // Launched with Constant.RESPONSED_Pay_SUCCESS as the request code.
                startActivityForResult(new Intent(getActivity(), PayAitivity.class).putExtras(bundle), Constant.RESPONSED_Pay_SUCCESS);
            }

            @Override
            public void cancel(int position) {
                cancelOrder(position);
            }

            @Override
            public void sure(int position) {
            }

            @Override
            public void orderclick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("orderid", orders.get(position).getOrder().getOrderid());
                startActivity(new Intent(getActivity(), OrdetailActivity.class).putExtras(bundle));
            }

            @Override
            public void xxpay(final int position) {
                // Asks for the card number used for a bank transfer in a numeric input dialog;
                // empty input only shows a toast, anything else goes to subUrl with this row's
                // order id.
                new MaterialDialog.Builder(getActivity())
                        .title("请输入银行卡号")
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input("请填写您汇款时用的银行卡卡号", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String result = input.toString();
                                if (result.equals("")) {
                                    Toast.makeText(getActivity().getApplicationContext(), "银行卡号不能为空", Toast.LENGTH_LONG).show();
                                } else
                                    subUrl(result, orders.get(position).getOrder().getOrderid());
                            }
                        }).show();
            }
        });

        // Every order of this status arrives in one request, so paging is turned off and the list
        // never asks for more rows.
        pullList.setHasMoreItems(false);
        pullList.setAdapter(adapter);
        // Without a token nothing loads and the list stays empty until onResume sees a completed
        // login.
        if (!Constant.TOKEN.equals("")) {
            swipeRefreshLayout.setRefreshing(true);
            if (!Constant.TOKEN.equals(""))
                getData();
        }
    }

    /**
     * 银行卡确定
     */
    private void subUrl(String cardNum, int orderId) {
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在提交");
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderId + "");
        // The card number is only sent when non-empty; xxpay already rejects empty input before
        // calling here.
        if (!cardNum.equals(""))
            params.put("cardnum", cardNum + "");
        OkHttpUtils
                .post()
                .addHeader("token", Constant.TOKEN)
                .url(Url.IP + Url.PAY_BANK)
                .params(params)
                .build()
                .execute(new StringCallBack() {

                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(getActivity().getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(StringGson response) {
                        dialog.dismiss();
                        if (response.getStatus() != 1) {
                            Toast.makeText(getActivity().getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "申请成功，请尽快汇款并等待审核", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // ISLOGIN is set to true by getData on a -1 response, so returning here after logging in
        // reloads the list; it is reset first so a later resume does not reload again.
        if (Constant.ISLOGIN && !Constant.TOKEN.equals("")) {
            Constant.ISLOGIN = false;
            orders.clear();
            swipeRefreshLayout.setRefreshing(true);
            getData();
        }
        // This flag is not cleared here, so every resume reloads while it stays set.
        if (Constant.orderNeedRefresh) {
            swipeRefreshLayout.setRefreshing(true);
            orders.clear();
            getData();
        }

    }


    /**
     * Posts orderstatus with the token to Url.ORDER_INFO; only the response replaces the list
     * contents.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("orderstatus", "" + orderStatus);
        OkHttpUtils
                .post()
                .addHeader("token", Constant.TOKEN)
                .url(Url.IP + Url.ORDER_INFO)
                .params(params)
                .build()
                .execute(new MyOrderCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("这边的错误的是的——————————", String.valueOf(e.getMessage()));
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity().getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(OrderGson response) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Cleared on every response, so a non-1 status leaves the list empty; the
                        // empty page is hidden first and shown again only when there is nothing to
                        // list.
                        orders.clear();
                        noPage.NoRel.setVisibility(View.GONE);
                        if (response.getStatus() == 1) {
                            Constant.ISLOGIN = false;
                            if (response.getOrderList() == null || response.getOrderList().size() == 0) {
                                // Status 1 with a null or empty order list shows the empty page,
                                // whose button leads to ShopListActivity.
                                noPage.initData(R.mipmap.wushuju_dingdan, "无该类型订单" + orderStatus, ShopListActivity.class);

                            } else {
                                orders.addAll(response.getOrderList());
                                adapter.setFys(orders);
                                adapter.notifyDataSetChanged();
                            }
                        } else if (response.getStatus() == -1) {
                            Toast.makeText(getActivity().getApplicationContext(), "用户在其他设备登录", Toast.LENGTH_LONG).show();
                            // Clearing the token makes the token checks in init and onResume fail
                            // until a new login sets one; ISLOGIN = true makes onResume reload
                            // afterwards.
                            Constant.TOKEN = "";
                            Constant.ISLOGIN = true;
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            noPage.initData(R.mipmap.wushuju_dingdan, "无该类型订单", ShopListActivity.class);
                        }

                    }
                });
    }

    /**
     * Captures the row's order before the request, posts its id with the token to Url.ORDER_CANCEL
     * and, on status 1, removes the entry at the same position and refreshes the adapter.
     */
    private void cancelOrder(final int position) {
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在 提交");
        dialog.show();
        final MyOrder order = orders.get(position);

        Map<String, String> params = new HashMap<>();
        params.put("orderid", "" + order.getOrder().getOrderid());

        OkHttpUtils.post().
                url(Url.IP + Url.ORDER_CANCEL)
                .params(params)
                .addHeader("token", Constant.TOKEN)
                .build()
                .execute(new BaseCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(getActivity().getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(BaseGson response) {
                        if (response.getStatus() == 1) {
                            // The progress dialog is not dismissed; it is turned into a success or
                            // error dialog, and its confirm button closes it.
                            dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            dialog.setTitleText("取消订单成功");
                            orders.remove(position);
                            adapter.notifyDataSetChanged();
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


}
