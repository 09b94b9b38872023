/*
 * Binds ShopFragment's two banners, icon grid, horizontal list, indexJxgrid grid and
 * pull-to-refresh layout, and sends clicks on more_jx and more_th to its single onClick. Unbind
 * clears the six fields, removes both listeners and drops the target, after which another unbind
 * throws.
 */
package com.sg.soldaza.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sg.soldaza.R;
import com.sg.soldaza.common.view.HorizontalListView;
import com.sg.soldaza.common.view.MyGridView;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  /**
   * References to the two clickable views, kept only so unbind can clear their listeners.
   */
  private View moreJxView;
  private View moreThView;

  @UiThread
  public ShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // banner and bannerAd share the ConvenientBanner type but are bound from different ids,
    // convenientBanner and convenientBanner_ad.
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", ConvenientBanner.class);
    target.iconGrid = Utils.findRequiredViewAsType(source, R.id.index_shop_iconGrid, "field 'iconGrid'", MyGridView.class);
    target.hlvSimpleList = Utils.findRequiredViewAsType(source, R.id.hlvSimpleList, "field 'hlvSimpleList'", HorizontalListView.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.convenientBanner_ad, "field 'bannerAd'", ConvenientBanner.class);
    target.indexJxgrid = Utils.findRequiredViewAsType(source, R.id.index_jxgrid, "field 'indexJxgrid'", MyGridView.class);
    // Every lookup here is required: a missing id or wrong type fails the whole bind with the
    // quoted description.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.more_jx, "method 'onClick'");
    moreJxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so one handler can tell more_jx from more_th.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_th, "method 'onClick'");
    moreThView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.iconGrid = null;
    target.hlvSimpleList = null;
    target.bannerAd = null;
    target.indexJxgrid = null;
    target.swipeRefreshLayout = null;

    // Listeners are cleared before the references are dropped so the views stop calling into the
    // unbound fragment.
    moreJxView.setOnClickListener(null);
    moreJxView = null;
    moreThView.setOnClickListener(null);
    moreThView = null;

    this.target = null;
  }
}
