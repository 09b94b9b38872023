/*
 * Binds IndexOrderFragment's tab strip and ViewPager from the fragment's root view and clears both
 * on unbind.
 */
package com.sg.soldaza.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.sg.soldaza.R;

public class IndexOrderFragment_ViewBinding<T extends IndexOrderFragment> implements Unbinder {
  protected T target;

  /**
   * Source is the view searched; both ids must exist there with matching types, or the lookup
   * fails with the quoted description.
   */
  @UiThread
  public IndexOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind hits this check because target is nulled below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.vPager = null;

    this.target = null;
  }
}
