/*
 * Connects CombGoodsActivity's annotated view fields to views found under the given source view.
 * Clicks on the create-order button and the category row go to the activity's onClick through
 * debouncing listeners. unbind clears every field and listener set here, and a second call throws
 * IllegalStateException.
 */
package com.sg.soldaza.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sg.soldaza.R;
import com.sg.soldaza.common.view.ShoppingdetailListView;

public class CombGoodsActivity_ViewBinding<T extends CombGoodsActivity> implements Unbinder {
    /**
     * Activity whose fields are bound; set to null by unbind, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Kept so that unbind can detach the click listeners.
     */
    private View createOrderBtnView;
    private View lincateView;

    @UiThread
    public CombGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with this description if the id is missing from the layout,
        // naming both the field and the click method.
        view = Utils.findRequiredView(source, R.id.create_order_btn, "field 'createOrderBtn' and method 'onClick'");
        target.createOrderBtn = Utils.castView(view, R.id.create_order_btn, "field 'createOrderBtn'", Button.class);
        createOrderBtnView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.totalMoney = Utils.findRequiredViewAsType(source, R.id.create_order_total_money, "field 'totalMoney'", TextView.class);
        target.removeMoney = Utils.findRequiredViewAsType(source, R.id.create_order_remove_money, "field 'removeMoney'", TextView.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", RelativeLayout.class);
        target.itemCombImage = Utils.findRequiredViewAsType(source, R.id.item_comb_image, "field 'itemCombImage'", ImageView.class);
        target.itemCombName = Utils.findRequiredViewAsType(source, R.id.item_comb_name, "field 'itemCombName'", TextView.class);
        target.itemCombPrice = Utils.findRequiredViewAsType(source, R.id.item_combmain_price, "field 'itemCombPrice'", TextView.class);
        target.itemCombattrname = Utils.findRequiredViewAsType(source, R.id.item_combmain_attrname, "field 'itemCombattrname'", TextView.class);
        target.itemCombRel = Utils.findRequiredViewAsType(source, R.id.item_comb_rel, "field 'itemCombRel'", RelativeLayout.class);
        target.itemCombNum = Utils.findRequiredViewAsType(source, R.id.item_comb_num, "field 'itemCombNum'", TextView.class);
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", ShoppingdetailListView.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.line_cate, "field 'lincate' and method 'onClick'");
        target.lincate = Utils.castView(view, R.id.line_cate, "field 'lincate'", RelativeLayout.class);
        lincateView = view;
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
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.createOrderBtn = null;
        target.totalMoney = null;
        target.removeMoney = null;
        target.linBottom = null;
        target.itemCombImage = null;
        target.itemCombName = null;
        target.itemCombPrice = null;
        target.itemCombattrname = null;
        target.itemCombRel = null;
        target.itemCombNum = null;
        target.goodsList = null;
        target.main = null;
        target.lincate = null;

        // Detaching the listeners stops clicks from reaching the activity once its fields are
        // cleared.
        createOrderBtnView.setOnClickListener(null);
        createOrderBtnView = null;
        lincateView.setOnClickListener(null);
        lincateView = null;

        this.target = null;
    }
}
