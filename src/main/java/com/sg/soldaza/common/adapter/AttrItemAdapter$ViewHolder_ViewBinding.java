/*
 * Fills AttrItemAdapter.ViewHolder's title view from an inflated row and clears it again on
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

public class AttrItemAdapter$ViewHolder_ViewBinding<T extends AttrItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AttrItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws if the row has no item_attr_title view or if that view is not a TextView.
    target.itemAttrTitle = Utils.findRequiredViewAsType(source, R.id.item_attr_title, "field 'itemAttrTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAttrTitle = null;

    this.target = null;
  }
}
