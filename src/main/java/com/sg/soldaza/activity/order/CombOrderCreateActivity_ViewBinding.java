/*
 * Attaches CombOrderCreateActivity's annotated fields to views found in source and gives five
 * views a debouncing click listener. Each listener forwards the clicked view to target.onClick,
 * whose switch picks the action by view id. The listener views are kept in fields so unbind can
 * detach them later. unbind nulls every bound field and listener, and it clears target last, so a
 * second call throws IllegalStateException.
 */
package com.sg.soldaza.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.CheckBox;
import com.sg.soldaza.R;
import com.sg.soldaza.common.view.ShoppingdetailListView;

public class CombOrderCreateActivity_ViewBinding<T extends CombOrderCreateActivity> implements Unbinder {
  /**
   * The activity whose fields are set; it is cleared at the end of unbind as the marker that
   * bindings are gone.
   */
  protected T target;

  private View view2131558611;

  private View view2131558781;

  private View view2131558752;

  private View view2131558794;

  private View view2131558786;

  /**
   * Must run on the UI thread after the layout holding all these ids is set; a missing id or a
   * wrong view type makes the lookup throw, naming the field in the message.
   */
  @UiThread
  public CombOrderCreateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.createOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.create_order_total_money, "field 'createOrderTotalMoney'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", ShoppingdetailListView.class);
    target.orderCreateName = Utils.findRequiredViewAsType(source, R.id.order_create_name, "field 'orderCreateName'", TextView.class);
    target.orderCreatePhone = Utils.findRequiredViewAsType(source, R.id.order_create_phone, "field 'orderCreatePhone'", TextView.class);
    target.orderCreateAddress = Utils.findRequiredViewAsType(source, R.id.order_create_address, "field 'orderCreateAddress'", TextView.class);
    target.orderCreateYh = Utils.findRequiredViewAsType(source, R.id.order_create_yh, "field 'orderCreateYh'", TextView.class);
    target.orderCreateWl = Utils.findRequiredViewAsType(source, R.id.order_create_wl, "field 'orderCreateWl'", TextView.class);
    target.orderCreateLy = Utils.findRequiredViewAsType(source, R.id.order_create_ly, "field 'orderCreateLy'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'goodsCount'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.order_create_content, "field 'content'", RelativeLayout.class);
    target.tvSh = Utils.findRequiredViewAsType(source, R.id.order_sh, "field 'tvSh'", TextView.class);
    target.shCheck = Utils.findRequiredViewAsType(source, R.id.order_sh_check, "field 'shCheck'", CheckBox.class);
    target.shUnCheck = Utils.findRequiredViewAsType(source, R.id.order_sh_uncheck, "field 'shUnCheck'", CheckBox.class);
    // Reused for each click view; each one is also kept in its own field so unbind can remove its
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.create_order_btn, "method 'onClick'");
    view2131558611 = view;
    // The debouncing listener drops rapid repeat clicks, so the submit button cannot fire onClick
    // twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_address, "method 'onClick'");
    view2131558781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rel_wl is wired like the others, but the activity's switch has no case for it.
    view = Utils.findRequiredView(source, R.id.rel_wl, "method 'onClick'");
    view2131558752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_ly, "method 'onClick'");
    view2131558794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_yh, "method 'onClick'");
    view2131558786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override it must call super, since this is where the fields and listeners are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target acts as the bound flag, so calling unbind twice throws instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.createOrderTotalMoney = null;
    target.goodsList = null;
    target.orderCreateName = null;
    target.orderCreatePhone = null;
    target.orderCreateAddress = null;
    target.orderCreateYh = null;
    target.orderCreateWl = null;
    target.orderCreateLy = null;
    target.goodsCount = null;
    target.content = null;
    target.tvSh = null;
    target.shCheck = null;
    target.shUnCheck = null;

    // Removing the listeners drops their references to target, so the activity is no longer
    // reachable through these views.
    view2131558611.setOnClickListener(null);
    view2131558611 = null;
    view2131558781.setOnClickListener(null);
    view2131558781 = null;
    view2131558752.setOnClickListener(null);
    view2131558752 = null;
    view2131558794.setOnClickListener(null);
    view2131558794 = null;
    view2131558786.setOnClickListener(null);
    view2131558786 = null;

    this.target = null;
  }
}
