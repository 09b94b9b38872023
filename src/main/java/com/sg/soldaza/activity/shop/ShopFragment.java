/*
 * Builds the shop home screen: a top image banner, a grid of category icons, a horizontal product
 * strip, a second ad banner and a product grid, all inside a pull-to-refresh container. After the
 * views are bound, initview sizes the banners, attaches the click handlers and calls getHot, which
 * sends two independent GET requests; the first one's result may come from an application-wide
 * cache instead. Each successful response goes to init, whose boolean picks which half of the
 * screen it fills. Taps on items start other activities and pass ids as Bundle extras, while
 * banner taps go through adOnclick, which routes by the ad's link type.
 */
package com.sg.soldaza.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.AdDetailActivity;
import com.sg.soldaza.activity.ErsActivity;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.MyCzZfActivity;
import com.sg.soldaza.activity.ProductActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.IndexGoodsAdapter;
import com.sg.soldaza.common.adapter.IndexProGoodsAdapter;
import com.sg.soldaza.common.adapter.IndexSelectAdapter;
import com.sg.soldaza.common.adapter.banner.ImageHolder;
import com.sg.soldaza.common.domain.AdItem;
import com.sg.soldaza.common.domain.GoodsItem;
import com.sg.soldaza.common.domain.IndexCallBack;
import com.sg.soldaza.common.domain.IndexGson;
import com.sg.soldaza.common.domain.User;
import com.sg.soldaza.common.view.HorizontalListView;
import com.sg.soldaza.common.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ShopFragment extends Fragment {

    @BindView(R.id.convenientBanner)
    ConvenientBanner banner;

    @BindView(R.id.index_shop_iconGrid)
    MyGridView iconGrid;

    @BindView(R.id.hlvSimpleList)
    HorizontalListView hlvSimpleList;

    @BindView(R.id.convenientBanner_ad)
    ConvenientBanner bannerAd;

    @BindView(R.id.index_jxgrid)
    MyGridView indexJxgrid;

    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;

    /**
     * Kept as fields so the item click listeners can map a tapped position back to its GoodsItem;
     * both stay null until init receives the matching response.
     */
    IndexProGoodsAdapter adapter1;
    IndexGoodsAdapter adapter2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout_* attributes on the layout's root are not applied;
        // ButterKnife must bind before initview touches any bound field.
        View view = inflater.inflate(R.layout.index_shop, null);
        ButterKnife.bind(this, view);
        initview();
        return view;
    }

    /**
     * Both "more" links open the same activity and differ only in the flag extra: 1 for more_th, 2
     * for more_jx.
     */
    @OnClick({R.id.more_jx, R.id.more_th})
    public void onClick(View view){
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.more_th:
                bundle.putInt("flag",1);
                startActivity(new Intent(getActivity(),SpecilGoodsActivity.class).putExtras(bundle));
                break;
            case R.id.more_jx:
                bundle.putInt("flag",2);
                startActivity(new Intent(getActivity(),SpecilGoodsActivity.class).putExtras(bundle));
                break;
        }
    }


    private void initview() {
        // A pull gesture ends the refresh indicator at once and requests no new data.
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Both banners share one params object with a 2:1 width-to-height ratio taken from
        // Constant.width; for a width of 1080 the height becomes 540.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constant.width, Constant.width / 2);
        banner.setLayoutParams(params);
        bannerAd.setLayoutParams(params);

        iconGrid.setAdapter(new IndexSelectAdapter(getActivity()));
        iconGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The category id sent is position plus one, so position 0 sends cateid 1.
                // Positions 4, 5 and 6 switch to other activities but still carry that cateid;
                // position 4 also adds id -1, so tapping it opens MyCzZfActivity with cateid 5 and
                // id -1.
                Class cls = ShopListActivity.class;
                Bundle bundle = new Bundle();
                bundle.putInt("cateid", position + 1);
                if (position == 4) {
                    bundle.putInt("id", -1);
                    cls = MyCzZfActivity.class;
                } else if (position == 5) {
                    cls = ProductActivity.class;
                } else if (position == 6) {
                    cls = ErsActivity.class;
                }
                startActivity(new Intent(getActivity(), cls).putExtras(bundle));
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });
        hlvSimpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Goods ids are passed as strings, matching what adOnclick sends for link type 2.
                bundle.putString("goodsid", ((GoodsItem) adapter1.getItem(position)).getGoodsid());
                startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtras(bundle));
            }
        });
        indexJxgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsid", ((GoodsItem) adapter2.getItem(position)).getGoodsid());
                startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtras(bundle));
            }
        });

        // Called last so every listener is already attached when init runs, which can happen
        // immediately if the first payload is cached.
        getHot();
    }

    /**
     * 加载云商页数据
     */
    private void getHot() {
        // Once the application holds a cached copy of the IndexInfo1 payload, no request is sent
        // for it; the IndexInfo2 request below is sent on every call.
        if (MyApplication.getInstance().getIndexGson() != null) {
            init(true, MyApplication.getInstance().getIndexGson());
        } else {
            OkHttpUtils.get().url(Url.IP + Url.IndexInfo1).
                    build().execute(new IndexCallBack() {
                @Override
                public void onError(Call call, Exception e) {
                    // The callback can arrive after the fragment is detached; getActivity() is
                    // then null and building the toast would throw, so the result is dropped.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity().getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(IndexGson response) {
                    if (getActivity() == null) return;
                    // A null body or any status other than 1 counts as failure; only a successful
                    // payload is cached and shown.
                    if (response == null || response.getStatus() != 1) {
                        Toast.makeText(getActivity().getApplicationContext(), "加载数据失败", Toast.LENGTH_LONG).show();
                    } else {
                        MyApplication.getInstance().setIndexGson(response);
                        init(true, response);

                    }

                }
            });

        }
        // Sent in both cache branches; its response has no ordering tie to the first one because
        // each fills different views.
        OkHttpUtils.get().url(Url.IP + Url.IndexInfo2).
                build().execute(new IndexCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(IndexGson response) {
                if (getActivity() == null) return;
                if (response == null || response.getStatus() != 1) {
                    Toast.makeText(getActivity().getApplicationContext(), "加载数据失败", Toast.LENGTH_LONG).show();
                } else {
                    init(false, response);
                }

            }
        });

    }

    /**
     * isfirst true fills the top banner and the horizontal strip from the IndexInfo1 payload;
     * false fills the product grid and the lower ad banner from IndexInfo2. The ad list is
     * captured once as a final local so the banner click listeners index the same list the pages
     * were built from.
     */
    private void init(boolean isfirst, IndexGson indexGson) {
        final List<AdItem> adItems = indexGson.getResult().getAd();

        if (isfirst && indexGson != null) {
            banner.setPages(new CBViewHolderCreator<ImageHolder>() {

                @Override
                public ImageHolder createHolder() {
                    return new ImageHolder();
                }
            }, indexGson.getResult().getAd())
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // The top banner flips every 3000 ms; the lower ad banner uses 5000 ms.
            banner.startTurning(3000);
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position is the page index in the ad list, so tapping the third page opens
                    // adItems.get(2).
                    adOnclick(adItems.get(position));
                }
            });

            adapter1 = new IndexProGoodsAdapter(getActivity(), indexGson.getResult().getGoods());
            hlvSimpleList.setAdapter(adapter1);

        } else if (!isfirst && indexGson != null) {
            adapter2 = new IndexGoodsAdapter(getActivity(), indexGson.getResult().getGoods());
            indexJxgrid.setAdapter(adapter2);

            bannerAd.setPages(new CBViewHolderCreator<ImageHolder>() {

                @Override
                public ImageHolder createHolder() {
                    return new ImageHolder();
                }
            }, indexGson.getResult().getAd())
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            bannerAd.startTurning(5000);
            bannerAd.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    adOnclick(adItems.get(position));
                }
            });
        }
    }


    /**
     * 广告点击跳转
     */
    private void adOnclick(AdItem item) {
        // Link types without a case here, such as 5, start nothing.
        Bundle bundle = new Bundle();
        switch (item.getLinktype()) {//0-网页广告，1-产品分类，2-商品，3-充值赚业券，4-ERS，6-园区入驻
            case 0:
                bundle.putString("des", item.getAddesc());
                startActivity(new Intent(getActivity(), AdDetailActivity.class).putExtras(bundle));
                break;
            case 1:
                bundle.putInt("cateid", item.getAttrid());
                startActivity(new Intent(getActivity(), ShopListActivity.class).putExtras(bundle));
                break;
            case 2:
                // attrid is an int; it is turned into a string to match the string goodsid sent by
                // the list clicks.
                bundle.putString("goodsid", item.getAttrid() + "");
                startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtras(bundle));
                break;
            case 3:
                // An empty TOKEN is taken as not logged in: ISLOGIN is set and the login screen
                // opens instead; the ad's attrid is forwarded as id only when a token exists.
                if (Constant.TOKEN.equals("")) {
                    Constant.ISLOGIN = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    bundle.putInt("id", item.getAttrid());
                    startActivity(new Intent(getActivity(), MyCzZfActivity.class).putExtras(bundle));
                }
                break;

            case 4:
                startActivity(new Intent(getActivity(), ErsActivity.class));
                break;
            case 6:
                User user2 = MyApplication.getInstance().getCurrentUser();
                // Needs both a current user and a non-empty token; if either is missing a toast is
                // shown and the login screen opens.
                if (user2 != null && !Constant.TOKEN.equals("")) {
                    bundle.putBoolean("addcompany", true);
                    startActivity(new Intent(getActivity(), AddSampleActivity.class).putExtras(bundle));
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "用户未登录,请先登录", Toast.LENGTH_LONG).show();
                    Constant.ISLOGIN = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;


        }
    }
}
