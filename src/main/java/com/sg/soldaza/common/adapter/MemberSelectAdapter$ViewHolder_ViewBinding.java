/*
 * Looks up the image and title views of a MemberSelectAdapter row and stores them in the holder's
 * fields, then clears those fields on unbind. The constructor must run first. unbind may run only
 * once: it nulls target at the end, so a second call finds null and throws IllegalStateException.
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

public class MemberSelectAdapter$ViewHolder_ViewBinding<T extends MemberSelectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MemberSelectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the row layout or the view there
    // has a different type.
    target.itemIndexSelectImage = Utils.findRequiredViewAsType(source, R.id.item_index_select_image, "field 'itemIndexSelectImage'", ImageView.class);
    target.itemIndexSelectTitle = Utils.findRequiredViewAsType(source, R.id.item_index_select_title, "field 'itemIndexSelectTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIndexSelectImage = null;
    target.itemIndexSelectTitle = null;

    this.target = null;
  }
}
