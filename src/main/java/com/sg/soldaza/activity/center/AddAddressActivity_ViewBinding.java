/*
 * Connects AddAddressActivity to its layout. The constructor looks up four required views into the
 * activity's fields and attaches debounced click listeners to two views, which call selectLocation
 * and submit. unbind undoes this, clearing the fields, detaching the listeners and dropping the
 * target.
 */
package com.sg.soldaza.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the view that triggers selectLocation.
   */
  private View view2131558557;

  private View view2131558561;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.add_address_name, "field 'edit_name'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.add_address_phone, "field 'edit_phone'", EditText.class);
    target.edit_location = Utils.findRequiredViewAsType(source, R.id.add_address_location, "field 'edit_location'", TextView.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.add_address_xx, "field 'edit_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_location, "method 'selectLocation'");
    view2131558557 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap starts the region picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_btn_buy, "method 'submit'");
    view2131558561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_name = null;
    target.edit_phone = null;
    target.edit_location = null;
    target.edit_address = null;

    // Each listener is detached before its view reference is dropped.
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
    view2131558561.setOnClickListener(null);
    view2131558561 = null;

    this.target = null;
  }
}
