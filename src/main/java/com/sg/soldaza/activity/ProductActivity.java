/*
 * Lists recommended projects fetched from the server, with pull-to-refresh and a tap that opens
 * ProDetailActivty for the chosen item. The first load shows a progress dialog. Every load
 * replaces the whole list with the server's result, and paging is switched off.
 */
package com.sg.soldaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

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

public class ProductActivity extends BaseActivity {


    @BindView(R.id.pull_list)
    PagingListView pullList;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    List<ProItem> items;
    ProItemAdapter adapter;
    SweetAlertDialog dialog;
    /**
     * Path appended to Url.IP for every request.
     */
    String url = Url.RECOMEND_PRO;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_voucher);
        ButterKnife.bind(this);
        setTitle("项目推荐");
        MyApplication.getInstance().addActivity(this);
        init();
    }


    private void init() {
        // No further pages are requested; each request returns the complete list.
        pullList.setHasMoreItems(false);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before reloading. If the request fails or returns a status
                // other than 1, it stays empty.
                items.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        // Positions map straight to items because the adapter shows items in order.
        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", items.get(position));
                startActivity(new Intent(ProductActivity.this, ProDetailActivty.class).putExtras(bundle));
            }
        });
        items = new ArrayList<>();
        adapter = new ProItemAdapter(this, items);
        pullList.setAdapter(adapter);
        // Only the first load uses this dialog. Later loads dismiss it again, which has no visible
        // effect.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText("正在加载");
        dialog.show();
        getData();


    }


    /**
     * Posts with the token and, on status 1, replaces items with the server's list. Both outcomes
     * stop the refresh spinner.
     */
    private void getData() {

        OkHttpUtils.post().addHeader("token", Constant.TOKEN)
                .url(Url.IP + url).
                build().execute(new ProItemCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                dialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(ProItemGson response) {
                dialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                if (response.getStatus() == 1) {
                    // Clearing again keeps the list from holding duplicates when two loads
                    // overlap. getResult must not be null here.
                    items.clear();
                    items.addAll(response.getResult());
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }
}
