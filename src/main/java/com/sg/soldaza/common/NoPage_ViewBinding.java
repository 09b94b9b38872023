/*
 * Assigns the four NoPage views found by id under a source view to the target's fields, and clears
 * them again on unbind.
 */
package com.sg.soldaza.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class NoPage_ViewBinding<T extends NoPage> implements Unbinder {
  protected T target;

  @UiThread
  public NoPage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.NoRel = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'NoRel'", RelativeLayout.class);
    target.NoImage = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'NoImage'", ImageView.class);
    target.NoTitle = Utils.findRequiredViewAsType(source, R.id.no_title, "field 'NoTitle'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.no_btn, "field 'btn'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NoRel = null;
    target.NoImage = null;
    target.NoTitle = null;
    target.btn = null;

    this.target = null;
  }
}
