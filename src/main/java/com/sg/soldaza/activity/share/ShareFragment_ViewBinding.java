/*
 * Binds three views of ShareFragment, a segment control, the ewm ImageView and a banner, into its
 * fields with no click handling, and nulls them on unbind.
 */
package com.sg.soldaza.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.sg.soldaza.R;

public class ShareFragment_ViewBinding<T extends ShareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShareFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must be present in source with the given type; otherwise the lookup fails naming the
    // field in its message.
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
    target.ewm = Utils.findRequiredViewAsType(source, R.id.ewm, "field 'ewm'", ImageView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy serves the null check and the field clears while this.target is reset last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.segmentControl = null;
    target.ewm = null;
    target.convenientBanner = null;

    this.target = null;
  }
}
