/*
 * Shows the shopping cart as a list, keeps a running total of the selected items and a select-all
 * checkbox in step with it, and passes the selected items on to order creation. onCreateView binds
 * the views, and init wires the adapter's row callbacks. onResume reloads the items from the local
 * CarDao store, publishes them to MyApplication and calls getLost(true) so the server can flag
 * goods that are no longer valid. The caritems list is shared by the fragment, the adapter
 * (through setFys) and MyApplication, and each change calls getTotalMoney again to refresh the
 * price label and the checkbox. The checkout click drops invalid items, checks the warehouse rule,
 * then calls getLost(false) before OrderCreateActivity is started.
 */
package com.sg.soldaza.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rey.material.widget.CheckBox;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.order.OrderCreateActivity;
import com.sg.soldaza.activity.shop.ShopDetailActivity;
import com.sg.soldaza.activity.shop.ShopListActivity;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.NoPage;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.ShopCarItemAdapter;
import com.sg.soldaza.common.db.CarDao;
import com.sg.soldaza.common.domain.CarCallBack;
import com.sg.soldaza.common.domain.CarGson;
import com.sg.soldaza.common.domain.CarItem;
import com.sg.soldaza.common.util.DoubleUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CarFragment extends Fragment {
    @BindView(R.id.car_shop_check)
    CheckBox checkBox;
    @BindView(R.id.car_shop_total_money)
    TextView total_money;
    @BindView(R.id.shop_car_list)
    ListView list;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    NoPage noPage;

    ShopCarItemAdapter adapter;
    List<CarItem> caritems;
    SweetAlertDialog dialog;
    private int num =0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shop_car, null);
        ButterKnife.bind(this, rootView);
        // NoPage wraps the same root view; onResume uses it to show the empty-cart placeholder in
        // place of relativeLayout.
        noPage = new NoPage(getActivity(), rootView);
        init();

        return rootView;
    }
    CarDao carDao;
    private void init() {

        carDao = new CarDao(getActivity());
        // The first list is the application-wide copy; onResume replaces it with a fresh read from
        // carDao.
        caritems = MyApplication.getInstance().getCarItems();
        getTotalMoney();
        // getTotalMoney refreshes the price label and returns whether every item is selected, so
        // its result drives the checkbox.
        checkBox.setChecked(getTotalMoney());
        adapter = new ShopCarItemAdapter(getActivity(), caritems);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the listener runs the checkbox has already toggled, so isChecked is
                // the new state applied to every item.
                setAllCheck(checkBox.isChecked());
            }
        });
        adapter.setItemCilck(new ShopCarItemAdapter.MyItemCilck() {


            @Override
            public void check(int position, boolean isselect) {
                caritems.get(position).setIsselect(isselect);
                checkBox.setChecked(getTotalMoney());
            }

            @Override
            public void add(int position,int num) {
                // num is the new quantity reported by the row. It is stored before the zero check;
                // at zero or below the goods row is deleted from the database and the list, and
                // the adapter is given the list again.
                caritems.get(position).setNum(num);
                carDao.updateNum(caritems.get(position).getGoodsid(), num);
                if (num <= 0) {
                    carDao.deleteCarItem(caritems.get(position).getGoodsid());
                    caritems.remove(position);
                    adapter.setFys(caritems);
                    adapter.notifyDataSetChanged();
                }
                checkBox.setChecked(getTotalMoney());
            }

            @Override
            public void itemclick(int position) {
                // Ignores positions past the end of the current list.
                if (position<=caritems.size()-1){
                    final CarItem carItem=caritems.get(position);
                    // isover 1 marks goods the server reported as invalid (set by updateList and
                    // RemoveList), so a tap offers deletion in place of opening the detail page.
                    if (carItem.getIsover()==1){
                        SweetAlertDialog dialog1=new SweetAlertDialog(getActivity(),SweetAlertDialog.WARNING_TYPE);
                        dialog1.setTitleText("删除该商品");
                        dialog1.setContentText("该商品已下架");
                        dialog1.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                carDao.deleteCarItem(carItem.getGoodsid());
                                // Removes by object, not by index, so the item is found even if
                                // positions have moved while the dialog was open.
                                caritems.remove(carItem);
                                adapter.setFys(caritems);
                                adapter.notifyDataSetChanged();
                                sweetAlertDialog.setTitleText("删除成功");
                                sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.dismiss();
                            }
                        }).setCancelText("取消");
                        dialog1.show();
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsid", carItem.getGoodsid() + "");
                        startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtras(bundle));
                    }



                }
            }
        });
        list.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Visibility is reset on each resume before the empty check decides it again.
        relativeLayout.setVisibility(View.VISIBLE);
        noPage.NoRel.setVisibility(View.GONE);
        caritems = carDao.getCarItem();
        MyApplication.getInstance().setCarItems(caritems);
        // An empty or null list hides the cart and lets NoPage show its placeholder, which links
        // to ShopListActivity.
        if (caritems == null || caritems.size() == 0) {
            relativeLayout.setVisibility(View.GONE);
            noPage.initData(R.mipmap.wushuju_gouwuche, "购物车为空", ShopListActivity.class);
        } else {
            // The server check runs asynchronously; invalid items are flagged and moved later,
            // after the adapter has already shown the database copy below.
            getLost(true);
        }


        adapter.setFys(caritems);
        checkBox.setChecked(getTotalMoney());
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取购物车中失效的商品id
     */
    private void getLost(final boolean isfirst) {
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < caritems.size(); i++) {
            ids.append(caritems.get(i).getGoodsid()).append(",");
        }
        if (!isfirst) {
            dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText("正在提交");
        }
        // Drops the trailing comma, e.g. "12,7," becomes "12,7".
        ids.deleteCharAt(ids.length() - 1);
        Map<String, String> params = new HashMap<>();
        params.put("goodids", ids.toString());
        OkHttpUtils.post()
                .url(Url.IP + Url.CAR_YZ)
                .params(params)
                .build()
                .execute(new CarCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(getActivity().getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onResponse(CarGson response) {
                        String[] ids = null;
                        // Server ids are used only when status is 0 and the goodids string is
                        // non-empty; for example "7,9" splits into ["7","9"].
                        if (response.getStatus() == 0 && response.getGoodids() !=null && !response.getGoodids().equals("")) {
                            ids = response.getGoodids().split(",");
                        }
                        if (ids != null && isfirst) {
                            updateList(ids);
                            adapter.setFys(caritems);
                            checkBox.setChecked(getTotalMoney());
                            adapter.notifyDataSetChanged();
                        }
                        if (!isfirst) {
                            if (ids != null) {
                                RemoveList(ids);
                            }

                            // If every item was removed, the list is read again from carDao, where
                            // the rows still exist with their isover flag set, and a toast reports
                            // it.
                            if (caritems.size() == 0) {
                                dialog.dismiss();
                                caritems =carDao.getCarItem();
                                adapter.setFys(caritems);
                                adapter.notifyDataSetChanged();
                                Toast.makeText(getActivity().getApplicationContext(), "购物车里的商品已失效", Toast.LENGTH_LONG).show();
                            } else {
                                // The remaining list is published to MyApplication before
                                // OrderCreateActivity starts.
                                MyApplication.getInstance().setCarItems(caritems);
                                startActivity(new Intent(getActivity().getApplicationContext(), OrderCreateActivity.class));
                            }
                        }


                    }
                });
    }

    /**
     * 更新购物车列表（显示失效的商品）
     */
    private void updateList(String[] ids) {
        for (int i = caritems.size() - 1; i >= 0; i--) {
            CarItem carItem = caritems.get(i);
            for (int j = 0; j < ids.length; j++) {
                int id = Integer.parseInt(ids[j]);
                if (id == carItem.getGoodsid()) {
                    carItem.setIsover(1);
                    carDao.updateOver(id);
                    caritems.add(caritems.size(), carItem);
                    caritems.remove(i);
                }
            }
        }
    }

    /**
     * 删除失效的商品
     */
    private void RemoveList(String[] ids) {
        for (int i = caritems.size() - 1; i >= 0; i--) {
            CarItem carItem = caritems.get(i);
            for (int j = 0; j < ids.length; j++) {
                int id = Integer.parseInt(ids[j]);
                if (id == carItem.getGoodsid()) {
                    carItem.setIsover(1);
                    carDao.updateOver(id);
                    caritems.remove(i);
                }
            }
        }
    }

    /**
     * 计算选中的商品的总价，返回是否全部选中
     */
    private boolean getTotalMoney() {
        double total = 0;
        boolean isall = true;
        for (int i = 0; i < caritems.size(); i++) {
            CarItem item = caritems.get(i);
            if (!item.isselect())
                isall = false;
            else if (item.getIsover()==0){
                total += item.getPrice()*item.getNum();
            }
        }
        total_money.setText("￥" + DoubleUtil.get2double(total));
        return isall;
    }

    /**
     * Sets every item, including invalid ones, to the given state; the checkbox itself is not
     * reset here.
     */
    private void setAllCheck(boolean checked) {
        for (int i = 0; i < caritems.size(); i++) {
            CarItem item = caritems.get(i);
            item.setIsselect(checked);
        }
        getTotalMoney();
        adapter.notifyDataSetChanged();

    }

    /**
     * 提交购物车结算
     */
    @OnClick(2131558611)
    public void onClick() {
        boolean hasSelected = false;
        boolean isnoregion = false;
        int lastregionid = -1;
        for (int i = 0; i < caritems.size(); i++) {
            if (caritems.get(i).isselect() && caritems.get(i).getIsover()==0) {
                int regionid = caritems.get(i).getRegionId();
                if (lastregionid != -1 && regionid != lastregionid) {
                    isnoregion = true;
                    break;
                }
                lastregionid = regionid;
            }


            CarItem carItem = caritems.get(i);
            if (carItem.isselect() && carItem.getIsover()==0)
                hasSelected = true;
            if (carItem.getIsover()==1)
                caritems.remove(i--);
        }
        // Needs at least one selected valid item and a list that is non-empty after removal;
        // otherwise the "select at least one" toast is shown.
        if (hasSelected&& caritems.size()!=0) {
            if (isnoregion) {
                Toast.makeText(getActivity().getApplicationContext(), "不同仓库不能一起购买", Toast.LENGTH_LONG).show();
            } else {
                // Revalidates with the server before the order screen opens.
                getLost(false);
            }
        } else {
            Toast.makeText(getActivity().getApplicationContext(), "请至少选择一件商品", Toast.LENGTH_LONG).show();
        }
    }

}
