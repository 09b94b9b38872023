/*
 * Binds ProDetailActivty's title and HTML text views and sends taps on the buy button to its
 * onClick(). unbind() clears those fields and the listener, and throws if it is called twice.
 */
package com.sg.soldaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class ProDetailActivty_ViewBinding<T extends ProDetailActivty> implements Unbinder {
  protected T target;

  private View btnBuy;

  @UiThread
  public ProDetailActivty_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if its view id is missing from the layout or the view has a different
    // type.
    target.proDetailTitle = Utils.findRequiredViewAsType(source, R.id.pro_detail_title, "field 'proDetailTitle'", TextView.class);
    target.htmlText = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'htmlText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    btnBuy = view;
    // The debouncing listener drops a tap that arrives while another is still being handled, so
    // the dialer is not opened twice by one double tap.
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

    target.proDetailTitle = null;
    target.htmlText = null;

    btnBuy.setOnClickListener(null);
    btnBuy = null;

    this.target = null;
  }
}
