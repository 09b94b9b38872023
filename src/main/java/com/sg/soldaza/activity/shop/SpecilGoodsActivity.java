/*
 * Shows a pull-to-refresh grid of goods, loaded page by page from one of two endpoints chosen by
 * the intent's flag extra and narrowed by category, attribute, region and sort filters picked in
 * four drop-down popups. Each committed filter choice writes shared fields (cateid, the attrCall
 * map, regionid, key), resets page to 1, clears items and calls getData(1), and getUrl rebuilds
 * the query string from those fields. Category and area lists come from MyApplication's cache or
 * an async request, and their selected flags are set to match the current ids. Attributes are
 * requested for the current cateid. Each popup is inflated on the first tap of its tab once its
 * data has arrived, shown by createPop, and reused on later taps.
 */
package com.sg.soldaza.activity.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.NoPage;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.AreaLeftAdapter;
import com.sg.soldaza.common.adapter.AreaRightAdapter;
import com.sg.soldaza.common.adapter.AttrItemAdapter;
import com.sg.soldaza.common.adapter.CateLeftAdapter;
import com.sg.soldaza.common.adapter.CateRightAdapter;
import com.sg.soldaza.common.adapter.ShopListAdapter;
import com.sg.soldaza.common.adapter.SortAdapter;
import com.sg.soldaza.common.domain.Area;
import com.sg.soldaza.common.domain.AreaCallBack;
import com.sg.soldaza.common.domain.Attr;
import com.sg.soldaza.common.domain.AttrCall;
import com.sg.soldaza.common.domain.AttrCallBack;
import com.sg.soldaza.common.domain.Cate;
import com.sg.soldaza.common.domain.CateCallBack;
import com.sg.soldaza.common.domain.CateGson;
import com.sg.soldaza.common.domain.GoodsCallBack;
import com.sg.soldaza.common.domain.GoodsGson;
import com.sg.soldaza.common.domain.GoodsItem;
import com.sg.soldaza.common.domain.Region;
import com.sg.soldaza.common.domain.Sort;
import com.sg.soldaza.common.domain.User;
import com.sg.soldaza.common.util.SizeUtil;
import com.sg.soldaza.common.util.SortUtil;
import com.sg.soldaza.common.util.UpdateRegion;
import com.sg.soldaza.common.view.stickheadgrid.StickyGridHeadersGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Keeps the filter and paging state as plain fields shared by the popup click handlers, the
 * network callbacks and getUrl, so any handler that changes a filter must also reset page and
 * reload.
 */
public class SpecilGoodsActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView gridview;
    @BindView(R.id.shop_list_lin)
    LinearLayout shopListLin;
    /**
     * The same list instance is handed to ShopListAdapter, so it is only cleared and refilled in
     * place and followed by notifyDataSetChanged; replacing the reference would detach the
     * adapter.
     */
    List<GoodsItem> items;
    ShopListAdapter adapter;
    /**
     * 1-based page number sent by getUrl; pull-up increments it before requesting, and a failed
     * append decrements it again.
     */
    private int page = 1;
    private PopupWindow pop1;
    /**
     * 分类适配器
     */
    CateLeftAdapter cateLeftAdapter;
    CateRightAdapter cateRightAdapter;
    Cate cates;
    CateGson cateGson;
    /**
     * currentC is the index of the top-level category highlighted in the left list, which may
     * differ from the committed one.
     */
    private int currentC;
    /**
     * lastSelectC and lastSelectS are the indexes of the committed category and child, used to
     * clear the old child's flag when a new one is picked.
     */
    private int lastSelectS;
    private int lastSelectC;
    @BindView(R.id.item_tv1)
    TextView itemTv1;
    @BindView(R.id.item_tv2)
    TextView itemTv2;
    @BindView(R.id.item_tv3)
    TextView itemTv3;
    @BindView(R.id.item_tv4)
    TextView itemTv4;
    /**
     * Stays 0 until a child category is picked; sent as the "id" parameter and appended to the
     * attribute request URL.
     */
    private int cateid = 0;
    /**
     * Starts as 0 and is replaced in onCreate by the region stored in MyApplication, if there is
     * one.
     */
    private int regionid = 0;
    /**
     * Holds the last attribute response; its map values are query fragments keyed by attribute
     * group pid, merged into the request by getUrl.
     */
    AttrCall attrCall;
    /**
     * 属性的popWindow
     */
    PopupWindow pop2;
    /**
     * 区域的popwindo
     */
    PopupWindow pop3;
    /**
     * 排序参数
     */
    private String key = "";
    /**
     * 地区适配器
     */
    AreaLeftAdapter areaLeftAdapter;
    AreaRightAdapter areaRightAdapter;
    List<Area> areas;
    Area area;
    /**
     * Region counterparts of lastSelectS, lastSelectC and currentC: the committed child index, the
     * committed top-level index and the highlighted top-level index.
     */
    private int lastAreaS;
    private int lastAreaC;
    private int currentAreaC;
    PopupWindow pop4;
    SortAdapter sortAdapter;
    private List<Sort> sorts;
    AttrItemAdapter attrAdapter;
    /**
     * 属性类型
     */
    List<Attr.AttrlistEntity> attrs;
    /**
     * 特殊商品无数据view
     */
    private NoPage noPage;

    /**
     * Ends with "?" so the parameter string from getUrl can be appended directly.
     */
    String url;
    /***
     * 1是优惠商品 2是精选商品
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_sleect_grid_view);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // Requires the launching intent to carry extras; without them getExtras() returns null and
        // this line throws.
        flag = getIntent().getExtras().getInt("flag");
        if (flag == 1) {
            url = Url.IP + Url.GETPROMOTEGOODS + "?";
            setTitle("优惠商品");
        } else {
            url = Url.IP + Url.GETHOT + "?";
            setTitle("精选商品");
        }
        noPage = new NoPage(this);
        // The sort list must be non-empty: its first entry supplies the default key used by the
        // first request.
        sorts = SortUtil.getSorts();
        key = sorts.get(0).getKey();
        // If a region is stored, it preselects the city filter and its label; otherwise regionid
        // stays 0.
        Region region = MyApplication.getInstance().getRegion();
        if (region != null) {
            Log.d("这边的regionId",
                    region.getRegion_name() + "  " + region.getRegion_id());
            regionid = region.getRegion_id();
            itemTv3.setText(region.getRegion_name());
        }
        // Runs after regionid is set, so the first request and the area selection in initArea use
        // the stored region.
        init();
    }


    /**
     * 界面初始化
     */
    private void init() {
        // The adapter is built once here over items; every later load works by mutating that list.
        items = new ArrayList<>();
        adapter = new ShopListAdapter(this, items);
        gridview.setAdapter(adapter);
        // Pull-down restarts at page 1 with load type 1 (replace the list); pull-up requests the
        // next page with load type 2 (append to it).
        gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                page++;
                getData(2);
            }
        });
        // position indexes items directly, so items must match the adapter's contents when the
        // click happens.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsid", items.get(position).getGoodsid());
                startActivity(new Intent(SpecilGoodsActivity.this, ShopDetailActivity.class).putExtras(bundle));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        // Starts the first goods load, then takes categories and areas from the cache or fetches
        // them. Attributes are fetched for cateid 0 at this point.
        getData(1);
        if (MyApplication.getInstance().getCateGson() != null) {
            initCate(MyApplication.getInstance().getCateGson());
        } else {
            getCate();
        }
        if (MyApplication.getInstance().getAreas() != null) {
            initArea(MyApplication.getInstance().getAreas());
        } else {
            getArea();
        }
        getAttr();
    }

    /**
     * 初始化分类的选中状态
     */
    private void initCate(CateGson response) {
        // Clears the selected flags on every top category and its children. A category whose catid
        // equals cateid gets selected together with its first child and becomes the right-list
        // source. If none matches, cates stays a placeholder with an empty child list, so the
        // right list starts empty until a left item is clicked.
        if (response != null) {
            cateGson = response;
            if (cateGson.getResult() != null) {
                cates = new Cate();
                List<Cate.ChildrenEntity> child = new ArrayList<>();
                cates.setChildren(child);
                for (int i = 0; i < cateGson.getResult().size(); i++) {
                    Cate cate = cateGson.getResult().get(i);
                    List<Cate.ChildrenEntity> childs = cate.getChildren();
                    if (childs == null) {
                        // This empty list only serves the loop below; it is not set back on the
                        // category.
                        childs = new ArrayList<>();
                    }
                    for (int j = 0; j < childs.size(); j++) {
                        childs.get(j).setSelect(0);
                    }
                    cate.setSelect(0);
                    if (cate.getCatid() == cateid) {
                        //如果这二级id相同,就走这
                        itemTv1.setText(cate.getCatname());
                        lastSelectC = i;
                        currentC = i;
                        lastSelectS = 0;
                        if (childs.size() != 0) childs.get(0).setSelect(1);
                        cate.setSelect(1);
                        cates = cate;
                    }
                }
            }
        }
    }

    /**
     * 初始化地区
     */
    private void initArea(List<Area> response) {
        // An empty response leaves areas null, which makes the area tab request the list again.
        // area defaults to the first entry, then moves to the top area containing the child whose
        // regionid matches. Every other child is cleared, and if several match, the last one wins.
        if (response.size() != 0) {
            areas = response;
            area = areas.get(0);
            for (int i = 0; i < areas.size(); i++) {
                List<Area.ChildrenEntity> childrens = areas.get(i).getChildren();
                // The top-level flag is cleared before its children are scanned, so a matching
                // child can set it again.
                areas.get(i).setSelect(0);
                for (int j = 0; j < childrens.size(); j++) {
                    if (childrens.get(j).getRegionid() == regionid) {
                        lastAreaC = i;
                        currentAreaC = i;
                        lastAreaS = j;
                        childrens.get(j).setSelect(1);
                        areas.get(i).setSelect(1);
                        area = areas.get(i);
                    } else {
                        childrens.get(j).setSelect(0);
                    }
                }
            }
        }
    }

    /**
     * 获取商品的Services
     */
    private void getData(final int loadType) {
        // loadType 1 replaces the list and 2 appends to it; the empty-result view is hidden before
        // every request.
        gridview.setRefreshing(true);
        noPage.NoRel.setVisibility(View.GONE);
        OkHttpUtils.post()
                .url(url + getUrl())
                .build()
                .execute(new GoodsCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("出错额", String.valueOf(e.getMessage()));
                        // On failure the list is left as it was; for an append, page is rolled
                        // back so the next pull-up asks for the same page again.
                        if (loadType == 1 || loadType == 2) gridview.onRefreshComplete();
                        if (loadType == 2) page--;
                        Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(GoodsGson response) {
                        if (loadType == 1 || loadType == 2) gridview.onRefreshComplete();
                        // The list is cleared only after the response arrives, so a pull-down
                        // keeps the old items visible while loading.
                        if (loadType == 1) items.clear();
                        if (response != null) {
                            int total = response.getTotal();
                            // A total of 0 shows the empty-result view instead of the grid
                            // contents.
                            if (total == 0) {
                                noPage.NoRel.setVisibility(View.VISIBLE);
                                noPage.initData(R.mipmap.wushangpin, "没有对应的商品", null);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (response.getRows() != null) {
                                    items.addAll(response.getRows());
                                    adapter.notifyDataSetChanged();
                                }
                                // Disables pull-up once every row has been fetched. If the page
                                // size were 10, page 2 with total 20 gives 20 >= 20, so only
                                // pull-down remains; with total 21, both directions stay enabled.
                                if (page * Constant.PAGESIZE >= response.getTotal())
                                    gridview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                else gridview.setMode(PullToRefreshBase.Mode.BOTH);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    /**
     * Each header tab opens its own filter popup.
     */
    @OnClick({R.id.line_cate, R.id.line_sx, R.id.line_area, R.id.line_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_cate:
                initPop();
                break;
            case R.id.line_sx:
                initAttr();
                break;
            case R.id.line_area:
                initAreaPop();
                break;
            case R.id.line_sort:
                initSortPop();
                break;
        }
    }

    /**
     * 初始化商品分类的popWindow
     */
    private void initPop() {
        // Built on first use and reused afterwards. If categories have not arrived yet, this tap
        // only starts the fetch and no popup appears; the user must tap again.
        if (pop1 != null) {
            pop1.showAsDropDown(shopListLin);
        } else {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View contentview = mLayoutInflater.inflate(R.layout.popwind_cate, null);
            ListView listCate = (ListView) contentview.findViewById(R.id.cate_lsit_one);
            ListView listCateTwo = (ListView) contentview.findViewById(R.id.cate_lsit_two);
            if (cateGson != null) {
                //获取分类成功了
                cateLeftAdapter = new CateLeftAdapter(this, cateGson.getResult());
                // cates is either the category selected in initCate or the empty placeholder.
                cateRightAdapter = new CateRightAdapter(this, cates.getChildren());
                listCate.setAdapter(cateLeftAdapter);
                listCateTwo.setAdapter(cateRightAdapter);//第一个子分类
                listCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clicking a top category only moves the highlight and swaps the right
                        // list; it does not change cateid or reload anything.
                        cateGson.getResult().get(currentC).setSelect(0);
                        cateGson.getResult().get(position).setSelect(1);
                        cateLeftAdapter.notifyDataSetChanged();
                        cates = cateGson.getResult().get(position);
                        cateRightAdapter.setItems(cates.getChildren());
                        currentC = position;
                    }
                });//大分类选项的点击事件
                listCateTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clears the previously committed child, which may belong to a different
                        // top category than the one shown now.
                        cateGson.getResult().get(lastSelectC).getChildren().get(lastSelectS).setSelect(0);
                        cates.getChildren().get(position).setSelect(1);
                        if (lastSelectC == currentC && lastSelectS != position) {
                            cates.getChildren().get(lastSelectS).setSelect(0);
                        }
                        //此时大包修改
                        if (position == 0) itemTv1.setText(cates.getCatname());
                        else itemTv1.setText(cates.getChildren().get(position).getCatname());
                        lastSelectC = currentC;
                        lastSelectS = position;
                        cateRightAdapter.notifyDataSetChanged();
                        // Even the first child supplies its own catid. The goods are then reloaded
                        // and the attributes fetched again for the new category.
                        cateid = cates.getChildren().get(position).getCatid();
                        initheadPhone();
                        items.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        gridview.setRefreshing(true);
                        getData(1);
                        getAttr();
                        pop1.dismiss();
                    }
                });
                // createPop also shows the popup, so the first tap needs no separate
                // showAsDropDown call.
                pop1 = createPop(contentview);
                // The inflated root fills the screen, so a tap outside the two lists lands here
                // and closes the popup.
                contentview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop1.dismiss();
                    }
                });
            } else {
                getCate();
            }
        }
    }

    private PopupWindow createPop(View contentview) {
        // Full-screen, focusable popup anchored below the filter bar.
        PopupWindow popupWindow = new PopupWindow(contentview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set because PopupWindow needs one on older platform versions
        // for outside touches and back to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(shopListLin);
        return popupWindow;
    }

    /**
     * 初始化头部
     */
    private void initheadPhone() {
        //头部的搜索
        holder.search.setVisibility(View.VISIBLE);
        // Reassigned on every category pick, because the category handler calls initheadPhone.
        holder.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpecilGoodsActivity.this, SearchActivity.class));
            }
        });
        //头部的跳转电话
        holder.erphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three checks run in order: a non-empty token, a current user with userlevel
                // above 0, then the CALL_PHONE permission. If the permission is missing, nothing
                // happens and no request is shown.
                if (Constant.TOKEN.equals("")) {
                    Toast.makeText(getApplicationContext(), "用户未登录", Toast.LENGTH_LONG).show();
                } else {//用户都登录了是否会员是否足够
                    User user = MyApplication.getInstance().getCurrentUser();
                    if (user == null || user.getUserlevel() <= 0) {
                        //非会员
                        Toast.makeText(getApplicationContext(), "普通会员无法发布二手交易", Toast.LENGTH_LONG).show();
                    } else {
                        //跳转到电话页面
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + Constant.KF);
                        intent.setData(data);
                        if (ActivityCompat.checkSelfPermission(SpecilGoodsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * 拼接服务器的url
     */
    private String getUrl() {
        // Builds the query from the current filters. Map values containing "filterattr" contribute
        // the text after their first "=" to a dot-joined list; other values are appended as
        // "&value", in the map's iteration order. For example, with cateid 7, page 2, values
        // "filterattr=12", "filterattr=34" and "brand=5", regionid 3 and an empty key, the result
        // is "id=7&page=2&brand=5&filterattr=12.34&city=3".
        String str = "id=" + cateid + "&page=" + page;
        StringBuffer filter = new StringBuffer();
        if (attrCall != null && attrCall.getMap() != null) {
            for (String v : attrCall.getMap().values()) {
                if (v.contains("filterattr")) filter.append(v.substring(v.indexOf("=") + 1)).append(".");
                else str += "&" + v;
            }
            // Drops the trailing dot; the filterattr parameter is still added, even when empty,
            // whenever the attribute map exists.
            if (filter.length() != 0) filter.deleteCharAt(filter.length() - 1);
            str = str + "&filterattr=" + filter;
        }
        str = str + "&city=" + regionid + key;
        Log.d("这边的str", str);
        return str;
    }

    /**
     * 分类的网络请求
     */
    private void getCate() {
        // Errors are ignored, so cateGson stays null and the next tap on the category tab tries
        // again.
        OkHttpUtils.get()
                .url(Url.IP + Url.CATE)
                .build()
                .execute(new CateCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(CateGson response) {
                        if (response != null) {
                            cateGson = response;
                            initCate(cateGson);
                        }
                    }
                });
    }

    /**
     * 初始化属性的popwindowu
     */
    private void initAttr() {
        // On reshow, the adapter is pointed at the current attrs, which getAttr may have replaced
        // after a category change.
        if (pop2 != null) {
            pop2.showAsDropDown(shopListLin);
            attrAdapter.setFys(attrs);
            attrAdapter.notifyDataSetChanged();
        } else if (attrCall != null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View contentview = mLayoutInflater.inflate(R.layout.popwind_attr, null);
            StickyGridHeadersGridView gridView = (StickyGridHeadersGridView) contentview.findViewById(R.id.asset_grid);
            Button btnSub = (Button) contentview.findViewById(R.id.attr_btn_buy);
            // The confirm button reloads from page 1 using the selections already written into
            // attrCall's map by the item clicks.
            btnSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop2.dismiss();
                    items.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    gridview.setRefreshing(true);
                    getData(1);
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            // Limits the grid to the rows that fit, at 105dp per row. For example, with
            // Constant.height 1920, num is 9; 12 attribute rows get 9 × 105dp, while 4 rows get 4
            // × 105dp.
            int num = Constant.height / 210;
            if (attrCall.getSize() > num) {
                params.height = SizeUtil.dip2px(this, 105.0F) * num;
            } else {
                params.height = attrCall.getSize() * SizeUtil.dip2px(this, 105.0F);
            }
            params.width = Constant.width;
            gridView.setLayoutParams(params);
            attrAdapter = new AttrItemAdapter(this, attrs);
            gridView.setAdapter(attrAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selection is single-choice within a pid group: the clicked item is marked
                    // and its URL fragment replaces that group's map entry, and the other items in
                    // the group are unmarked.
                    Attr.AttrlistEntity attr = attrs.get(position);
                    for (int i = 0; i < attrs.size(); i++) {
                        if (attr.getPid() == attrs.get(i).getPid()) {
                            if (i != position) {
                                attrs.get(i).setSelected(0);
                            } else {
                                attrCall.getMap().put(attr.getPid(), attr.getUrl());
                                attrs.get(i).setSelected(1);
                            }
                        }
                    }
                    attrAdapter.notifyDataSetChanged();
                }
            });
            pop2 = createPop(contentview);
            contentview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop2.dismiss();
                }
            });
        } else {
            getAttr();
        }
    }

    /**
     * 属性的网络请求
     */
    private void getAttr() {
        // The current cateid is appended to the path. On error, the previous attrCall and attrs
        // are kept.
        OkHttpUtils.get()
                .url(Url.IP + Url.GOODSATTRS + cateid)
                .build()
                .execute(new AttrCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(AttrCall response) {
                        attrCall = response;
                        attrs = attrCall.getAttrlistEntities();
                    }
                });
    }

    /**
     * 地区的网络请求
     */
    private void getArea() {
        // Fetches the region list, passes it to UpdateRegion.update, and marks the child whose
        // regionid matches together with its top area.
        OkHttpUtils.post()
                .url(Url.IP + Url.GETAREA)
                .build()
                .execute(new AreaCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        Log.d("出错了", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(List<Area> response) {
                        if (response.size() != 0) {
                            areas = response;
                            UpdateRegion.update(areas, SpecilGoodsActivity.this);//存区域id
                            for (int i = 0; i < areas.size(); i++) {
                                List<Area.ChildrenEntity> childrens = areas.get(i).getChildren();
                                for (int j = 0; j < childrens.size(); j++) {
                                    // Unlike initArea, flags are not cleared first; if nothing
                                    // matches, currentAreaC keeps its previous value, which is 0
                                    // on first use.
                                    if (childrens.get(j).getRegionid() == regionid) {
                                        lastAreaC = i;
                                        currentAreaC = i;
                                        lastAreaS = j;
                                        childrens.get(j).setSelect(1);
                                        areas.get(i).setSelect(1);
                                    }
                                }
                            }
                            area = areas.get(currentAreaC);
                        }
                    }
                });
    }

    /**
     * 初始化地区的popwindow
     */
    private void initAreaPop() {
        // Follows the same build-once pattern as the category popup and reuses the same two-list
        // layout. Without area data, this tap only starts the fetch.
        if (pop3 != null) {
            pop3.showAsDropDown(shopListLin);
        } else {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View contentview = mLayoutInflater.inflate(R.layout.popwind_cate, null);
            ListView listCate = (ListView) contentview.findViewById(R.id.cate_lsit_one);
            ListView listCateTwo = (ListView) contentview.findViewById(R.id.cate_lsit_two);
            if (areas != null) {
                //获取地区成功了
                areaLeftAdapter = new AreaLeftAdapter(this, areas);
                // area is non-null here because initArea and getArea set it whenever they store a
                // non-empty list.
                areaRightAdapter = new AreaRightAdapter(this, area.getChildren());
                listCate.setAdapter(areaLeftAdapter);
                listCateTwo.setAdapter(areaRightAdapter);
                listCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clicking a top area only moves the highlight and swaps the right list;
                        // the region filter is unchanged.
                        areas.get(currentAreaC).setSelect(0);
                        areas.get(position).setSelect(1);
                        areaLeftAdapter.notifyDataSetChanged();
                        area = areas.get(position);
                        areaRightAdapter.setItems(area.getChildren());
                        currentAreaC = position;
                    }
                });
                listCateTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Commits the region: the old child's flag is cleared, the label and
                        // regionid are updated, and the goods reload from page 1. Attributes are
                        // not fetched again here.
                        areas.get(lastAreaC).getChildren().get(lastAreaS).setSelect(0);
                        area.getChildren().get(position).setSelect(1);
                        if (lastAreaC == currentAreaC && lastAreaS != position) {
                            area.getChildren().get(lastAreaS).setSelect(0);
                        }
                        itemTv3.setText(area.getChildren().get(position).getRegionname());
                        lastAreaC = currentAreaC;
                        lastAreaS = position;
                        areaRightAdapter.notifyDataSetChanged();
                        regionid = area.getChildren().get(position).getRegionid();
                        items.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        gridview.setRefreshing(true);
                        getData(1);
                        pop3.dismiss();
                    }
                });
                pop3 = createPop(contentview);
                contentview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop3.dismiss();
                    }
                });
            } else {
                getArea();
            }
        }
    }

    /**
     * 初始化排序的popwindow
     */
    private void initSortPop() {
        // Sort options come from the local list, so no request is needed before building this
        // popup.
        if (pop4 != null) {
            pop4.showAsDropDown(shopListLin);
        } else {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View contentview = mLayoutInflater.inflate(R.layout.chose_sort, null);
            ListView listView = (ListView) contentview.findViewById(R.id.cate_lsit_two);
            sortAdapter = new SortAdapter(this, sorts);
            listView.setAdapter(sortAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single-choice pass: only the clicked entry stays marked, and it supplies
                    // both the tab label and the key that getUrl appends.
                    for (int i = 0; i < sorts.size(); i++) {
                        if (i != position) {
                            sorts.get(i).setSelect(0);
                        } else {
                            itemTv4.setText(sorts.get(i).getName());
                            key = sorts.get(i).getKey();
                            sorts.get(i).setSelect(1);
                        }
                    }
                    sortAdapter.setItems(sorts);
                    items.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    gridview.setRefreshing(true);
                    getData(1);
                    pop4.dismiss();
                }
            });
            pop4 = createPop(contentview);
            contentview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop4.dismiss();
                }
            });
        }
    }
}
