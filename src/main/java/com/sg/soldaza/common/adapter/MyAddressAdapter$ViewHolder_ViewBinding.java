/*
 * Looks up the five views of a MyAddressAdapter row (address, name and phone text views, plus the
 * delete and update buttons) and assigns them to the holder. unbind clears them again. Because
 * unbind nulls target last, a second call throws IllegalStateException instead of clearing twice.
 */
package com.sg.soldaza.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class MyAddressAdapter$ViewHolder_ViewBinding<T extends MyAddressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAddressAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address_item_tv, "field 'address'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.address_item_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.address_item_phone, "field 'phone'", TextView.class);
    // The two buttons are looked up as Button.class. If the layout uses another widget type for
    // these ids, the lookup fails when the row is bound.
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.address_del, "field 'btnDel'", Button.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.address_update, "field 'btnUpdate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address = null;
    target.name = null;
    target.phone = null;
    target.btnDel = null;
    target.btnUpdate = null;

    this.target = null;
  }
}
