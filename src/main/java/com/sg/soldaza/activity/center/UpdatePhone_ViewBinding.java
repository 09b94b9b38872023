/*
 * Binds UpdatePhone's input field and submit button from the inflated layout and clears them on
 * unbind. findRequiredViewAsType throws if either id is missing from the layout or has the wrong
 * view type.
 */
package com.sg.soldaza.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class UpdatePhone_ViewBinding<T extends UpdatePhone> implements Unbinder {
  protected T target;

  @UiThread
  public UpdatePhone_ViewBinding(T target, View source) {
    this.target = target;

    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_update_username, "field 'edit_phone'", EditText.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.update_sub, "field 'sub'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_phone = null;
    target.sub = null;

    this.target = null;
  }
}
