/*
 * Shows four order tabs in a ViewPager with a styled tab strip and opens on the tab index passed
 * through newInstance. Each tab is an OrderFragment, and tab index i is built with
 * OrderFragment.newInstance(i + 1).
 */
package com.sg.soldaza.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.sg.soldaza.R;
import com.sg.soldaza.common.adapter.MyPagerAdapter;
import com.sg.soldaza.common.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexOrderFragment extends Fragment {

    List<Fragment> fragments;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vPager)
    ViewPager vPager;
    /**
     * Tab titles; their order must match the page order built in init.
     */
    private String[] strs = new String[]{"全部","待付款", "待发货","待收货"};
    private int position = 0;

    /**
     * The only place that sets the "position" argument, which init reads back without a null
     * check.
     */
    public static IndexOrderFragment newInstance(int position) {
        IndexOrderFragment f = new IndexOrderFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_order_home, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }
    private void init() {
        position = getArguments().getInt("position");
        fragments = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Pages get 1 to 4, so tab 0 ("全部") is OrderFragment.newInstance(1).
            fragments.add(OrderFragment.newInstance(i+1));
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        vPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), strs, fragments));
        vPager.setCurrentItem(position);
        tabs.setTextColor(getResources().getColor(R.color.textshallow2));
        // Text size and padding are given in dp and converted to pixels for the current screen.
        tabs.setTextSize(SizeUtil.dip2px(getContext(), 15));
        tabs.setTabPaddingLeftRight(SizeUtil.dip2px(getContext(), 10));
        tabs.setShouldExpand(true);
        tabs.setIndicatorColor(getResources().getColor(R.color.red));
        // Attached last, after the adapter and the styling, so the strip builds its tabs from the
        // ready pager.
        tabs.setViewPager(vPager);

    }
}
