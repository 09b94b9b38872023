/*
 * Wires a VoucherItemAdapter.ViewHolder to the views of one inflated row and later detaches them.
 * ButterKnife.bind in the holder finds this class by its name and calls the constructor, and
 * unbind may run only once per instance.
 */
package com.sg.soldaza.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;
import com.sg.soldaza.R;

public class VoucherItemAdapter$ViewHolder_ViewBinding<T extends VoucherItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VoucherItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the row layout must contain all six ids.
    target.money = Utils.findRequiredViewAsType(source, R.id.voucher_item_money, "field 'money'", TextView.class);
    target.sy_time = Utils.findRequiredViewAsType(source, R.id.voucher_item_sy_time, "field 'sy_time'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.voucher_item_time, "field 'endtime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.my_bank_bankcode, "field 'title'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.my_rel, "field 'rel'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.car_item_check, "field 'checkBox'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be released; a second unbind then throws above because
    // target is already null.
    target.money = null;
    target.sy_time = null;
    target.endtime = null;
    target.title = null;
    target.rel = null;
    target.checkBox = null;

    this.target = null;
  }
}
