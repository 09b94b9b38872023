package com.sg.soldaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baoyz.widget.PullRefreshLayout;
import com.paging.listview.PagingListView;
import com.sg.soldaza.R;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.ProItemAdapter;
import com.sg.soldaza.common.domain.ProItem;
import com.sg.soldaza.common.domain.ProItemCallBack;
import com.sg.soldaza.common.domain.ProItemGson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 二手交易
 */
public class ErsActivity extends BaseActivity {

    private PullRefreshLayout swipeRefreshLayout;
    private List<ProItem> items = new ArrayList<>();
    private ProItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_voucher);
        setTitle("二手交易");
        MyApplication.getInstance().addActivity(this);
        PagingListView pullList = (PagingListView) findViewById(R.id.pull_list);
        swipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        pullList.setHasMoreItems(false);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", items.get(position));
                startActivity(new Intent(ErsActivity.this, ProDetailActivty.class).putExtras(bundle));
            }
        });
        adapter = new ProItemAdapter(this, items);
        pullList.setAdapter(adapter);
        getData();
    }

    private void getData() {
        OkHttpUtils.post().addHeader("token", Constant.TOKEN).url(Url.IP + Url.RECOMEND_ERS).build().execute(new ProItemCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ProItemGson response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.getStatus() == 1) {
                    items.clear();
                    items.addAll(response.getResult());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
