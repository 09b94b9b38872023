/*
 * Binds UpdatepwdActivity's three password fields and its submit button from the layout, and
 * unbind sets all four back to null. findRequiredViewAsType throws if an id is missing or has the
 * wrong view type, so layout changes must keep all four ids.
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

public class UpdatepwdActivity_ViewBinding<T extends UpdatepwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdatepwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_update_pwd, "field 'edit_pwd'", EditText.class);
    target.edit_pwd2 = Utils.findRequiredViewAsType(source, R.id.edit_update_pwd2, "field 'edit_pwd2'", EditText.class);
    target.edit_pwd3 = Utils.findRequiredViewAsType(source, R.id.edit_update_pwd3, "field 'edit_pwd3'", EditText.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.update_sub, "field 'sub'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target, so this guard makes a repeated unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_pwd = null;
    target.edit_pwd2 = null;
    target.edit_pwd3 = null;
    target.sub = null;

    this.target = null;
  }
}
