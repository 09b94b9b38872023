/*
 * Lists the user's coupons and lets them pick several for an order whose total comes in the
 * "price" extra. On create it builds an empty list and adapter, then loads the coupons from the
 * server and pre-checks the one whose id matches the "bounsid" extra. Each tap toggles a coupon
 * while keeping the running sum of the checked coupons' minimum amounts no higher than the order
 * total. The button returns the checked ids, labels and summed face values to the caller.
 */
package com.sg.soldaza.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.VoucherSelectAdapter;
import com.sg.soldaza.common.domain.BonusCallBack;
import com.sg.soldaza.common.domain.BonusGson;
import com.sg.soldaza.common.domain.Userbonus;
import com.sg.soldaza.common.util.PriceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VouchSelectActivity extends BaseActivity {
    @BindView(R.id.pull_list)
    ListView pullList;
    SweetAlertDialog dialog;
    List<Userbonus> bonuses;
    VoucherSelectAdapter adapter;
    /**
     * Order total from the caller. The running sum of checked coupons' minimum amounts may not
     * exceed it.
     */
    private double price;
    /**
     * Id of the coupon already applied. It stays 0 when the "bounsid" extra is absent, and the
     * matching coupon starts checked.
     */
    private int bonusid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_select_list);
        ButterKnife.bind(this);
        price = getIntent().getExtras().getDouble("price");
        bonusid=getIntent().getExtras().getInt("bounsid");
        MyApplication.getInstance().addActivity(this);
        setTitle("优惠券");
        init();
        getData();
    }
    /**
     * Sum of the minimum goods amounts of all checked coupons, kept in step with every check and
     * uncheck.
     */
    private double totalPrice;

    private void init() {
        bonuses = new ArrayList<>();
        adapter = new VoucherSelectAdapter(this, bonuses);
        adapter.setVoucherCheck(new VoucherSelectAdapter.VouCherCheck() {
            @Override
            public void check(int position) {
                // Unchecking always succeeds and subtracts the coupon's minimum amount. Checking
                // is allowed only if the new sum stays within price.
                Userbonus userbonus = bonuses.get(position);
                if(userbonus.isCheck()){
                    userbonus.setCheck(false);
                    totalPrice=totalPrice-PriceUtil.StringToDouble(userbonus.getMingoodsamount());
                    adapter.notifyDataSetChanged();
                }else{
                    double tprice=totalPrice+PriceUtil.StringToDouble(userbonus.getMingoodsamount());
                    // Example: price 100 and totalPrice 80. Checking a coupon with a minimum of 30
                    // gives 110 > 100, so it is refused and the sum stays 80.
                    if(tprice>price){
                        Toast.makeText(getApplicationContext(),"优惠券总金额不能超过订单总金额",Toast.LENGTH_LONG).show();
                        // Refreshes the list even when the check is refused, so the row's checkbox
                        // goes back to the unchecked state in the data.
                        adapter.notifyDataSetChanged();
                    }else{
                        userbonus.setCheck(true);
                        totalPrice=tprice;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        pullList.setAdapter(adapter);
    }
    private void getData() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中");
        dialog.show();
        OkHttpUtils.post().addHeader("token", Constant.TOKEN).url(Url.IP + Url.USER_BONUS).build().execute(new BonusCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            @Override
            public void onResponse(BonusGson response) {
                dialog.dismiss();
                if (response == null) {
                    Toast.makeText(getApplicationContext(),"数据加载失败",Toast.LENGTH_LONG).show();
                } else if (response.getStatus() == 1) {
                    // Coupons are appended to the list the adapter already holds. Pre-checked ones
                    // add their minimum amount to totalPrice so later taps start from the right
                    // sum.
                    for (int i = 0; i < response.getBonusList().size(); i++) {
                        Userbonus userbonus = response.getBonusList().get(i);
                        if(userbonus.getBonusid()==bonusid){
                            userbonus.setCheck(true);
                            totalPrice=totalPrice+PriceUtil.StringToDouble(userbonus.getMingoodsamount());
                        }
                        bonuses.add(userbonus);
                    }
                    // Only a status of 1 fills the list. Any other status shows an empty-data
                    // message.
                    if(bonuses.size()!=0){adapter.notifyDataSetChanged();}

                } else {
                    Toast.makeText(getApplicationContext(), "数据为空", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @OnClick(R.id.btn_add)
    public void onClick() {
        StringBuffer strDes=new StringBuffer();
        StringBuffer strIds=new StringBuffer();
        // This local total adds up the coupons' face values (typemoney), unlike the totalPrice
        // field, which adds minimum amounts.
        double price=0.0;
        for(int i=0;i<bonuses.size();i++){
            Userbonus bonus=bonuses.get(i);
            if(bonus.isCheck()){
                // Ids and labels get a trailing comma each, and the last comma is removed below.
                // Example: ids 3 and 7 give "3,".
                strIds.append(bonus.getBonusid()).append(",");
                strDes.append("优惠"+bonus.getTypemoney()).append(",");
                price+=PriceUtil.StringToDouble(bonus.getTypemoney());
            }
        }
        // Trimming happens only when something is checked. With none checked, both strings are
        // empty and the price is 0.0.
        if(strIds.length()!=0){
            strIds=strIds.deleteCharAt(strIds.length()-1);
            strDes=strDes.deleteCharAt(strDes.length()-1);
        }
        Intent intent=new Intent();
        intent.putExtra("ids",strIds.toString());
        intent.putExtra("des",strDes.toString());
        intent.putExtra("price",price);
        // The caller gets the result under the RESPONSED_VOUCHER_SELECT result code, with "ids",
        // "des" and "price".
        setResult(Constant.RESPONSED_VOUCHER_SELECT,intent);
        finish();
    }
}
