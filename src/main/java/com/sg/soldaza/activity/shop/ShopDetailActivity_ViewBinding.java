/*
 * Binds the views of a product-detail screen into a ShopDetailActivity and routes the clicks from
 * nine of them to its single onClick(View). The constructor finds each view by ID in the source
 * view: images, price and sales text, three combination panels, the toolbar and the scroll view.
 * Each of the nine clickable views also gets a debouncing listener and a private reference so
 * unbind() can remove the listener later. unbind() must follow construction and may run only once;
 * it nulls the activity fields, detaches the listeners and then clears target.
 */
package com.sg.soldaza.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.sg.soldaza.R;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
    /**
     * Holds the activity between construction and unbind(). A null value is how unbind() detects
     * that it was called a second time.
     */
    protected T target;

    /**
     * One field per clickable view, each assigned right after its listener is attached. These
     * exist only so unbind() can call setOnClickListener(null) on the same views.
     */
    private View combLinView;
    private View btnBuyView;
    private View btnAddCarView;
    private View collectView;
    private View addSampleView;
    private View toCarView;
    private View headBackView;
    private View toolbarSaoyisaoView;
    private View toolbarPhoneView;

    @UiThread
    public ShopDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Plain field bindings first: no listener, and unbind() has nothing to do for these beyond
        // setting the field to null.
        target.goodsDetailImage = Utils.findRequiredViewAsType(source, R.id.goods_detail_image, "field 'goodsDetailImage'", ImageView.class);
        target.goodsDetailName = Utils.findRequiredViewAsType(source, R.id.goods_detail_name, "field 'goodsDetailName'", TextView.class);
        target.goodsDetailPrice = Utils.findRequiredViewAsType(source, R.id.goods_detail_price, "field 'goodsDetailPrice'", TextView.class);
        target.goodsDetailMarktprice = Utils.findRequiredViewAsType(source, R.id.goods_detail_marktprice, "field 'goodsDetailMarktprice'", TextView.class);
        target.goodsGridItemXl = Utils.findRequiredViewAsType(source, R.id.goods_grid_item_xl, "field 'goodsGridItemXl'", TextView.class);
        target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
        target.goodsDetailTvLaterTime = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_laterTime, "field 'goodsDetailTvLaterTime'", TextView.class);
        target.goodsDetailLaterTime = Utils.findRequiredViewAsType(source, R.id.goods_detail_laterTime, "field 'goodsDetailLaterTime'", LinearLayout.class);
        target.priceOne = Utils.findRequiredViewAsType(source, R.id.price_one, "field 'priceOne'", TextView.class);
        target.soleCount = Utils.findRequiredViewAsType(source, R.id.sole_count, "field 'soleCount'", TextView.class);
        target.sendArea = Utils.findRequiredViewAsType(source, R.id.send_area, "field 'sendArea'", TextView.class);
        target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
        target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
        target.htmlText = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'htmlText'", TextView.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        // Three parallel groups of image, text and RelativeLayout (suffixes 1 to 3), each bound
        // only as fields; the clickable container is the combLin bound below.
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.combTv1 = Utils.findRequiredViewAsType(source, R.id.comb_tv1, "field 'combTv1'", TextView.class);
        target.combRel1 = Utils.findRequiredViewAsType(source, R.id.comb_rel1, "field 'combRel1'", RelativeLayout.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.combTv2 = Utils.findRequiredViewAsType(source, R.id.comb_tv2, "field 'combTv2'", TextView.class);
        target.combRel2 = Utils.findRequiredViewAsType(source, R.id.comb_rel2, "field 'combRel2'", RelativeLayout.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
        target.combTv3 = Utils.findRequiredViewAsType(source, R.id.comb_tv3, "field 'combTv3'", TextView.class);
        target.combRel3 = Utils.findRequiredViewAsType(source, R.id.comb_rel3, "field 'combRel3'", RelativeLayout.class);
        // The single local view variable is reused for every clickable view. Each time, it is cast
        // into the activity field, kept in the matching private reference and given a listener
        // before being reassigned.
        View view = Utils.findRequiredView(source, R.id.comb_lin, "field 'combLin' and method 'onClick'");
        target.combLin = Utils.castView(view, R.id.comb_lin, "field 'combLin'", LinearLayout.class);
        combLinView = view;
        // A debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a double tap on buy or add-to-cart runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call this same method, so onClick has to branch on p0's ID to
                // tell, for example, btn_buy from btn_add_car.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
        target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
        btnAddCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The activity field is named collect, while the layout ID is detail_collect; the
        // description strings use the field name, so error messages name collect.
        view = Utils.findRequiredView(source, R.id.detail_collect, "field 'collect' and method 'onClick'");
        target.collect = Utils.castView(view, R.id.detail_collect, "field 'collect'", ImageView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The toolbar and its title and back image are bound as fields. The back image (imageBack)
        // gets no listener here, but head_back below does.
        target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarView'", Toolbar.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
        target.imageback = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageback'", ImageView.class);
        // Here too the field name (addSample) differs from the layout ID (imageAdd), and likewise
        // toCar comes from imageCar.
        view = Utils.findRequiredView(source, R.id.imageAdd, "field 'addSample' and method 'onClick'");
        target.addSample = Utils.castView(view, R.id.imageAdd, "field 'addSample'", ImageView.class);
        addSampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageCar, "field 'toCar' and method 'onClick'");
        target.toCar = Utils.castView(view, R.id.imageCar, "field 'toCar'", ImageView.class);
        toCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The root layout and the observable scroll view are bound as fields only, with no
        // listener attached.
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ObservableScrollView.class);
        // These last three views are bound only for their clicks. They have no activity field, so
        // the private references are the only way unbind() can reach them.
        view = Utils.findRequiredView(source, R.id.head_back, "method 'onClick'");
        headBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_saoyisao, "method 'onClick'");
        toolbarSaoyisaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_phone, "method 'onClick'");
        toolbarPhoneView = view;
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
        // The local copy keeps access to the activity while this.target is cleared at the end.
        T target = this.target;
        // A repeated unbind() stops here, before the already-null private view references would
        // throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field that the constructor assigned on the activity is set back to null, so the
        // activity no longer holds on to the destroyed views.
        target.goodsDetailImage = null;
        target.goodsDetailName = null;
        target.goodsDetailPrice = null;
        target.goodsDetailMarktprice = null;
        target.goodsGridItemXl = null;
        target.linearLayout5 = null;
        target.goodsDetailTvLaterTime = null;
        target.goodsDetailLaterTime = null;
        target.priceOne = null;
        target.soleCount = null;
        target.sendArea = null;
        target.imageView7 = null;
        target.textView11 = null;
        target.htmlText = null;
        target.linBottom = null;
        target.image1 = null;
        target.combTv1 = null;
        target.combRel1 = null;
        target.image2 = null;
        target.combTv2 = null;
        target.combRel2 = null;
        target.image3 = null;
        target.combTv3 = null;
        target.combRel3 = null;
        target.combLin = null;
        target.btnBuy = null;
        target.btnAddCar = null;
        target.collect = null;
        target.mToolbarView = null;
        target.headTitle = null;
        target.imageback = null;
        target.addSample = null;
        target.toCar = null;
        target.main = null;
        target.mScrollView = null;

        // Each listener holds the activity through its captured target. Removing it keeps a view
        // that outlives this binding from keeping the activity alive.
        combLinView.setOnClickListener(null);
        combLinView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        btnAddCarView.setOnClickListener(null);
        btnAddCarView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        addSampleView.setOnClickListener(null);
        addSampleView = null;
        toCarView.setOnClickListener(null);
        toCarView = null;
        headBackView.setOnClickListener(null);
        headBackView = null;
        toolbarSaoyisaoView.setOnClickListener(null);
        toolbarSaoyisaoView = null;
        toolbarPhoneView.setOnClickListener(null);
        toolbarPhoneView = null;

        // Cleared last, so a call that is interrupted partway through does not look finished.
        this.target = null;
    }
}
