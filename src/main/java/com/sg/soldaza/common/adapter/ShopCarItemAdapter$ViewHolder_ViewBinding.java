/*
 * Binds the seven view fields of a ShopCarItemAdapter.ViewHolder to views found in a cart row,
 * among them a material CheckBox and a QuantityView stepper, and later releases them. The
 * constructor looks up each field by id and fails at once if a view is absent or of another type.
 * unbind nulls every field and then the target, so it can succeed only once per binding.
 */
package com.sg.soldaza.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;
import com.sg.soldaza.R;

import me.himanshusoni.quantityview.QuantityView;

public class ShopCarItemAdapter$ViewHolder_ViewBinding<T extends ShopCarItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCarItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.ms_item_name, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.ms_item_img, "field 'image'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.ms_item_price, "field 'price'", TextView.class);
    // The quantity stepper is looked up by id and cast to QuantityView; a view of another type
    // under that id fails here rather than later.
    target.num = Utils.findRequiredViewAsType(source, R.id.quantityView_default, "field 'num'", QuantityView.class);
    target.attrname = Utils.findRequiredViewAsType(source, R.id.ms_item_attrname, "field 'attrname'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.car_item_check, "field 'checkBox'", CheckBox.class);
    target.imageLost = Utils.findRequiredViewAsType(source, R.id.item_lost, "field 'imageLost'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated release raises an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.image = null;
    target.price = null;
    target.num = null;
    target.attrname = null;
    target.checkBox = null;
    target.imageLost = null;

    this.target = null;
  }
}
