/*
 * Connects UserSettingActivity's annotated fields and click handlers to its layout. The
 * constructor finds three display views by id, stores them on the target, then finds five
 * clickable rows and sends their clicks to the matching target methods. It keeps each clickable
 * view so unbind can remove its listener and clear every reference. Calling unbind a second time
 * throws.
 */
package com.sg.soldaza.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class UserSettingActivity_ViewBinding<T extends UserSettingActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so unbind can detach their listeners. The numeric suffixes
   * are part of the field names and are not used in the code.
   */
  private View view2131558927;

  private View view2131558935;

  private View view2131558937;

  private View view2131558931;

  private View view2131558933;

  @UiThread
  public UserSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // naming the field in the message.
    target.image_pic = Utils.findRequiredViewAsType(source, R.id.usercenter_msg_image_pic, "field 'image_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.usercenter_tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.usercenter_tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usercenter_msg_pic, "method 'sendImage'");
    view2131558927 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts only one screen
    // or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_msg_city, "method 'updateCity'");
    view2131558935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_company_manager, "method 'updateCompany'");
    view2131558937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_msg_nickname, "method 'updateName'");
    view2131558931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_msg_phone, "method 'updatePhone'");
    view2131558933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePhone(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; the check stops listeners from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_pic = null;
    target.tv_name = null;
    target.tv_phone = null;

    // Removing each listener breaks the view's reference to the anonymous listener and, through
    // it, to the activity.
    view2131558927.setOnClickListener(null);
    view2131558927 = null;
    view2131558935.setOnClickListener(null);
    view2131558935 = null;
    view2131558937.setOnClickListener(null);
    view2131558937 = null;
    view2131558931.setOnClickListener(null);
    view2131558931 = null;
    view2131558933.setOnClickListener(null);
    view2131558933 = null;

    // Setting target to null last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
