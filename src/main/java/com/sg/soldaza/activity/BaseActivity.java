/*
 * Base page that places each layout under a common toolbar: setContentView builds the combined
 * view through ToolBarHelper, keeps its holder and wires the back button to finish, and setTitle
 * then writes into that toolbar. Subclasses call setContentView before setTitle, because the
 * toolbar text is only set once holder exists.
 */
package com.sg.soldaza.activity;

import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sg.soldaza.common.ToolBarHelper;

/**
 * 带通用标题栏的页面基类
 */
public class BaseActivity extends AppCompatActivity {
    protected ToolBarHelper.ToolHolder holder;

    @Override
    public void setContentView(int layoutResID) {
        ToolBarHelper helper = new ToolBarHelper(this, layoutResID);
        holder = helper.getHolder();
        super.setContentView(helper.getContentView());
        onCreateCustomToolBar(holder);
    }

    /**
     * Hook run at the end of each setContentView; an override that skips super leaves the back
     * button without a click listener.
     */
    public void onCreateCustomToolBar(ToolBarHelper.ToolHolder holder) {
        holder.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (holder != null) {
            holder.toolbarTitle.setText(title);
            holder.toolbarSearch.setVisibility(View.GONE);
            holder.back.setVisibility(View.VISIBLE);
        }
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned here, and 0 from getVersionCode, when the package lookup
            // fails.
            return "";
        }
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
