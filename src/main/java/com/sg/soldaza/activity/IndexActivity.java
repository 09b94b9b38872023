/*
 * Hosts the four main tabs (shop, cart, share and personal centre) as fragments in
 * R.id.index_content and switches between them by hiding and showing. onCreate stores the screen
 * size in Constant, loads the region list into the database if it is empty, and starts an update
 * check before wiring the tab clicks. The tab to show comes from the "position" intent extra, both
 * at creation and on each new intent. The extra share button is visible only on tab 2 and forwards
 * its clicks to that tab's ShareFragment.
 */
package com.sg.soldaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.car.CarFragment;
import com.sg.soldaza.activity.center.CenterFragment;
import com.sg.soldaza.activity.share.ShareFragment;
import com.sg.soldaza.activity.shop.ShopFragment;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.db.DBManager;
import com.sg.soldaza.common.domain.Region;
import com.sg.soldaza.common.update.UpdateChecker;
import com.sg.soldaza.common.util.ArrayUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

/**
 * 首页:商城,购物车,分享,我的
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Fragment classes in tab order. Index i is added under tag "tab" + i and matches both the
     * tabs array and the position extra, so index 2 is the share tab.
     */
    private static final Class[] TABS = {ShopFragment.class, CarFragment.class, ShareFragment.class, CenterFragment.class};
    private TextView[] tabs;
    private View share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
        MyApplication.getInstance().addActivity(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Constant.width = dm.widthPixels;
        Constant.height = dm.heightPixels;
        DBManager manager = new DBManager(this);
        // Regions are loaded only when the province table is empty, so the asset is parsed on
        // first launch and skipped on later launches.
        if (manager.getProvince().isEmpty()) {
            manager.savaArea(readRegions());
        }
        new ArrayUtil(this);
        UpdateChecker.checkForDialog(this);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_shop), (TextView) findViewById(R.id.tab_car),
                (TextView) findViewById(R.id.tab_share), (TextView) findViewById(R.id.tab_center)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        share = findViewById(R.id.index_share);
        share.setOnClickListener(this);
        // Defaults to 0, the shop tab, when the launching intent carries no position.
        select(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch, so later reads see this
        // position rather than the first one.
        setIntent(intent);
        select(intent.getIntExtra("position", 0));
    }

    @Override
    public void onClick(View v) {
        // The share button is visible only while tab 2 is selected, so select has already added
        // the fragment tagged "tab2" before this cast runs.
        if (v == share) {
            ((ShareFragment) getSupportFragmentManager().findFragmentByTag("tab2")).share();
        } else {
            select(Arrays.asList(tabs).indexOf(v));
        }
    }

    /**
     * Each fragment is created on its first selection and afterwards only shown or hidden, so it
     * keeps its state across tab switches. All changes go into one transaction. For example,
     * select(1) after select(0) adds tab1, hides tab0 and colours only the second label red. A
     * position outside 0..3 hides every added fragment and adds none.
     */
    private void select(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i == position && fragment == null) {
                tx.add(R.id.index_content, Fragment.instantiate(this, TABS[i].getName()), "tab" + i);
            } else if (i == position) {
                tx.show(fragment);
            } else if (fragment != null) {
                tx.hide(fragment);
            }
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.red : R.color.textshallow2));
        }
        tx.commit();
        share.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * 地址库,首次启动时存入ecs_region
     */
    private List<Region> readRegions() {
        // try-with-resources closes the asset stream. An IOException is rethrown unchecked, so an
        // unreadable region.json makes onCreate fail.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("region.json"), "UTF-8")) {
            return new Gson().fromJson(reader,
                    new TypeToken<List<Region>>() {
                    }.getType());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
