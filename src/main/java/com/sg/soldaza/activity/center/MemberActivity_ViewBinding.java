/*
 * Copies views from a source view tree into fields of a MemberActivity, and attaches click
 * handling to four RelativeLayout rows. Each lookup is by resource id, and the expected type is
 * checked at the same time. All four rows forward their clicks to the single target.onClick(View).
 * unbind undoes this work: it clears every field, detaches the four listeners and drops the
 * target. It must be called once, after the constructor, and a second call throws.
 */
package com.sg.soldaza.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;
import com.sg.soldaza.common.view.CircleImageView;
import com.sg.soldaza.common.view.MyGridView;

/**
 * T may be MemberActivity or a subclass, so one binding serves both. The target field is non-null
 * from the constructor until unbind runs.
 */
public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind. A null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Keeps the clickable row so unbind can remove its listener. The three view fields below do the
   * same for the other rows, in the order they are bound.
   */
  private View view2131558726;

  private View view2131558729;

  private View view2131558732;

  private View view2131558735;

  @UiThread
  public MemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field. The layout must therefore contain every id bound here.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.memeberImgpt = Utils.findRequiredViewAsType(source, R.id.memeber_imgpt, "field 'memeberImgpt'", ImageView.class);
    target.memeberSanjpt = Utils.findRequiredViewAsType(source, R.id.memeber_sanjpt, "field 'memeberSanjpt'", ImageView.class);
    target.memeberImgby = Utils.findRequiredViewAsType(source, R.id.memeber_imgby, "field 'memeberImgby'", ImageView.class);
    target.memeberSanjby = Utils.findRequiredViewAsType(source, R.id.memeber_sanjby, "field 'memeberSanjby'", ImageView.class);
    target.memeberImghj = Utils.findRequiredViewAsType(source, R.id.memeber_imghj, "field 'memeberImghj'", ImageView.class);
    target.memeberSanjhj = Utils.findRequiredViewAsType(source, R.id.memeber_sanjhj, "field 'memeberSanjhj'", ImageView.class);
    target.memeberImgzs = Utils.findRequiredViewAsType(source, R.id.memeber_imgzs, "field 'memeberImgzs'", ImageView.class);
    target.memeberSanjzs = Utils.findRequiredViewAsType(source, R.id.memeber_sanjzs, "field 'memeberSanjzs'", ImageView.class);
    target.smallImg = Utils.findRequiredViewAsType(source, R.id.cricle_small, "field 'smallImg'", ImageView.class);
    target.memeberTitle = Utils.findRequiredViewAsType(source, R.id.memeber_title, "field 'memeberTitle'", TextView.class);
    target.indexShopIconGrid = Utils.findRequiredViewAsType(source, R.id.index_shop_iconGrid, "field 'indexShopIconGrid'", MyGridView.class);
    target.memeberMoney = Utils.findRequiredViewAsType(source, R.id.memeber_money, "field 'memeberMoney'", TextView.class);
    target.memeberDes = Utils.findRequiredViewAsType(source, R.id.memeber_des, "field 'memeberDes'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // A clickable row is fetched once as a plain View and then cast for the field. The same
    // instance is stored and given a listener, and the description names both uses so either kind
    // of failure is reported.
    view = Utils.findRequiredView(source, R.id.memeber_relpt, "field 'memeberRelpt' and method 'onClick'");
    target.memeberRelpt = Utils.castView(view, R.id.memeber_relpt, "field 'memeberRelpt'", RelativeLayout.class);
    view2131558726 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so a rapid double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same handler, which must tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.memeber_relby, "field 'memeberRelby' and method 'onClick'");
    target.memeberRelby = Utils.castView(view, R.id.memeber_relby, "field 'memeberRelby'", RelativeLayout.class);
    view2131558729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.memeber_relhj, "field 'memeberRelhj' and method 'onClick'");
    target.memeberRelhj = Utils.castView(view, R.id.memeber_relhj, "field 'memeberRelhj'", RelativeLayout.class);
    view2131558732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.memeber_relzs, "field 'memeberRelzs' and method 'onClick'");
    target.memeberRelzs = Utils.castView(view, R.id.memeber_relzs, "field 'memeberRelzs'", RelativeLayout.class);
    view2131558735 = view;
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
    // The field is copied to a local so the null check and every clear below act on one reference.
    T target = this.target;
    // A repeated call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The views are cleared in the same order they were bound, which drops every reference the
    // activity holds to them.
    target.userImage = null;
    target.userName = null;
    target.memeberImgpt = null;
    target.memeberSanjpt = null;
    target.memeberImgby = null;
    target.memeberSanjby = null;
    target.memeberImghj = null;
    target.memeberSanjhj = null;
    target.memeberImgzs = null;
    target.memeberSanjzs = null;
    target.smallImg = null;
    target.memeberTitle = null;
    target.indexShopIconGrid = null;
    target.memeberMoney = null;
    target.memeberDes = null;
    target.content = null;
    target.memeberRelpt = null;
    target.memeberRelby = null;
    target.memeberRelhj = null;
    target.memeberRelzs = null;

    // Each anonymous listener captures target, so it is removed before the stored view is
    // forgotten. Otherwise the view would keep the activity reachable.
    view2131558726.setOnClickListener(null);
    view2131558726 = null;
    view2131558729.setOnClickListener(null);
    view2131558729 = null;
    view2131558732.setOnClickListener(null);
    view2131558732 = null;
    view2131558735.setOnClickListener(null);
    view2131558735 = null;

    // The target is cleared last so that any later unbind call is rejected by the check above.
    this.target = null;
  }
}
