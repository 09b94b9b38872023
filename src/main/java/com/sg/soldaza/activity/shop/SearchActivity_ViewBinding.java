/*
 * Binds SearchActivity's search input, result list and an ImageView, and sends clicks on
 * toolbar_saoyisao and btn_search to the target's single onClick. Unbind nulls the three fields,
 * detaches both listeners and drops the target.
 */
package com.sg.soldaza.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listeners it set.
   */
  private View toolbarSaoyisaoView;
  private View btnSearchView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The EditText comes from the tollbar_edit_search id, so the activity's layout must include it
    // along with the other bound ids.
    target.edit = Utils.findRequiredViewAsType(source, R.id.tollbar_edit_search, "field 'edit'", EditText.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", ListView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_saoyisao, "method 'onClick'");
    toolbarSaoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views route here, so the one handler receives whichever view was clicked.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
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
    // Target is nulled at the end of unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit = null;
    target.searchList = null;
    target.imageView = null;

    toolbarSaoyisaoView.setOnClickListener(null);
    toolbarSaoyisaoView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    this.target = null;
  }
}
