/*
 * Looks up the name, thumbnail, price, quantity and attribute views of a MyOrderGoodsAdapter row
 * and stores them in the holder, then clears them on unbind. A second unbind throws
 * IllegalStateException because target is already null.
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

public class MyOrderGoodsAdapter$ViewHolder_ViewBinding<T extends MyOrderGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.ms_item_name, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.ms_item_img, "field 'image'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.order_goods_item_price, "field 'price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.order_goods_item_num, "field 'num'", TextView.class);
    // attrname is bound to the view with id ms_item_price, while price uses
    // order_goods_item_price. The adapter writes the goods attribute text into attrname.
    target.attrname = Utils.findRequiredViewAsType(source, R.id.ms_item_price, "field 'attrname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.image = null;
    target.price = null;
    target.num = null;
    target.attrname = null;

    this.target = null;
  }
}
