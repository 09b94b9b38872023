/*
 * Runs the order-confirmation screen for the application's comb items. It lists the selected items
 * with their summed price and uses the OrderInfo from the intent extras to show the address,
 * freight, door-delivery fee and voucher. Address, note and voucher pickers report back through
 * onActivityResult, and a new address triggers a freight request that writes the returned freight
 * into info. Each time the payable total is recomputed it is info's total price, plus freight (0
 * when it is -1), plus the door price when isdoor is 1, minus yhmoney. sub() posts the choices to
 * the order-create endpoint and, on success, clears the comb items and opens the payment screen.
 */
package com.sg.soldaza.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rey.material.widget.CheckBox;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.activity.center.MyAddressActivity;
import com.sg.soldaza.activity.center.VouchSelectActivity;
import com.sg.soldaza.activity.shop.PayAitivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.OrderGoodsAdapter;
import com.sg.soldaza.common.domain.Address;
import com.sg.soldaza.common.domain.CarItem;
import com.sg.soldaza.common.domain.OrderInfo;
import com.sg.soldaza.common.domain.OrderReviewCallBack;
import com.sg.soldaza.common.domain.OrderReviewGson;
import com.sg.soldaza.common.domain.ShipFreeGson;
import com.sg.soldaza.common.domain.ShipfreeCallBack;
import com.sg.soldaza.common.domain.Userbonus;
import com.sg.soldaza.common.util.DoubleUtil;
import com.sg.soldaza.common.util.PriceUtil;
import com.sg.soldaza.common.view.ColorPhrase;
import com.sg.soldaza.common.view.ShoppingdetailListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CombOrderCreateActivity extends BaseActivity {

    @BindView(R.id.create_order_total_money)
    TextView createOrderTotalMoney;
    @BindView(R.id.goods_list)
    ShoppingdetailListView goodsList;
    @BindView(R.id.order_create_name)
    TextView orderCreateName;
    @BindView(R.id.order_create_phone)
    TextView orderCreatePhone;
    @BindView(R.id.order_create_address)
    TextView orderCreateAddress;
    @BindView(R.id.order_create_yh)
    TextView orderCreateYh;
    @BindView(R.id.order_create_wl)
    TextView orderCreateWl;
    @BindView(R.id.order_create_ly)
    TextView orderCreateLy;
    @BindView(R.id.tv_goods_count)
    TextView goodsCount;
    @BindView(R.id.order_create_content)
    RelativeLayout content;

    @BindView(R.id.order_sh)
    TextView tvSh;
    @BindView(R.id.order_sh_check)
    CheckBox shCheck;
    @BindView(R.id.order_sh_uncheck)
    CheckBox shUnCheck;
    /**
     * Only the comb items marked selected; the goods adapter and the item-count text both read
     * this list.
     */
    private List<CarItem> carItems;
    private double money;
    /**
     * Sum of num * price over the selected items, computed once in init; it feeds only the summary
     * text and the first total shown, while later totals start from info.getTotalprice().
     */
    private double totalmoney;
    /**
     * Voucher discount subtracted in every recomputed total; 0 until initview finds a bonus on
     * info or a voucher comes back from the picker.
     */
    private double yhmoney;
    /**
     * 1 when door delivery is chosen, otherwise 0; sub sends it as-is, and it decides whether the
     * door price joins the total.
     */
    private int isdoor = 0;
    /**
     * -1 means no address has been set yet, and sub refuses to submit while it stays -1.
     */
    private int addressid = -1;
    /**
     * Voucher id sent as bonusid; while it is null sub sends "0".
     */
    String ids;
    OrderInfo info;
    SweetAlertDialog dialog;
    boolean isbuy = false;

    /**
     * Order note; it starts empty and is handed to the note editor so the editor can prefill it.
     */
    private String postCard = "";
    /**
     * District of the address picked in the address screen; getShipFree does nothing while this is
     * -1, so freight is only requested after a pick.
     */
    private int disid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_create);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        holder.toolbarTitle.setText("创建订单");
        holder.toolbarSearch.setVisibility(View.GONE);
        holder.back.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        // Assumes the extras exist and hold "info"; the checkbox listener and the voucher branch
        // later use info without a null check.
        info = (OrderInfo) getIntent().getExtras().getSerializable("info");
        init();
    }

    /**
     * Collects the selected items and their sum, wires the door-delivery pair and fills the list
     * and summary. Example: selected items (2 × 10) and (1 × 5) give totalmoney 25 and a count of
     * 2.
     */
    private void init() {
        carItems = new ArrayList<>();
        List<CarItem> items = MyApplication.getInstance().getCombItems();
        for (int i = 0; i < items.size(); i++) {
            CarItem carItem = items.get(i);
            // Unselected items are left out of both the list and the sum.
            if (items.get(i).isselect()) {
                carItems.add(items.get(i));
                totalmoney += carItem.getNum() * carItem.getPrice();


            }
        }
        isbuy = false;
        // shCheck and shUnCheck act as a pair, and only this listener changes isdoor. Example with
        // total price 100, freight -1, door price 8 and yhmoney 5: checking gives 100 + 0 + 8 - 5
        // = 103, and unchecking gives 95.
        shCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isdoor = 1;
                    shUnCheck.setChecked(false);
                    createOrderTotalMoney.setText("￥" + DoubleUtil.get2double(info.getTotalprice() + (info.getFreight() == -1 ? 0 : info.getFreight()) + info.getDoorprice() - yhmoney));

                } else {
                    shUnCheck.setChecked(true);
                    isdoor = 0;
                    createOrderTotalMoney.setText("￥" + DoubleUtil.get2double(info.getTotalprice() + (info.getFreight() == -1 ? 0 : info.getFreight()) - yhmoney));

                }
            }
        });
        // A click on shUnCheck sets shCheck to the opposite state, so the checked-change listener
        // above still does the isdoor and total update.
        shUnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shUnCheck.isChecked()) {
                    shCheck.setChecked(false);
                } else {
                    shCheck.setChecked(true);
                }

            }
        });
        // Starts in the not-door-delivery state; shCheck stays unchecked, so isdoor stays 0.
        shUnCheck.setChecked(true);
        goodsList.setAdapter(new OrderGoodsAdapter(this, carItems));
        // The count and the total are wrapped in the "{}" separators so they are formatted with
        // the inner color and the rest with the outer color.
        CharSequence chars = ColorPhrase.from("总共{" + carItems.size() + "} 件商品,总价:{" + totalmoney + "}元")
                .withSeparator("{}")
                .innerColor(0xffE6454A)
                .outerColor(0xff666666)
                .format();
        goodsCount.setText(chars);
        // Shows the raw item sum with no freight or rounding; initview may replace it right after
        // when freight or a bonus is present.
        createOrderTotalMoney.setText("￥" + totalmoney);

        initview();
    }

    /**
     * Shows a progress dialog and posts the order id and the picked district. On status 1 it
     * stores the returned freight in info, so later checkbox and voucher recalculations use it. A
     * freight of -1 is labelled an address mismatch and counted as 0; a freight of 0 is labelled
     * as not free shipping.
     */
    private void getShipFree() {
        if (disid != -1) {
            dialog = new SweetAlertDialog(this);
            dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText("正在计算价格");
            dialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("orderid", "" + info.getOrderinfoid());
            params.put("district", "" + disid);
            OkHttpUtils.post().addHeader("token", Constant.TOKEN).url(Url.IP + Url.COUNTSHIPFREE).params(params).build().execute(new ShipfreeCallBack() {
                @Override
                public void onError(Call call, Exception e) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_LONG).show();
                }


                @Override
                public void onResponse(ShipFreeGson response) {
                    dialog.dismiss();
                    if (response.getStatus() != 1) {
                        Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        info.setFreight(response.getFreight());
                        double shipfree = info.getFreight();
                        if (shipfree == -1) {
                            shipfree = 0;
                            orderCreateWl.setText("收货地址不匹配");

                        } else if(shipfree==0){
                            orderCreateWl.setText("不包邮");

                        }else{
                            orderCreateWl.setText("￥" + shipfree);

                        }
                        // Example: total price 100, freight 12, door delivery chosen with door
                        // price 8, and yhmoney 5 give 100 + 12 + 8 - 5 = 115.
                        createOrderTotalMoney.setText("￥" + DoubleUtil.get2double(info.getTotalprice() + shipfree + (isdoor == 1 ? info.getDoorprice() : 0) - yhmoney));
                    }
                }


            });
        }
    }

    /**
     * Dispatches the five bound clicks; rel_wl has no case of its own and falls to default.
     */
    @OnClick({R.id.create_order_btn, R.id.rel_address, R.id.rel_wl, R.id.rel_ly, R.id.rel_yh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_order_btn:
                sub();
                break;
            case R.id.rel_address: {
                Bundle bundle = new Bundle();
                // Needs at least one selected item, since it passes the first item's region id to
                // the address picker.
                bundle.putInt("regionid", carItems.get(0).getRegionId());
                startActivityForResult(new Intent(CombOrderCreateActivity.this, MyAddressActivity.class).putExtras(bundle), Constant.REQUEST_ADDRESS);
                break;
            }
            case R.id.rel_ly: {
                // Request code 120 is also used for the voucher picker; onActivityResult tells the
                // results apart by resultCode only.
                startActivityForResult(new Intent(CombOrderCreateActivity.this, OrderContentActivity.class).putExtra("txt", postCard), 120);
                break;
            }
            case R.id.rel_yh: {
                Bundle bundle = new Bundle();
                // Passes the order's total price and the current bonus id, which is 0 when info
                // has no bonus.
                bundle.putDouble("price",info.getTotalprice());
                int bonusId=0;
                if(info.getUserbonus()!=null){
                    bonusId=info.getUserbonus().getBonusid();
                }
                bundle.putInt("bounsid", bonusId);
                startActivityForResult(new Intent(CombOrderCreateActivity.this, VouchSelectActivity.class).putExtras(bundle), 120);
                break;

            }
            default:
                break;
        }
    }

    /**
     * Both checks return before the progress dialog is created, so no dialog is left open on those
     * paths.
     */
    private void sub() {

        Map<String, String> params = new HashMap<>();
        if (info == null) {
            Toast.makeText(getApplicationContext(), "订单信息获取失败", Toast.LENGTH_LONG).show();
            return;
        }
        if (addressid == -1) {
            Toast.makeText(getApplicationContext(), "收货地址不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        dialog = new SweetAlertDialog(CombOrderCreateActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在提交");
        dialog.show();
        params.put("orderinfoid", "" + info.getOrderinfoid());
        params.put("addressid", "" + addressid);
        params.put("postscript", postCard);
        params.put("isdoor", "" + isdoor);
        // Uses the voucher id from initview or from the voucher picker, falling back to "0".
        if (ids != null) {
            params.put("bonusid", ids);
        } else {
            params.put("bonusid", "0");
        }

        OkHttpUtils.post().url(Url.IP + Url.ORDERCREATE).addHeader("token", Constant.TOKEN).params(params).build().execute(new OrderReviewCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(OrderReviewGson response) {
                dialog.dismiss();
                // On status 1 it flags orders for refresh and clears the shared comb list that
                // init read. It then opens payment with the result and info's address and finishes
                // this screen.
                if (response.getStatus() == 1) {
                    Constant.orderNeedRefresh = true;
                    MyApplication.getInstance().getCombItems().clear();
                    Toast.makeText(getApplicationContext(), "订单提交成功", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(CombOrderCreateActivity.this, PayAitivity.class).putExtra("item", response.getResult()).putExtra("address", info.getAddress()));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "订单提交失败", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Fills the address, freight and voucher from info, overwriting the total in steps. Freight
     * above 0 shows total price + freight, and a bonus then shows total price + freight -
     * typemoney. Example: 100, freight 10 and bonus "5" give 105. With freight -1 or 0 and no
     * bonus, the item sum from init stays.
     */
    private void initview() {
        if (info != null) {
            Address address = info.getAddress();
            // An address id of 0 or less counts as none, so addressid stays -1 and submitting is
            // blocked.
            if (address!=null&&address.getAddressid() > 0) {
                addressid = address.getAddressid();
                orderCreateName.setText(address.getConsignee());
                orderCreatePhone.setText(address.getMobile());
                orderCreateAddress.setText(address.getProvincename() + " " + address.getCityname() + " " + address.getDistrictname() + " " + address.getAddress());
            } else {
                orderCreateAddress.setText("没有收获地址");

            }

            double shipfree = info.getFreight();
            if (shipfree == -1) {
                shipfree = 0;
                orderCreateWl.setText("收货地址不匹配");

            } else if(shipfree==0) {
                orderCreateWl.setText("不包邮");

            }else{
                createOrderTotalMoney.setText("￥" + DoubleUtil.get2double(info.getTotalprice() + shipfree));
                orderCreateWl.setText("￥" + shipfree);

            }

            // The door price is only displayed here; it joins the total when shCheck is checked.
            tvSh.setText("送货上门(￥" + info.getDoorprice() + ")");

            Userbonus bonus = info.getUserbonus();
            // A bonus id of 0 or less counts as no voucher; otherwise its amount becomes yhmoney
            // so later totals subtract it.
            if (bonus != null&&bonus.getBonusid()>0) {
                ids = "" + bonus.getBonusid();
                yhmoney = PriceUtil.StringToDouble(bonus.getTypemoney());
                orderCreateYh.setText(bonus.getTypename());
                createOrderTotalMoney.setText("￥" + DoubleUtil.get2double(info.getTotalprice() + shipfree - PriceUtil.StringToDouble(bonus.getTypemoney())));
            } else {
                orderCreateYh.setText("无");

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constant.RESPONSE_CONTENT) {
            postCard = data.getExtras().getString("content");
            orderCreateLy.setText(postCard);
        } else if (resultCode == Constant.RESPONSED_ADDRESS_SELECT) {
            Address address = (Address) data.getExtras().getSerializable("address");

            if (address != null&&address.getAddressid()>0) {
                addressid = address.getAddressid();
                // disid is set before getShipFree so that its -1 guard lets the freight request
                // through.
                disid = address.getDistrict();
                info.setAddress(address);
                orderCreateName.setText(address.getConsignee());
                orderCreatePhone.setText(address.getMobile());
                orderCreateAddress.setText(address.getProvincename() + " " + address.getCityname() + " " + address.getDistrictname() + " " + address.getAddress());
                getShipFree();
            } else {
                orderCreateAddress.setText("没有收获地址");

            }

        } else if (resultCode == Constant.RESPONSED_VOUCHER_SELECT) {
            // Example: total price 100, freight -1 counted as 0, no door delivery, and a returned
            // price of 20 give 80.
            ids = data.getExtras().getString("ids");
            String des = data.getExtras().getString("des");
            yhmoney = data.getExtras().getDouble("price");
            double shipfree = info.getFreight();
            if (shipfree == -1) {
                shipfree = 0;
            }
            createOrderTotalMoney.setText("￥" + DoubleUtil.get2double(info.getTotalprice() + shipfree + (isdoor == 1 ? info.getDoorprice() : 0) - yhmoney));
            orderCreateYh.setText(des);
        }

    }

}
