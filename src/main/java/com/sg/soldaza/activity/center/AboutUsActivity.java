/*
 * Screen that sets its title and fills a ListView with an AboutUsAdapter.
 */
package com.sg.soldaza.activity.center;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.adapter.AboutUsAdapter;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

	@BindView(R.id.about_us_list)
	ListView aboutUsList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		MyApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		setTitle("关于餐消壹耗");
		// The adapter gets only the context; no list data is passed in.
		aboutUsList.setAdapter(new AboutUsAdapter(this));
	}
}
