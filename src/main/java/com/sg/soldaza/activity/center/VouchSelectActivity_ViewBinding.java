/*
 * Binds VouchSelectActivity's pullList as a plain ListView and sends clicks on btn_add to its
 * no-argument onClick, undoing both in unbind.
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

public class VouchSelectActivity_ViewBinding<T extends VouchSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener from the same button.
   */
  private View btnAddView;

  @UiThread
  public VouchSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.pullList = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'pullList'", ListView.class);
    View view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullList = null;

    // Clearing the listener first stops the button from reaching the target after unbind.
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    this.target = null;
  }
}
