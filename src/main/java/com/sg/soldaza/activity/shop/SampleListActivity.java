/*
 * Shows a screen with a tab strip and a view pager bound from its layout, and titles it. onCreate
 * sets only the content view, bindings and title, leaving the tabs and pager as the layout defines
 * them.
 */
package com.sg.soldaza.activity.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;

public class SampleListActivity extends BaseActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vPager)
    ViewPager vPager;

    private String[] strs = new String[]{"全部", "待付款", "待发货", "待收货"};
    private int position = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_order_home);
        ButterKnife.bind(this);
        setTitle("样品记录");
    }

    private void init() {
    }
}
