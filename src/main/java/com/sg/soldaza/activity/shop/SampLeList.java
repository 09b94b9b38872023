/*
 * Lists sample records filtered by one of four status values. onCreate attaches an adapter over
 * the shared items list, then getData posts the current status and replaces items with the reply.
 * Each filter tap or pull-to-refresh clears the list, turns on the spinner and fetches again. A
 * reply for a status that is no longer current is dropped, so an older request cannot overwrite a
 * newer filter.
 */
package com.sg.soldaza.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.paging.listview.PagingListView;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.SampleListAdapter;
import com.sg.soldaza.common.domain.SampleCallBack;
import com.sg.soldaza.common.domain.SampleGoods;
import com.sg.soldaza.common.domain.SampleGson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SampLeList extends BaseActivity {

    @BindView(R.id.item_tv1)
    TextView itemTv1;
    @BindView(R.id.item_tv2)
    TextView itemTv2;
    @BindView(R.id.item_tv3)
    TextView itemTv3;
    @BindView(R.id.item_tv4)
    TextView itemTv4;
    @BindView(R.id.pull_list)
    PagingListView pullList;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;

    SampleListAdapter adapter;
    List<SampleGoods> items;
    /**
     * Filter sent to the server, 0 to 3, set by the four headers in onClick.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.samplr_list);
        ButterKnife.bind(this);
        // Only the first header is tinted, and filter taps do not change header colours.
        itemTv1.setTextColor(getResources().getColor(R.color.yellow_bg));
        items = new ArrayList<>();
        adapter = new SampleListAdapter(this, items);
        pullList.setAdapter(adapter);
        // The spinner starts on because the first load begins right away.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list first so old rows are not shown while the same status reloads.
                items.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", "" + status);
        // Captures the status at send time so the response can compare it with the current one.
        final int sent = status;
        OkHttpUtils.post().addHeader("token", Constant.TOKEN)
                .url(Url.IP + Url.SAMPLE_LIST)
                .params(params)
                .build()
                .execute(new SampleCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Any failing request stops the spinner and shows a toast, whatever status
                        // it was for.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(SampleGson response) {
                        // Stale reply, e.g. a tap on status 1 then on 2 before the first reply: it
                        // arrives with sent 1 ≠ 2 and is discarded, and the spinner stays on until
                        // the status-2 reply.
                        if (sent != status) return;
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.getStatus() != 1) {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            // Replaces rather than appends, so the list holds exactly one status's
                            // rows.
                            items.clear();
                            items.addAll(response.getSampleList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @OnClick({R.id.line_cate, R.id.line_sx, R.id.line_area, R.id.line_sort

    })
    public void onClick(View view) {
        // Each header sets its status, clears the shown rows and reloads; tapping the current
        // header just reloads it.
        switch (view.getId()) {
            case R.id.line_cate:
                status = 0;
                swipeRefreshLayout.setRefreshing(true);
                items.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.line_sx:
                status = 1;
                swipeRefreshLayout.setRefreshing(true);
                items.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.line_area:
                status = 2;
                swipeRefreshLayout.setRefreshing(true);
                items.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.line_sort:
                status = 3;
                swipeRefreshLayout.setRefreshing(true);
                items.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            default:
                break;
        }
    }
}
