/*
 * Looks up the ten views of one MyOrderAdapter row and stores them in the holder: order number,
 * status, total price and item count; the cancel, pay and xxpay views; the relBottom and relList
 * containers; and the nested goods list. unbind clears all of them and then target, so a second
 * call throws IllegalStateException.
 */
package com.sg.soldaza.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;
import com.sg.soldaza.common.view.ShoppingdetailListView;

public class MyOrderAdapter$ViewHolder_ViewBinding<T extends MyOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ordercode = Utils.findRequiredViewAsType(source, R.id.my_order_item_orderid, "field 'ordercode'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.my_order_item_status, "field 'status'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.my_order_item_totalmoney, "field 'price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.my_order_item_totalnum, "field 'num'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.my_order_item_cancelorder, "field 'cancel'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.my_order_item_paymoney, "field 'pay'", TextView.class);
    target.xxpay = Utils.findRequiredViewAsType(source, R.id.my_order_item_xxpayorder, "field 'xxpay'", TextView.class);
    // relBottom is the container that MyOrderAdapter shows or hides as a whole, depending on the
    // order's state.
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.my_order_rel, "field 'relBottom'", RelativeLayout.class);
    target.relList = Utils.findRequiredViewAsType(source, R.id.rel_list, "field 'relList'", RelativeLayout.class);
    // The goods list is typed as the custom ShoppingdetailListView. A view of another class at
    // this id makes the lookup fail.
    target.list = Utils.findRequiredViewAsType(source, R.id.my_order_goods_list, "field 'list'", ShoppingdetailListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ordercode = null;
    target.status = null;
    target.price = null;
    target.num = null;
    target.cancel = null;
    target.pay = null;
    target.xxpay = null;
    target.relBottom = null;
    target.relList = null;
    target.list = null;

    this.target = null;
  }
}
