/*
 * Connects CarFragment to its inflated layout and later releases it. The constructor looks up four
 * required views into the target's fields and routes clicks on the create-order button to
 * target.onClick(). unbind clears those fields and that listener and may run only once.
 */
package com.sg.soldaza.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;
import com.sg.soldaza.R;

public class CarFragment_ViewBinding<T extends CarFragment> implements Unbinder {
  protected T target;

  private View createOrderBtnView;

  @UiThread
  public CarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.car_shop_check, "field 'checkBox'", CheckBox.class);
    target.total_money = Utils.findRequiredViewAsType(source, R.id.car_shop_total_money, "field 'total_money'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.shop_car_list, "field 'list'", ListView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // The button is kept in a field only so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.create_order_btn, "method 'onClick'");
    createOrderBtnView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // start two orders.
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
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;
    target.total_money = null;
    target.list = null;
    target.relativeLayout = null;

    createOrderBtnView.setOnClickListener(null);
    createOrderBtnView = null;

    this.target = null;
  }
}
