/*
 * Looks up the name and content TextViews of a description row and stores them in
 * DesAdapter.ViewHolder; unbind nulls both fields and the target.
 */
package com.sg.soldaza.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class DesAdapter$ViewHolder_ViewBinding<T extends DesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView.
    target.itemDesName = Utils.findRequiredViewAsType(source, R.id.item_des_name, "field 'itemDesName'", TextView.class);
    target.itemDesContent = Utils.findRequiredViewAsType(source, R.id.item_des_content, "field 'itemDesContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemDesName = null;
    target.itemDesContent = null;

    this.target = null;
  }
}
