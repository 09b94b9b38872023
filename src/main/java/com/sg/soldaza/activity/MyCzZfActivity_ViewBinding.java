/*
 * Connects MyCzZfActivity's fields to its layout views and routes taps on the buy button to sub().
 * unbind() reverses this, and calling it a second time throws.
 */
package com.sg.soldaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;
import com.sg.soldaza.common.view.ShoppingdetailListView;

public class MyCzZfActivity_ViewBinding<T extends MyCzZfActivity> implements Unbinder {
  protected T target;

  private View productBtnBuy;

  @UiThread
  public MyCzZfActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.my_order_goods_list, "field 'listview'", ShoppingdetailListView.class);
    target.desList = Utils.findRequiredViewAsType(source, R.id.des_list, "field 'desList'", ShoppingdetailListView.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.product_buy_edit_money, "field 'edit_money'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.product_btn_buy, "method 'sub'");
    productBtnBuy = view;
    // The debouncing listener ignores a tap that arrives while a previous one is still being
    // dispatched, which limits duplicate sub() calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.desList = null;
    target.edit_money = null;

    // Clearing the listener removes the button's reference to the activity.
    productBtnBuy.setOnClickListener(null);
    productBtnBuy = null;

    this.target = null;
  }
}
