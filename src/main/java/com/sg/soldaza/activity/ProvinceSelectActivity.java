/*
 * Three-step region picker reading from DBManager: provinces first, then the children of each
 * picked region, replacing the list each time. After the third pick it returns the three names
 * joined by spaces and the three ids as "pid", "cid" and "did" with result code
 * Constant.RESPONSED_ADDRESS.
 */
package com.sg.soldaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sg.soldaza.R;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.db.DBManager;
import com.sg.soldaza.common.domain.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择
 */
public class ProvinceSelectActivity extends BaseActivity {

    private DBManager manager;
    private ListView list;
    /**
     * Regions currently shown; the click listener indexes this list by position, so it must always
     * match the adapter set in show.
     */
    private List<Region> regions;
    /**
     * Picks so far, in the order made; its size decides whether to drill down or finish.
     */
    private List<Region> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.province_select);
        setTitle("选择地区");
        MyApplication.getInstance().addActivity(this);
        manager = new DBManager(this);
        list = (ListView) findViewById(R.id.province_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(regions.get(position));
            }
        });
        show(manager.getProvince());
    }

    private void show(List<Region> items) {
        regions = items;
        List<String> names = new ArrayList<>();
        for (Region region : items) {
            names.add(region.getRegion_name());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void select(Region region) {
        selected.add(region);
        // Example: the first pick makes size 1 and the second size 2, each loading children by
        // region id; the third pick makes size 3 and falls through to build the result.
        if (selected.size() < 3) {
            show(manager.getByParentId(region.getRegion_id()));
            return;
        }
        Intent data = new Intent();
        data.putExtra("name", selected.get(0).getRegion_name() + " " + selected.get(1).getRegion_name() + " " + region.getRegion_name());
        data.putExtra("pid", selected.get(0).getRegion_id());
        data.putExtra("cid", selected.get(1).getRegion_id());
        data.putExtra("did", region.getRegion_id());
        setResult(Constant.RESPONSED_ADDRESS, data);
        finish();
    }
}
