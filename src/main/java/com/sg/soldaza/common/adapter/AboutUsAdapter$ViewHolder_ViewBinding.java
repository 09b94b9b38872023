/*
 * Binds the title and content TextViews of one about-us row into an AboutUsAdapter.ViewHolder and
 * nulls them on unbind.
 */
package com.sg.soldaza.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class AboutUsAdapter$ViewHolder_ViewBinding<T extends AboutUsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Source is the inflated row view; both ids must be in it as TextViews or binding fails with the
   * quoted description.
   */
  @UiThread
  public AboutUsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemAboutTitle = Utils.findRequiredViewAsType(source, R.id.item_about_title, "field 'itemAboutTitle'", TextView.class);
    target.itemAboutContent = Utils.findRequiredViewAsType(source, R.id.item_about_content, "field 'itemAboutContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target at the end makes this check reject a second unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAboutTitle = null;
    target.itemAboutContent = null;

    this.target = null;
  }
}
