/*
 * Binds AboutUsActivity's single ListView from the root view into aboutUsList and nulls it on
 * unbind.
 */
package com.sg.soldaza.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.aboutUsList = Utils.findRequiredViewAsType(source, R.id.about_us_list, "field 'aboutUsList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of each unbind, which is how this check detects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutUsList = null;

    this.target = null;
  }
}
