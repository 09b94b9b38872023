/*
 * Shows a paged, pull-to-refresh list of goods loaded over HTTP and filtered by category, region,
 * attributes and sort order, each chosen from its own drop-down popup. Each popup is built on its
 * first click, kept in pop1 to pop4, and shown again on later clicks. A choice in a popup updates
 * a shared filter field (cateid, regionid, the attrCall map or key), clears items, resets page to
 * 1 and calls getData(true). getUrl turns those fields into the query string, and getData fills
 * items, which the ShopListAdapter displays. Category and area trees come from MyApplication's
 * cache when present and otherwise from the network; their select flags keep the highlight between
 * popup openings.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.NoPage;
import com.sg.soldaza.common.StatusBarCompat;
import com.sg.soldaza.common.ToolBarHelper;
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
 * 商品列表
 */

public class ShopListActivity extends BaseActivity {
    @BindView(R.id.pull_list)
    PagingListView pullList;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shop_list_lin)
    LinearLayout shopListLin;
    /**
     * Category popup. initPop builds it on the first click once categories are loaded, and reuses
     * it after that.
     */
    private PopupWindow pop1;
    /**
     * Category id sent as "id=" in the goods query. It is 0 unless the intent extra or a
     * sub-category click sets it.
     */
    private int cateid = 0;
    /**
     * Page number sent with the goods query, starting at 1. Load-more increments it before the
     * request, and a failed load-more decrements it again.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. It is always cleared or appended in place and never
     * replaced, so the adapter keeps seeing the same list.
     */
    List<GoodsItem> items;
    ShopListAdapter adapter;
    NoPage noPage;
    CateGson cateGson;
    CateLeftAdapter cateLeftAdapter;
    CateRightAdapter cateRightAdapter;
    /**
     * Top-level category whose children fill the right-hand list of the category popup. initCate
     * sets it, falling back to the first category.
     */
    Cate cates;
    PopupWindow pop2;
    PopupWindow pop3;
    PopupWindow pop4;
    /**
     * Latest attribute response. Its map holds one query fragment per attribute pid, and getUrl
     * reads that map.
     */
    AttrCall attrCall;
    List<Attr.AttrlistEntity> attrs;
    AttrItemAdapter attrAdapter;
    List<Area> areas;
    AreaLeftAdapter areaLeftAdapter;
    AreaRightAdapter areaRightAdapter;
    SortAdapter sortAdapter;
    /**
     * City id sent as "city=" in the goods query. It starts from MyApplication's region when one
     * is set.
     */
    private int regionid = 0;
    /**
     * Top-level area whose children fill the right-hand list of the area popup. It defaults to the
     * first area.
     */
    Area area;
    @BindView(R.id.item_tv1)
    TextView itemTv1;
    @BindView(R.id.item_tv2)
    TextView itemTv2;
    @BindView(R.id.item_tv3)
    TextView itemTv3;
    @BindView(R.id.item_tv4)
    TextView itemTv4;
    /**
     * Index of the top-level category highlighted in the left list. lastSelectC and lastSelectS
     * locate the sub-category chosen last, so its flag can be cleared on the next choice.
     */
    private int currentC;
    /**
     * Area counterparts of the category indices: the highlighted top-level area, and the parent
     * and child indices of the last chosen district.
     */
    private int currentAreaC;
    private int lastSelectS;
    private int lastSelectC;
    private int lastAreaS;
    private int lastAreaC;
    /**
     * Sort options from SortUtil. key holds the chosen option's query suffix, which getUrl
     * appends.
     */
    private List<Sort> sorts;
    private String key = "";
    /**
     * Right-list position of the last chosen sub-category. While it is 0, getAttr makes no
     * request.
     */
    private int subCatePosition = 0;

    /**
     * Binds views, reads the starting category and region, then runs init, which starts the first
     * goods request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_list);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        StatusBarCompat.compat(this);
        sorts = SortUtil.getSorts();
        // The first sort option supplies the default key, so SortUtil.getSorts must return at
        // least one entry.
        key = sorts.get(0).getKey();
        // Bundle.getInt returns 0 when "cateid" is absent, which leaves the category filter at its
        // default.
        if (this.getIntent().getExtras()!=null)
            cateid = this.getIntent().getExtras().getInt("cateid");
        noPage = new NoPage(this);
        Region region = MyApplication.getInstance().getRegion();
        // A stored region presets both the city filter and the region label before the first
        // request is built.
        if (region != null) {
            Log.d("这边的regionId",region.getRegion_name()+"  "+region.getRegion_id());
            regionid = region.getRegion_id();
            itemTv3.setText(region.getRegion_name());
        }
        init();
        initheadPhone();
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper.ToolHolder holder) {
        super.onCreateCustomToolBar(holder);
    }

    @OnClick({R.id.line_cate, R.id.line_area, R.id.line_sx, R.id.line_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_cate:
                initPop();
                break;
            case R.id.line_area:
                //选择区域
                initAreaPop();
                break;
            case R.id.line_sx:
                //选择属性
                initAttr();
                break;
            case R.id.line_sort:
                //排序
                initSortPop();
                break;
        }

    }

    /**
     * Sets up the toolbar, the refresh, paging and item-click listeners and the adapter, then
     * starts the first page load. It also loads or reuses the category and area trees and requests
     * attributes.
     */
    private void init() {
        holder.toolbarTitle.setText("商城");
        holder.toolbarSearch.setVisibility(View.GONE);
        holder.back.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and turns paging off until the response
                // decides whether more pages exist.
                page = 1;
                items.clear();
                adapter.notifyDataSetChanged();
                pullList.setHasMoreItems(false);
                getData(true);
            }
        });
        pullList.setHasMoreItems(false);
        pullList.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                // page is increased before getData so that getUrl sends the new page number.
                // onError undoes the increase when flag is false.
                page++;
                getData(false);
            }
        });
        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes items directly, which assumes the list view adds no header
                // rows.
                bundle.putString("goodsid", items.get(position).getGoodsid());
                startActivity(new Intent(ShopListActivity.this, ShopDetailActivity.class).putExtras(bundle));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        // The listeners above only run after user actions, so creating items here, before the
        // first getData, is early enough for them.
        items = new ArrayList<>();
        adapter = new ShopListAdapter(this, items);
        pullList.setAdapter(adapter);
        swipeRefreshLayout.setRefreshing(true);
        getData(true);
        // A cached category tree is reused. Otherwise getCate fetches it, stores it in
        // MyApplication and then calls initCate.
        if (MyApplication.getInstance().getCateGson() != null) {
            initCate(MyApplication.getInstance().getCateGson());
        } else
            getCate();

        if (MyApplication.getInstance().getAreas() != null) {
            initArea(MyApplication.getInstance().getAreas());
        } else {
            getArea();
        }
        // On a fresh start subCatePosition is 0, so this returns without any network request.
        getAttr();
    }

    /**
     * Shows the cached category popup, or builds it. If the category tree has not arrived yet, it
     * only calls getCate and shows nothing, so a later click builds the popup.
     */
    private void initPop() {
        if (pop1 != null) {
            pop1.showAsDropDown(shopListLin);
        } else {
            View contentview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwind_cate, null);
            ListView listCate = (ListView) contentview.findViewById(R.id.cate_lsit_one);
            ListView listCateTwo = (ListView) contentview.findViewById(R.id.cate_lsit_two);
            if (cateGson != null) {
                cateLeftAdapter = new CateLeftAdapter(this, cateGson.getResult());
                cateRightAdapter = new CateRightAdapter(this, cates.getChildren());
                listCate.setAdapter(cateLeftAdapter);
                listCateTwo.setAdapter(cateRightAdapter);

                listCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A left-list click only moves the highlight and swaps the right list to
                        // that category's children. The goods filter changes only on a right-list
                        // click.
                        cateGson.getResult().get(currentC).setSelect(0);
                        cateGson.getResult().get(position).setSelect(1);
                        cateLeftAdapter.notifyDataSetChanged();
                        cates = cateGson.getResult().get(position);
                        cateRightAdapter.setItems(cates.getChildren());
                        currentC = position;
                    }
                });
                listCateTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clears the flag of the previously chosen sub-category, found through
                        // lastSelectC and lastSelectS, before marking the new one.
                        cateGson.getResult().get(lastSelectC).getChildren().get(lastSelectS).setSelect(0);
                        cates.getChildren().get(position).setSelect(1);
                        if (lastSelectC == currentC && lastSelectS != position) {
                            cates.getChildren().get(lastSelectS).setSelect(0);
                        }
                        // Position 0 labels the filter with the parent category's name, and any
                        // other position uses the child's own name.
                        if (position == 0) {
                            itemTv1.setText(cates.getCatname());
                        } else {
                            itemTv1.setText(cates.getChildren().get(position).getCatname());
                        }
                        lastSelectC = currentC;
                        lastSelectS = position;
                        cateRightAdapter.notifyDataSetChanged();
                        // The chosen child's catid becomes the query id. subCatePosition records
                        // the position, which allows attribute loading for any child except the
                        // first.
                        cateid = cates.getChildren().get(position).getCatid();
                        subCatePosition = position;
                        initheadPhone();
                        items.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        swipeRefreshLayout.setRefreshing(true);
                        pullList.setHasMoreItems(false);
                        // Attributes from the old category are dropped and refetched for the new
                        // cateid. Until they arrive, initAttr shows its loading toast instead of
                        // the popup.
                        if (attrs != null)
                            attrs.clear();
                        getAttr();
                        getData(true);
                        pop1.dismiss();
                    }
                });
                // createPop also shows the popup, so the first click both builds it and displays
                // it.
                pop1 = createPop(contentview);
                // A tap on the popup's own background, outside both lists, dismisses it.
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

    /**
     * Builds a full-screen, focusable popup with a transparent background, shows it below the
     * filter bar and returns it for the caller to cache. The non-null background drawable lets a
     * touch outside the popup dismiss it.
     */
    private PopupWindow createPop(View contentview) {
        PopupWindow popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(shopListLin);
        return popupWindow;
    }

    /**
     * Shows the search button and sets its action. It also sets the phone button to call
     * Constant.KF directly.
     */
    private void initheadPhone() {
        holder.search.setVisibility(View.VISIBLE);
        holder.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShopListActivity.this, SearchActivity.class));
            }
        });
        holder.erphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone button passes three checks in turn: a non-empty token, a user level
                // above 0, and a granted CALL_PHONE permission. If the permission is missing, the
                // click returns without any message.
                if (Constant.TOKEN.equals("")) {
                    Toast.makeText(getApplicationContext(), "用户未登录", Toast.LENGTH_LONG).show();
                    return;
                }
                User user = MyApplication.getInstance().getCurrentUser();
                if (user == null || user.getUserlevel() <= 0) {
                    Toast.makeText(getApplicationContext(), "普通会员无法发布二手交易", Toast.LENGTH_LONG).show();
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + Constant.KF);
                intent.setData(data);
                if (ActivityCompat.checkSelfPermission(ShopListActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        });

    }

    /**
     * Requests the current page. flag true means first page or refresh, and the response replaces
     * items; flag false means load-more, and the rows are appended.
     */
    private void getData(final boolean flag) {
        // The empty-state view is hidden before each request and shown again only when the server
        // reports a total of 0.
        noPage.NoRel.setVisibility(View.GONE);
        OkHttpUtils
                .get()
                .url(Url.IP + Url.GOODSLIST + getUrl())
                .build()
                .execute(new GoodsCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("出错额", String.valueOf(e.getMessage()));
                        swipeRefreshLayout.setRefreshing(false);
                        pullList.setIsLoading(false);
                        if (!flag)
                            page--;
                        Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(GoodsGson response) {
                        swipeRefreshLayout.setRefreshing(false);
                        pullList.setIsLoading(false);
                        // On a first-page load, items are cleared before the null check, so a null
                        // response leaves the list empty.
                        if (flag)
                            items.clear();
                        if (response == null)
                            return;
                        int total = response.getTotal();
                        if (total == 0) {
                            noPage.NoRel.setVisibility(View.VISIBLE);
                            noPage.initData(R.mipmap.wushangpin, "没有对应的商品", null);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (response.getRows() != null) {
                                items.addAll(response.getRows());
                                adapter.notifyDataSetChanged();
                            }
                            // More pages exist while total exceeds PAGESIZE * page. With a page
                            // size of 10 and 25 results, page 2 gives 25 <= 20 false, so paging
                            // stays on; page 3 gives 25 <= 30, so paging stops.
                            if (total <= Constant.PAGESIZE * page) {
                                pullList.setHasMoreItems(false);
                            } else {
                                pullList.setHasMoreItems(true);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the query in a fixed order: id, page, attribute fragments, filterattr, city, then
     * key. For map values "a=5", "filterattr=12" and "filterattr=34" with cateid 3 and regionid 7,
     * the result is "id=3&page=1&a=5&filterattr=12.34&city=7" followed by key.
     */
    private String getUrl() {
        String str = "id=" + cateid + "&page=" + page;
        StringBuffer filter = new StringBuffer();
        if (attrCall != null && attrCall.getMap() != null) {
            for (String v : attrCall.getMap().values()) {
                // For a value containing "filterattr", the text after its first "=" goes into a
                // dot-joined list. Any other value is appended whole after "&". The order follows
                // the map's iteration order.
                if (v.contains("filterattr")) {
                    filter.append(v.substring(v.indexOf("=") + 1)).append(".");

                } else str += "&" + v;
            }
            // Removes the trailing dot. When attrCall has a map but no filterattr values, an empty
            // "filterattr=" is still sent.
            if (filter.length() != 0)
                filter.deleteCharAt(filter.length() - 1);
            str += "&filterattr=" + filter;
        }
        // key is concatenated straight after the city id, so any separator before it has to come
        // from the key string itself.
        str += "&city=" + regionid + key;
        Log.d("这边的str",str);
        return str;
    }

    /**
     * Fetches the category tree and caches it in MyApplication before applying it. Errors are
     * ignored, so the next category click tries again.
     */
    private void getCate() {
        OkHttpUtils
                .get()
                .url(Url.IP + Url.CATE)
                .build()
                .execute(new CateCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(CateGson response) {
                        MyApplication.getInstance().setCateGson(response);
                        initCate(response);
                    }
                });
    }

    /**
     * Resets every category and child flag. It then marks the top-level category whose catid
     * equals cateid, marks its first child, and points both index pairs at it.
     */
    private void initCate(CateGson response) {
        if (response == null)
            return;
        cateGson = response;
        if (cateGson.getResult() == null) {
            return;
        }
        for (int i = 0; i < cateGson.getResult().size(); i++) {
            Cate cate = cateGson.getResult().get(i);
            List<Cate.ChildrenEntity> childs = cate.getChildren();
            // A null child list is replaced by a local empty list that is not stored back, so the
            // loop below and the first-child mark are skipped.
            if (childs == null) {
                childs = new ArrayList<>();
            }
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setSelect(0);
            }
            cate.setSelect(0);
            // Only top-level catids are compared. A cateid matching no top-level entry leaves
            // every flag cleared.
            if (cate.getCatid() == cateid) {
                itemTv1.setText(cate.getCatname());
                lastSelectC = i;
                currentC = i;
                lastSelectS = 0;
                if (childs.size() != 0)
                    childs.get(0).setSelect(1);
                cate.setSelect(1);
                cates = cate;
            }
        }
        // With no match, the first category fills the right list. This assumes the result is not
        // empty.
        if (cates == null) {
            cates = cateGson.getResult().get(0);
        }
    }

    /**
     * Shows the attribute popup, or builds it from attrCall. Without attrCall it calls getAttr, so
     * a later click can build the popup.
     */
    private void initAttr() {
        if (subCatePosition == 0) {
            Toast.makeText(getApplicationContext(), "请先选择二级分类", Toast.LENGTH_LONG).show();
        }
        if (pop2 != null) {
            // The cached popup is only shown when attributes are present. After a category change
            // clears attrs, this toast shows until the new response arrives.
            if (attrs == null || attrs.size() == 0) {
                Toast.makeText(getApplicationContext(), "正在获取数据", Toast.LENGTH_LONG).show();
                return;
            }
            pop2.showAsDropDown(shopListLin);
            attrAdapter.setFys(attrs);
            attrAdapter.notifyDataSetChanged();
        } else {
            if (attrCall != null) {
                View contentview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwind_attr, null);
                StickyGridHeadersGridView gridView = (StickyGridHeadersGridView) contentview.findViewById(R.id.asset_grid);
                Button btnSub = (Button) contentview.findViewById(R.id.attr_btn_buy);
                btnSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop2.dismiss();
                        items.clear();
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(true);
                        pullList.setHasMoreItems(false);
                        page = 1;
                        getData(true);
                    }
                });
                /**
                 * 改变GridView的高度
                 *
                 */

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
                // The grid gets at most three rows of 105dp each. For example, a size of 5 gives 3
                // * 105dp, and a size of 2 gives 2 * 105dp.
                int num = 3;
                if (attrCall.getSize() > num) {
                    params.height = num * SizeUtil.dip2px(this, 105);
                } else {
                    params.height = attrCall.getSize() * SizeUtil.dip2px(this, 105);
                }
                params.width = Constant.width;
                gridView.setLayoutParams(params);
                attrAdapter = new AttrItemAdapter(this, attrs);
                gridView.setAdapter(attrAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Single choice per pid: other items with the same pid are deselected, and
                        // the clicked item's url replaces that pid's entry in the attrCall map.
                        // Clicking never removes an entry, so a chosen pid stays in the query.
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
    }

    /**
     * Requests the attributes for the current cateid, but only after a sub-category other than the
     * first has been chosen. A response replaces both attrCall and attrs. Errors are ignored.
     */
    private void getAttr() {
        if (subCatePosition == 0)
            return;
        OkHttpUtils
                .get()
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
     * Fetches the area tree with a POST and caches it in MyApplication before applying it.
     */
    private void getArea() {
        OkHttpUtils
                .post()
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
                        MyApplication.getInstance().setAreas(response);
                        initArea(response);
                    }
                });
    }

    /**
     * An empty list is ignored. Otherwise areas and area are set, and UpdateRegion.update receives
     * the list together with this activity.
     */
    private void initArea(List<Area> response) {
        if (response.size() == 0)
            return;
        areas = response;
        UpdateRegion.update(areas,this);
        area = areas.get(0);
        // Clears every area flag. It then marks the district whose regionid equals regionid, marks
        // its parent, and records both in the area indices. The first area stays selected in the
        // right list when nothing matches.
        for (int i = 0; i < areas.size(); i++) {
            List<Area.ChildrenEntity> childrens = areas.get(i).getChildren();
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

    /**
     * Mirrors the category popup and reuses the same two-list layout. The left list switches which
     * districts are shown, and the right list applies a district as the city filter.
     */
    private void initAreaPop() {

        if (pop3 != null) {
            pop3.showAsDropDown(shopListLin);
        } else {

            View contentview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwind_cate, null);
            ListView listCate = (ListView) contentview.findViewById(R.id.cate_lsit_one);
            ListView listCateTwo = (ListView) contentview.findViewById(R.id.cate_lsit_two);
            if (areas != null) {
                areaLeftAdapter = new AreaLeftAdapter(this, areas);
                areaRightAdapter = new AreaRightAdapter(this, area.getChildren());
                listCate.setAdapter(areaLeftAdapter);
                listCateTwo.setAdapter(areaRightAdapter);

                listCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A left-list click only moves the highlight and swaps the districts
                        // shown. regionid stays unchanged.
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
                        // Clears the previously chosen district's flag through lastAreaC and
                        // lastAreaS before marking the new one. The label then shows the district
                        // name.
                        areas.get(lastAreaC).getChildren().get(lastAreaS).setSelect(0);
                        area.getChildren().get(position).setSelect(1);
                        if (lastAreaC == currentAreaC && lastAreaS != position) {
                            area.getChildren().get(lastAreaS).setSelect(0);
                        }
                        itemTv3.setText(area.getChildren().get(position).getRegionname());
                        lastAreaC = currentAreaC;
                        lastAreaS = position;
                        areaRightAdapter.notifyDataSetChanged();
                        // The chosen district's id becomes the city filter, and the list reloads
                        // from page 1.
                        regionid = area.getChildren().get(position).getRegionid();
                        items.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        swipeRefreshLayout.setRefreshing(true);
                        pullList.setHasMoreItems(false);
                        getData(true);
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
     * Shows the cached sort popup, or builds it from the local sort list without any network call.
     */
    private void initSortPop() {
        if (pop4 != null) {
            pop4.showAsDropDown(shopListLin);
        } else {
            View contentview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chose_sort, null);
            ListView listView = (ListView) contentview.findViewById(R.id.cate_lsit_two);
            sortAdapter = new SortAdapter(this, sorts);
            listView.setAdapter(sortAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Keeps exactly one sort option selected. The clicked option sets the label
                    // and supplies the new key, which the reload from page 1 then uses.
                    for (int i = 0; i < sorts.size(); i++) {
                        if (i!=position)
                            sorts.get(i).setSelect(0);
                        else {
                            itemTv4.setText(sorts.get(i).getName());
                            key = sorts.get(i).getKey();
                            sorts.get(i).setSelect(1);
                        }

                    }
                    sortAdapter.setItems(sorts);
                    items.clear();
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(true);
                    pullList.setHasMoreItems(false);
                    page = 1;
                    getData(true);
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
