/*
 * Binds a payment row's image, name and radio button into PayItemAdapter.ViewHolder using
 * findRequiredViewAsType, which throws when an id is missing or a view has the wrong type. unbind
 * clears all three fields and the target, after which a second unbind throws
 * IllegalStateException.
 */
package com.sg.soldaza.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class PayItemAdapter$ViewHolder_ViewBinding<T extends PayItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PayItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemPayImage = Utils.findRequiredViewAsType(source, R.id.item_pay_image, "field 'itemPayImage'", ImageView.class);
    target.itemPayName = Utils.findRequiredViewAsType(source, R.id.item_pay_name, "field 'itemPayName'", TextView.class);
    // The check view is looked up as a RadioButton, so the holder field must be a RadioButton or
    // one of its supertypes.
    target.itemPayCheck = Utils.findRequiredViewAsType(source, R.id.item_pay_check, "field 'itemPayCheck'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemPayImage = null;
    target.itemPayName = null;
    target.itemPayCheck = null;

    this.target = null;
  }
}
