/*
 * Binds SpecilGoodsActivity's pull-to-refresh grid, a LinearLayout and four TextViews, and sends
 * clicks on four rows, line_cate, line_sx, line_area and line_sort, to its single onClick. Each
 * clickable view is stored so unbind can remove its listener; unbind then nulls the six fields and
 * the target.
 */
package com.sg.soldaza.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.sg.soldaza.R;

public class SpecilGoodsActivity_ViewBinding<T extends SpecilGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable row, set in the constructor in the same order they are cleared in
   * unbind.
   */
  private View lineCateView;
  private View lineSxView;
  private View lineAreaView;
  private View lineSortView;

  @UiThread
  public SpecilGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // gridview is bound from pull_refresh_grid and the four TextViews from item_tv1 to item_tv4;
    // all must exist in source.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'gridview'", PullToRefreshGridView.class);
    target.shopListLin = Utils.findRequiredViewAsType(source, R.id.shop_list_lin, "field 'shopListLin'", LinearLayout.class);
    target.itemTv1 = Utils.findRequiredViewAsType(source, R.id.item_tv1, "field 'itemTv1'", TextView.class);
    target.itemTv2 = Utils.findRequiredViewAsType(source, R.id.item_tv2, "field 'itemTv2'", TextView.class);
    target.itemTv3 = Utils.findRequiredViewAsType(source, R.id.item_tv3, "field 'itemTv3'", TextView.class);
    target.itemTv4 = Utils.findRequiredViewAsType(source, R.id.item_tv4, "field 'itemTv4'", TextView.class);
    // The same local view variable is reused for each of the four lookups; the stored fields are
    // what unbind relies on.
    View view = Utils.findRequiredView(source, R.id.line_cate, "method 'onClick'");
    lineCateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one handler distinguish the four rows.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_sx, "method 'onClick'");
    lineSxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_area, "method 'onClick'");
    lineAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_sort, "method 'onClick'");
    lineSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a repeat call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridview = null;
    target.shopListLin = null;
    target.itemTv1 = null;
    target.itemTv2 = null;
    target.itemTv3 = null;
    target.itemTv4 = null;

    // Listeners are removed before the references are dropped so the rows no longer call into the
    // unbound activity.
    lineCateView.setOnClickListener(null);
    lineCateView = null;
    lineSxView.setOnClickListener(null);
    lineSxView = null;
    lineAreaView.setOnClickListener(null);
    lineAreaView = null;
    lineSortView.setOnClickListener(null);
    lineSortView = null;

    this.target = null;
  }
}
