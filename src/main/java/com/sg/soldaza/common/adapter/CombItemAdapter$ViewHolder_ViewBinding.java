/*
 * Fills the six CombItemAdapter.ViewHolder view fields from a row view by id and nulls them on
 * unbind. The constructor must run on the UI thread, and each binding object can be unbound only
 * once.
 */
package com.sg.soldaza.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class CombItemAdapter$ViewHolder_ViewBinding<T extends CombItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CombItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist under source with the stated type, or construction stops with an
    // exception naming the field.
    target.itemCombImage = Utils.findRequiredViewAsType(source, R.id.item_comb_image, "field 'itemCombImage'", ImageView.class);
    target.itemCombName = Utils.findRequiredViewAsType(source, R.id.item_comb_name, "field 'itemCombName'", TextView.class);
    target.itemCombPrice = Utils.findRequiredViewAsType(source, R.id.item_comb_price, "field 'itemCombPrice'", TextView.class);
    target.itemCombNum = Utils.findRequiredViewAsType(source, R.id.item_comb_num, "field 'itemCombNum'", TextView.class);
    target.lineCate = Utils.findRequiredViewAsType(source, R.id.line_cate, "field 'lineCate'", RelativeLayout.class);
    target.CateName = Utils.findRequiredViewAsType(source, R.id.cate_name, "field 'CateName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Repeated unbind is rejected because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCombImage = null;
    target.itemCombName = null;
    target.itemCombPrice = null;
    target.itemCombNum = null;
    target.lineCate = null;
    target.CateName = null;

    // Clearing target also marks the binding as spent for the check above.
    this.target = null;
  }
}
