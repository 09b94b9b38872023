/*
 * Binds the views of the order-detail layout to fields of an OrdetailActivity, routes taps on two
 * rows to its onClick, and undoes all of it in unbind. The constructor looks up every view in
 * source by resource id and writes it onto the target. The two clickable views are also kept in
 * fields of this binding so unbind can detach their listeners. unbind is meant to run once after
 * construction; a second call throws because target has been cleared.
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

import com.sg.soldaza.R;
import com.sg.soldaza.common.view.ShoppingdetailListView;

/**
 * T is bounded by OrdetailActivity, so a subclass of that activity can be bound through the same
 * code.
 */
public class OrdetailActivity_ViewBinding<T extends OrdetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the rel_kf view so unbind can remove the listener set on it.
   */
  private View view2131558751;

  /**
   * Holds the rel_wl view for the same reason.
   */
  private View view2131558752;

  @UiThread
  public OrdetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from source or is not a TextView; the
    // quoted text names the field in that failure message.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'tv_status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.order_detail_address_name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.order_detail_address, "field 'address'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.my_order_item_totalmoney, "field 'price'", TextView.class);
    target.yf = Utils.findRequiredViewAsType(source, R.id.my_order_item_yf, "field 'yf'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.my_order_item_cancelorder, "field 'cancel'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.my_order_item_paymoney, "field 'pay'", TextView.class);
    target.rel_bottom = Utils.findRequiredViewAsType(source, R.id.my_order_rel, "field 'rel_bottom'", RelativeLayout.class);
    target.wlName = Utils.findRequiredViewAsType(source, R.id.order_detail_wlname, "field 'wlName'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_createTime, "field 'orderCreateTime'", TextView.class);
    target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.order_payTime, "field 'orderPayTime'", TextView.class);
    target.orderSendTime = Utils.findRequiredViewAsType(source, R.id.order_sendTime, "field 'orderSendTime'", TextView.class);
    target.orderSh = Utils.findRequiredViewAsType(source, R.id.my_order_item_sh, "field 'orderSh'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.my_order_goods_list, "field 'list'", ShoppingdetailListView.class);
    // rel_kf and rel_wl both call the same target.onClick, so the activity must tell them apart
    // from the View it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.rel_kf, "method 'onClick'");
    view2131558751 = view;
    // DebouncingOnClickListener passes the tapped view on to doClick and filters repeated taps
    // that arrive before the previous one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_wl, "method 'onClick'");
    view2131558752 = view;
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
    // Guards against a second unbind: target is null once the first one has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_status = null;
    target.name = null;
    target.address = null;
    target.price = null;
    target.yf = null;
    target.cancel = null;
    target.pay = null;
    target.rel_bottom = null;
    target.wlName = null;
    target.orderSn = null;
    target.orderCreateTime = null;
    target.orderPayTime = null;
    target.orderSendTime = null;
    target.orderSh = null;
    target.list = null;

    // Listeners are removed before the fields are cleared, since each field is the only reference
    // this binding keeps to its view.
    view2131558751.setOnClickListener(null);
    view2131558751 = null;
    view2131558752.setOnClickListener(null);
    view2131558752 = null;

    // Clearing target last is what makes any further unbind call throw.
    this.target = null;
  }
}
