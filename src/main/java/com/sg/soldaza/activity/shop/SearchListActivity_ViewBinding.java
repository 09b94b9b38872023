/*
 * Binds the views of a shop search-list screen into a SearchListActivity and wires their clicks to
 * it. The constructor looks up each view by ID in the given source view, stores it in the
 * activity's fields, and attaches a debouncing click listener to five of them; each listener calls
 * the activity's single onClick(View). It keeps its own references to the clickable views so that
 * unbind() can detach those listeners later. unbind() may run only once, after construction, and
 * leaves both the activity fields and these references null.
 */
package com.sg.soldaza.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.paging.listview.PagingListView;
import com.sg.soldaza.R;

public class SearchListActivity_ViewBinding<T extends SearchListActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); null afterwards means the bindings are
     * already released.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove the listener attached to each clickable view; these are
     * cleared together with target.
     */
    private View btnSearchView;
    private View lineCateView;
    private View lineAreaView;
    private View lineSortView;
    private View toolbarSaoyisaoView;

    @UiThread
    public SearchListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.pullList = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'pullList'", PagingListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
        target.shopListLin = Utils.findRequiredViewAsType(source, R.id.shop_list_lin, "field 'shopListLin'", LinearLayout.class);
        target.itemTv1 = Utils.findRequiredViewAsType(source, R.id.item_tv1, "field 'itemTv1'", TextView.class);
        target.itemTv3 = Utils.findRequiredViewAsType(source, R.id.item_tv3, "field 'itemTv3'", TextView.class);
        target.itemTv4 = Utils.findRequiredViewAsType(source, R.id.item_tv4, "field 'itemTv4'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.tollbar_edit_search, "field 'edit'", EditText.class);
        // Look-up and cast are done in separate steps so the same View can be stored in the field,
        // kept for unbind(), and given a listener.
        View view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        btnSearchView = view;
        // The debouncing listener drops a click that comes in before an earlier click has been
        // handled, so onClick is not run twice for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same onClick, so the activity has to tell the
                // views apart by the ID of p0.
                target.onClick(p0);
            }
        });
        target.toolbarPhone = Utils.findRequiredViewAsType(source, R.id.toolbar_phone, "field 'toolbarPhone'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.line_cate, "field 'lineCate' and method 'onClick'");
        target.lineCate = Utils.castView(view, R.id.line_cate, "field 'lineCate'", RelativeLayout.class);
        lineCateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_area, "field 'lineArea' and method 'onClick'");
        target.lineArea = Utils.castView(view, R.id.line_area, "field 'lineArea'", RelativeLayout.class);
        lineAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_sort, "field 'lineSort' and method 'onClick'");
        target.lineSort = Utils.castView(view, R.id.line_sort, "field 'lineSort'", RelativeLayout.class);
        lineSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is bound only for its click and has no activity field, so the private
        // reference is the only handle unbind() has on it.
        view = Utils.findRequiredView(source, R.id.toolbar_saoyisao, "method 'onClick'");
        toolbarSaoyisaoView = view;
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
        // The local copy allows the fields to be cleared while still being able to use the
        // activity.
        T target = this.target;
        // A second unbind() fails here, before the already-nulled view references below could
        // cause a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pullList = null;
        target.swipeRefreshLayout = null;
        target.shopListLin = null;
        target.itemTv1 = null;
        target.itemTv3 = null;
        target.itemTv4 = null;
        target.edit = null;
        target.btnSearch = null;
        target.toolbarPhone = null;
        target.lineCate = null;
        target.lineArea = null;
        target.lineSort = null;

        // Removing the listener breaks the link from the view to the anonymous listener, which
        // holds the activity through its captured target.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        lineCateView.setOnClickListener(null);
        lineCateView = null;
        lineAreaView.setOnClickListener(null);
        lineAreaView = null;
        lineSortView.setOnClickListener(null);
        lineSortView = null;
        toolbarSaoyisaoView.setOnClickListener(null);
        toolbarSaoyisaoView = null;

        // Done last, so the null check above only passes again once every earlier step has
        // completed.
        this.target = null;
    }
}
