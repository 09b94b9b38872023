/*
 * Binds MyAddressActivity's address list and routes clicks on the sub view to its sub method;
 * unbind detaches both.
 */
package com.sg.soldaza.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class MyAddressActivity_ViewBinding<T extends MyAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View subView;

  @UiThread
  public MyAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.my_address_list, "field 'list'", ListView.class);
    View view = Utils.findRequiredView(source, R.id.sub, "method 'sub'");
    subView = view;
    // The debouncing listener ignores further clicks until the current one has been handled,
    // guarding sub against rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    // The listener is removed before the reference is dropped so the view no longer reaches the
    // target through it.
    subView.setOnClickListener(null);
    subView = null;

    this.target = null;
  }
}
