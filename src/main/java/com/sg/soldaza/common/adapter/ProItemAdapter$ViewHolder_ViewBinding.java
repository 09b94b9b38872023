/*
 * Binds the four view fields of a ProItemAdapter.ViewHolder to views found in an item_product row,
 * and later releases them. The constructor fills each field by id, failing at once if a view is
 * absent or of another type; unbind clears every field and then the target, so it can succeed only
 * once per binding.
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

public class ProItemAdapter$ViewHolder_ViewBinding<T extends ProItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemProImage = Utils.findRequiredViewAsType(source, R.id.item_pro_image, "field 'itemProImage'", ImageView.class);
    target.itemProTitle = Utils.findRequiredViewAsType(source, R.id.item_pro_title, "field 'itemProTitle'", TextView.class);
    target.itemProContent = Utils.findRequiredViewAsType(source, R.id.item_pro_content, "field 'itemProContent'", TextView.class);
    target.itemProTime = Utils.findRequiredViewAsType(source, R.id.item_pro_time, "field 'itemProTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran; the throw turns a repeated release into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemProImage = null;
    target.itemProTitle = null;
    target.itemProContent = null;
    target.itemProTime = null;

    this.target = null;
  }
}
