/*
 * Connects AddSampleActivity's six form views to its fields, wires add_location to sub() and
 * product_btn_buy to onClick(), and reverses all of it in unbind. Each lookup is required, so a
 * missing or mistyped view fails at construction. unbind clears the fields, detaches both
 * listeners and nulls target, so a second call throws.
 */
package com.sg.soldaza.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class AddSampleActivity_ViewBinding<T extends AddSampleActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add_location view so unbind can remove its listener.
   */
  private View view2131558557;

  /**
   * Holds the product_btn_buy view for the same purpose.
   */
  private View view2131558561;

  @UiThread
  public AddSampleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.addCompanyName = Utils.findRequiredViewAsType(source, R.id.add_company_name, "field 'addCompanyName'", EditText.class);
    target.addCompanyZz = Utils.findRequiredViewAsType(source, R.id.add_company_zz, "field 'addCompanyZz'", EditText.class);
    target.addCompanyAddress = Utils.findRequiredViewAsType(source, R.id.add_company_address, "field 'addCompanyAddress'", EditText.class);
    target.addContactPhone = Utils.findRequiredViewAsType(source, R.id.add_contact_phone, "field 'addContactPhone'", EditText.class);
    target.addCompanyGm = Utils.findRequiredViewAsType(source, R.id.add_company_gm, "field 'addCompanyGm'", EditText.class);
    target.edit_location = Utils.findRequiredViewAsType(source, R.id.add_address_location, "field 'edit_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_location, "method 'sub'");
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // sub() takes no arguments, so the tapped view is not passed on.
        target.sub();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_btn_buy, "method 'onClick'");
    view2131558561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Starts the form checks and submission in the activity.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addCompanyName = null;
    target.addCompanyZz = null;
    target.addCompanyAddress = null;
    target.addContactPhone = null;
    target.addCompanyGm = null;
    target.edit_location = null;

    // Both listeners are detached before the references are dropped.
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
    view2131558561.setOnClickListener(null);
    view2131558561 = null;

    this.target = null;
  }
}
