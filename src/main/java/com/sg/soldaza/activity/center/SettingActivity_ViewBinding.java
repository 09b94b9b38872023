/*
 * Binds SettingActivity's version TextView and sends clicks on five rows, setting_update_pwd,
 * setting_msgnotice, setting_sos, setting_update and setting_quite, to the target's single
 * onClick. Each row's view is stored so unbind can detach its listener; unbind then nulls the
 * field and the target.
 */
package com.sg.soldaza.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable row; all five are set in the constructor and cleared in unbind.
   */
  private View settingUpdatePwdView;
  private View settingMsgnoticeView;
  private View settingSosView;
  private View settingUpdateView;
  private View settingQuiteView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with the quoted description in its message if the id is missing or is not a TextView.
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.setting_update_pwd, "method 'onClick'");
    settingUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the one handler can tell the five rows apart by
        // it.
        target.onClick(p0);
      }
    });
    // The local view variable is reused for each lookup; the stored field, not view, is what
    // unbind uses.
    view = Utils.findRequiredView(source, R.id.setting_msgnotice, "method 'onClick'");
    settingMsgnoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_sos, "method 'onClick'");
    settingSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update, "method 'onClick'");
    settingUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_quite, "method 'onClick'");
    settingQuiteView = view;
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
    // Target is set to null at the end, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingVersion = null;

    // Each listener is cleared before its reference is dropped, so the rows stop calling into the
    // unbound target.
    settingUpdatePwdView.setOnClickListener(null);
    settingUpdatePwdView = null;
    settingMsgnoticeView.setOnClickListener(null);
    settingMsgnoticeView = null;
    settingSosView.setOnClickListener(null);
    settingSosView = null;
    settingUpdateView.setOnClickListener(null);
    settingUpdateView = null;
    settingQuiteView.setOnClickListener(null);
    settingQuiteView = null;

    this.target = null;
  }
}
