/*
 * Attaches the two views ProductActivity uses, a paging list and a pull-to-refresh layout, from
 * the given root view into the target's fields, and clears them again on unbind.
 */
package com.sg.soldaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.paging.listview.PagingListView;
import com.sg.soldaza.R;

public class ProductActivity_ViewBinding<T extends ProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description in its message if the id is missing or
    // the view has another type.
    target.pullList = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'pullList'", PagingListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullList = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
