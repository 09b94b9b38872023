/*
 * Wires PayAitivity's view fields and buy button to the views under a given root. The constructor
 * resolves each id, throwing if a view is missing or of the wrong type, and routes button clicks
 * to target.onClick. unbind clears all of it and may run only once.
 */
package com.sg.soldaza.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;
import com.sg.soldaza.common.view.ShoppingdetailListView;

public class PayAitivity_ViewBinding<T extends PayAitivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the buy button.
   */
  private View view2131558561;

  @UiThread
  public PayAitivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.payTotalPrice = Utils.findRequiredViewAsType(source, R.id.pay_total_price, "field 'payTotalPrice'", TextView.class);
    target.payTotalPaymoney = Utils.findRequiredViewAsType(source, R.id.pay_total_paymoney, "field 'payTotalPaymoney'", TextView.class);
    target.myOrderGoodsList = Utils.findRequiredViewAsType(source, R.id.my_order_goods_list, "field 'myOrderGoodsList'", ShoppingdetailListView.class);
    target.orderCreateName = Utils.findRequiredViewAsType(source, R.id.order_create_name, "field 'orderCreateName'", TextView.class);
    target.orderCreatePhone = Utils.findRequiredViewAsType(source, R.id.order_create_phone, "field 'orderCreatePhone'", TextView.class);
    target.orderCreateAddress = Utils.findRequiredViewAsType(source, R.id.order_create_address, "field 'orderCreateAddress'", TextView.class);
    target.relAddress = Utils.findRequiredViewAsType(source, R.id.rel_address, "field 'relAddress'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.product_btn_buy, "method 'onClick'");
    view2131558561 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payTotalPrice = null;
    target.payTotalPaymoney = null;
    target.myOrderGoodsList = null;
    target.orderCreateName = null;
    target.orderCreatePhone = null;
    target.orderCreateAddress = null;
    target.relAddress = null;

    view2131558561.setOnClickListener(null);
    view2131558561 = null;

    this.target = null;
  }
}
