/*
 * Assigns the four IndexProGoodsAdapter.ViewHolder views found by id under a row view to the
 * holder's fields, and clears them on unbind.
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

public class IndexProGoodsAdapter$ViewHolder_ViewBinding<T extends IndexProGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IndexProGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_goodsName, "field 'itemGoodsName'", TextView.class);
    target.itemGoodsPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_price, "field 'itemGoodsPrice'", TextView.class);
    // The field imageView is bound to the item_index_image id; any lookup whose id is missing or
    // whose view is of another type throws an exception naming the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_index_image, "field 'imageView'", ImageView.class);
    target.itemGoodsMaketprice = Utils.findRequiredViewAsType(source, R.id.item_goods_maketprice, "field 'itemGoodsMaketprice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemGoodsName = null;
    target.itemGoodsPrice = null;
    target.imageView = null;
    target.itemGoodsMaketprice = null;

    this.target = null;
  }
}
