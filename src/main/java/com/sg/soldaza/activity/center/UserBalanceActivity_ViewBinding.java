/*
 * Binds the balance text and the add-balance row of UserBalanceActivity. It also attaches a
 * DebouncingOnClickListener to that row that forwards taps to target.onClick. unbind nulls both
 * fields and detaches the listener, keeping the view in addBalanceView so it can do so.
 */
package com.sg.soldaza.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class UserBalanceActivity_ViewBinding<T extends UserBalanceActivity> implements Unbinder {
  protected T target;

  private View addBalanceView;

  @UiThread
  public UserBalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.userBalance = Utils.findRequiredViewAsType(source, R.id.user_balance, "field 'userBalance'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, so the same view receives both.
    view = Utils.findRequiredView(source, R.id.add_balance, "field 'addBalance' and method 'onClick'");
    target.addBalance = Utils.castView(view, R.id.add_balance, "field 'addBalance'", RelativeLayout.class);
    addBalanceView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap opens the top-up
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userBalance = null;
    target.addBalance = null;

    // Removing the listener drops its reference to target, so the activity is not held after
    // unbind.
    addBalanceView.setOnClickListener(null);
    addBalanceView = null;

    this.target = null;
  }
}
