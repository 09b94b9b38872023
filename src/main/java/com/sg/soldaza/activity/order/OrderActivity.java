/*
 * Hosts IndexOrderFragment, opening it on the tab index taken from the intent's "position" extra.
 */
package com.sg.soldaza.activity.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.common.MyApplication;

public class OrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order);
        setTitle("我的订单");
        MyApplication.getInstance().addActivity(this);
        // Needs extras with "position"; a missing extras bundle throws here.
        int position=getIntent().getExtras().getInt("position");
        IndexOrderFragment indexOrderFragment=IndexOrderFragment.newInstance(position);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        // Adds the fragment under tag "ONE" in the id_content container on every creation.
        tx.add(R.id.id_content, indexOrderFragment, "ONE");
        tx.commit();
    }



}
