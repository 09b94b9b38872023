/*
 * Fills SearcItemAdapter.ViewHolder's title view from an inflated row and clears it again on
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

public class SearcItemAdapter$ViewHolder_ViewBinding<T extends SearcItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearcItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row lacks item_search_title or if that view is not a TextView.
    target.itemSearchTitle = Utils.findRequiredViewAsType(source, R.id.item_search_title, "field 'itemSearchTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemSearchTitle = null;

    this.target = null;
  }
}
