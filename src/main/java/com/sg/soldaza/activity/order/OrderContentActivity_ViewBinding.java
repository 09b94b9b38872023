/*
 * Binds OrderContentActivity's editText and routes clicks on bt_sub to its no-argument onClick,
 * then detaches both on unbind.
 */
package com.sg.soldaza.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class OrderContentActivity_ViewBinding<T extends OrderContentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the listener on the same view it was set on.
   */
  private View btSubView;

  @UiThread
  public OrderContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_sub, "method 'onClick'");
    btSubView = view;
    // The debouncing listener ignores further clicks until the current one has been handled,
    // limiting rapid repeat submissions.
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

    target.editText = null;

    // The listener is removed before dropping the reference so the button no longer calls into the
    // target.
    btSubView.setOnClickListener(null);
    btSubView = null;

    this.target = null;
  }
}
