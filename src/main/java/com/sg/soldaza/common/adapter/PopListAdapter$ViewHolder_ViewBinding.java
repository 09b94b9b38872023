/*
 * Fills PopListAdapter.ViewHolder's name view from an inflated filter row and clears it again on
 * unbind.
 */
package com.sg.soldaza.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class PopListAdapter$ViewHolder_ViewBinding<T extends PopListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PopListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row lacks item_pop_name or if that view is not a TextView.
    target.itemPopName = Utils.findRequiredViewAsType(source, R.id.item_pop_name, "field 'itemPopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemPopName = null;

    this.target = null;
  }
}
