/*
 * Binds the five view fields of a SampleListAdapter.ViewHolder to views found in an item_shop row,
 * and later releases them. The constructor looks up each field by id and fails right away if a
 * view is absent or of the wrong type. unbind nulls every field and then the target, so a second
 * unbind throws instead of running again.
 */
package com.sg.soldaza.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class SampleListAdapter$ViewHolder_ViewBinding<T extends SampleListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SampleListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemShopImage = Utils.findRequiredViewAsType(source, R.id.item_shop_image, "field 'itemShopImage'", ImageView.class);
    target.itemShopTitle = Utils.findRequiredViewAsType(source, R.id.item_shop_title, "field 'itemShopTitle'", TextView.class);
    target.itemShopPrice = Utils.findRequiredViewAsType(source, R.id.item_shop_price, "field 'itemShopPrice'", TextView.class);
    target.itemShopCount = Utils.findRequiredViewAsType(source, R.id.item_shop_count, "field 'itemShopCount'", TextView.class);
    target.itemShopArea = Utils.findRequiredViewAsType(source, R.id.item_shop_area, "field 'itemShopArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemShopImage = null;
    target.itemShopTitle = null;
    target.itemShopPrice = null;
    target.itemShopCount = null;
    target.itemShopArea = null;

    this.target = null;
  }
}
