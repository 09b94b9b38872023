/*
 * Loads paged goods search results for a keyword and filters them by category id, region id and
 * sort key, each chosen from its own drop-down popup. Each new search, pull-to-refresh or filter
 * change follows the same steps: reset page to 1, clear items, stop paging and call getData.
 * getData's callback appends the rows and decides whether another page exists. Category and area
 * trees are taken from the MyApplication cache or fetched, and their select flags are kept in step
 * through the last and current index fields. Each popup is built on first use and shown again on
 * later clicks.
 */
package com.sg.soldaza.activity.shop;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.paging.listview.PagingListView;
import com.sg.soldaza.R;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.NoPage;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.AreaLeftAdapter;
import com.sg.soldaza.common.adapter.AreaRightAdapter;
import com.sg.soldaza.common.adapter.CateLeftAdapter;
import com.sg.soldaza.common.adapter.CateRightAdapter;
import com.sg.soldaza.common.adapter.ShopListAdapter;
import com.sg.soldaza.common.adapter.SortAdapter;
import com.sg.soldaza.common.domain.Area;
import com.sg.soldaza.common.domain.AreaCallBack;
import com.sg.soldaza.common.domain.Cate;
import com.sg.soldaza.common.domain.CateCallBack;
import com.sg.soldaza.common.domain.CateGson;
import com.sg.soldaza.common.domain.GoodsCallBack;
import com.sg.soldaza.common.domain.GoodsGson;
import com.sg.soldaza.common.domain.GoodsItem;
import com.sg.soldaza.common.domain.Region;
import com.sg.soldaza.common.domain.Sort;
import com.sg.soldaza.common.util.SortUtil;
import com.sg.soldaza.common.util.UpdateRegion;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchListActivity extends AppCompatActivity {
    @BindView(R.id.tollbar_edit_search)
    EditText edit;
    @BindView(R.id.item_tv1)
    TextView itemTv1;

    @BindView(R.id.item_tv3)
    TextView itemTv3;

    @BindView(R.id.item_tv4)
    TextView itemTv4;

    @BindView(R.id.pull_list)
    PagingListView pullList;

    List<GoodsItem> items;
    ShopListAdapter adapter;

    @BindView(R.id.line_area)
    RelativeLayout lineArea;
    @BindView(R.id.line_cate)
    RelativeLayout lineCate;
    @BindView(R.id.line_sort)
    RelativeLayout lineSort;

    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    /**
     * One-based page number. Load-more raises it before the request, and onError lowers it again
     * for pages above 1.
     */
    private int page = 1;
    private String keywords;

    /**
     * Starts at 1, so initCate highlights the category whose catid is 1 if the server list has
     * one.
     */
    private int cateid = 1;
    /**
     * Stays 0 unless MyApplication holds a region; sent as the city parameter.
     */
    private int regionid;
    /**
     * Sort key of the chosen Sort entry, appended to the query string.
     */
    private String key;

    //Cate
    private PopupWindow pop1;
    CateGson cateGson;
    Cate cates;
    CateLeftAdapter cateLeftAdapter;
    CateRightAdapter cateRightAdapter;
    /**
     * lastSelectC and lastSelectS index the parent and child of the category filter currently
     * applied. currentC is the parent highlighted in the left list, which can differ while the
     * user browses without choosing a child.
     */
    private int lastSelectC, lastSelectS, currentC;

    //Area
    List<Area> areas;
    PopupWindow pop3;
    AreaLeftAdapter areaLeftAdapter;
    AreaRightAdapter areaRightAdapter;
    Area area;
    /**
     * Same roles as the category indexes, for parent areas and their child regions.
     */
    private int lastAreaC, lastAreaS, currentAreaC;

    // 排序
    PopupWindow pop4;
    SortAdapter sortAdapter;

    @BindView(R.id.btn_search)
    Button btnSearch;

    private List<Sort> sorts;

    @BindView(R.id.shop_list_lin)
    LinearLayout shopListLin;

    @BindView(R.id.toolbar_phone)
    LinearLayout toolbarPhone;


    NoPage noPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serach_list);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        noPage = new NoPage(this);
        // The extras must be present; SearchActivity always supplies the keyword under "key".
        keywords = getIntent().getExtras().getString("key");

        // 排序初始化
        sorts = SortUtil.getSorts();
        // Defaults to the first entry from SortUtil until the user picks one in the sort popup.
        key = sorts.get(0).getKey();

        //获取所在位置
        Region region = MyApplication.getInstance().getRegion();
        // With no stored region, regionid stays 0 and the area label keeps its layout text.
        if (region!=null){
            regionid = region.getRegion_id();
            itemTv3.setText(region.getRegion_name());
        }


        if (keywords!=null&&!keywords.equals("")){
            edit.setText(keywords);
        }

        init();
    }


    @OnClick({R.id.btn_search, R.id.toolbar_saoyisao,  R.id.line_cate, R.id.line_area, R.id.line_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_saoyisao:
                onBackPressed();
                finish();
                break;
            case R.id.btn_search:
                String str = edit.getText().toString().trim();
                // Trimmed input; empty or spaces-only text only shows a toast and leaves the
                // current results.
                if ("" .equals(str)){
                Toast.makeText(getApplicationContext(),"搜索内容不能为空",Toast.LENGTH_LONG).show();
                }else{
                    keywords = str ;
                    // 重新搜索
                    items.clear();
                    adapter.notifyDataSetChanged();
                    // Paging is switched off until the first response decides from the total
                    // whether more pages exist.
                    pullList.setHasMoreItems(false);
                    page = 1;
                    getData();
                }
                break;
            case R.id.line_cate:
                initPop();
                break;
            case R.id.line_area:
                initAreaPop();
                break;
            case R.id.line_sort:
                initSortPop();
                break;

        }
    }


    private void init() {
        // Shows the spinner for the initial load started below; both callbacks of getData turn it
        // off.
        swipeRefreshLayout.setRefreshing(true);

        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                items.clear();
                adapter.notifyDataSetChanged();
                pullList.setHasMoreItems(false);
                getData();
            }
        });

        pullList.setHasMoreItems(false);

        pullList.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                // The page is raised before the request so getUrl sends the next page; onError
                // undoes this.
                page++;
                getData();
            }
        });

        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes items directly, because the adapter was built over that same
                // list.
                bundle.putString("goodsid", items.get(position).getGoodsid());
                startActivity(new Intent(SearchListActivity.this, ShopDetailActivity.class).putExtras(bundle));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });


        // The list is created after the listeners are registered but before getData; the listeners
        // only read it once the user acts.
        items = new ArrayList<>();
        adapter = new ShopListAdapter(this,items);
        pullList.setAdapter(adapter);


        getData();

        // Uses cached trees when MyApplication has them, otherwise fetches them. Until they
        // arrive, the cate and area popups fetch again instead of opening.
        if (MyApplication.getInstance().getCateGson() != null){
            initCate(MyApplication.getInstance().getCateGson());
        }else{
            getCate();
        }
        if (MyApplication.getInstance().getAreas() != null){
            initArea(MyApplication.getInstance().getAreas());
        }else{
            getArea();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void   getData(){

        // Hides the empty-result overlay from any earlier search before the new request.
        noPage.NoRel.setVisibility(View.GONE);

        OkHttpUtils.get().url(Url.IP + Url.GOODSSEARCH+getUrl()).build().execute(new GoodsCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d("出错额", String.valueOf(e.getMessage()));
                swipeRefreshLayout.setRefreshing(false);
                pullList.setIsLoading(false);
                // Rolling back means the next load-more asks for the same page again.
                if (page > 1) page--;
                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(GoodsGson response) {
                swipeRefreshLayout.setRefreshing(false);
                pullList.setIsLoading(false);
                if (response!=null){
                    // Page 1 always replaces the list, so rows from an overlapping earlier request
                    // are dropped.
                    if (page == 1) items.clear();
                    int total = response.getTotal();
                    // A total of zero shows the empty overlay and leaves paging off.
                    if (total == 0) {
                        noPage.NoRel.setVisibility(View.VISIBLE);
                        noPage.initData(R.mipmap.wushangpin, "没有对应的商品", null);
                        adapter.notifyDataSetChanged();
                    }else{
                        if (response.getRows()!=null){
                            items.addAll(response.getRows());
                            adapter.notifyDataSetChanged();
                        }
                        // More pages exist only while total exceeds the rows requested so far. If
                        // PAGESIZE were 10, a total of 25 keeps paging on after page 2 (25 > 20)
                        // and turns it off after page 3 (25 <= 30).
                        if (total <= Constant.PAGESIZE * page) {
                            pullList.setHasMoreItems(false);
                        } else {
                            pullList.setHasMoreItems(true);
                        }

                    }
                }
            }
        });




    }

    /**
     * Builds the query string from the current filter fields. For example, keywords "a&b", page 2,
     * cateid 1 and regionid 5 give "keywords=a%26b&page=2&id=1&city=5", followed by the sort key.
     */
    private String getUrl() {
        // 关键字需编码，避免 & 等字符破坏查询参数
        String encodedKeywords = keywords;
        // If UTF-8 encoding throws, the raw keyword is used instead.
        if (keywords != null) {
            try {
                encodedKeywords = URLEncoder.encode(keywords, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodedKeywords = keywords;
            }
        }
        String  str = "keywords="+encodedKeywords+"&"+"page="+ page;
        str += "&"+"id="+ cateid;
        // The sort key is appended exactly as SortUtil supplies it, directly after the region id,
        // with no separator added here.
        str += "&"+"city="+ regionid+ key;
        Log.d("这边的str",str);
        return str;
    }


    /**
     * On the first click the category popup is built and createPop shows it. Later clicks only
     * reshow the same window. If the categories have not loaded yet, this click only starts a
     * fetch, and a later click opens the popup.
     */
    private void initPop() {
        if (pop1!=null){
            pop1.showAsDropDown(shopListLin);
        }else{
            View contentview = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwind_cate, null);
            final ListView listCate = (ListView) contentview.findViewById(R.id.cate_lsit_one);
            final ListView listCateTwo = (ListView) contentview.findViewById(R.id.cate_lsit_two);

            if (cateGson != null) {
                cateLeftAdapter = new CateLeftAdapter(this, cateGson.getResult());
                // cates is set by initCate, which falls back to the first category when none
                // matches cateid.
                cateRightAdapter = new CateRightAdapter(this, cates.getChildren());
                listCate.setAdapter(cateLeftAdapter);
                listCateTwo.setAdapter(cateRightAdapter);


                listCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Clears the highlight of the previously browsed parent before marking the
                        // new one.
                        cateGson.getResult().get(currentC).setSelect(0);

                        cateGson.getResult().get(position).setSelect(1);

                        cateLeftAdapter.notifyDataSetChanged();

                        cates = cateGson.getResult().get(position);

                        // Browsing parents only swaps the right list; the filter changes only when
                        // a child is tapped.
                        cateRightAdapter.setItems(cates.getChildren());

                        currentC = position;

                    }
                });
                listCateTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 取消上一次的选中
                        cateGson.getResult().get(lastSelectC).getChildren().get(lastSelectS).setSelect(0);
                        // 选择中当前的项
                        cates.getChildren().get(position).setSelect(1);
                        if (lastSelectC == currentC && lastSelectS != position) {
                            cates.getChildren().get(lastSelectS).setSelect(0);
                        }

                        // For the first child the label shows the parent category's name; for any
                        // other child it shows the child's own name.
                        if (position==0){
                            itemTv1.setText(cates.getCatname());
                        }else{
                            itemTv1.setText(cates.getChildren().get(position).getCatname());
                        }

                        // Records the applied selection so the next child tap can clear it.
                        lastSelectC = currentC;
                        lastSelectS = position;

                        cateRightAdapter.notifyDataSetChanged();

                        // The query always uses the child's catid, including when the first child
                        // is chosen.
                        cateid = cates.getChildren().get(position).getCatid();

                        items.clear();
                        adapter.notifyDataSetChanged();
                        pullList.setHasMoreItems(false);
                        page = 1;
                        getData();
                        pop1.dismiss();
                    }
                });
                // createPop also shows the window, so it appears on this first click.
                pop1 = createPop(contentview);
                // Tapping the popup's own background, outside its lists, closes it.
                contentview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop1.dismiss();
                    }
                });
            }else{
                getCate();
            }
        }

    }

    /**
     * Fetches the category tree and hands it to initCate. It does not open the popup, and a failed
     * request leaves cateGson null.
     */
    private void getCate() {


        OkHttpUtils.get().url(Url.IP + Url.CATE).build().execute(new CateCallBack() {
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
     * Clears every select flag, then marks the category whose catid equals cateid together with
     * its first child, and records its index. Example: cateid 1 with results [catid 3, catid 1]
     * selects index 1, giving lastSelectC = currentC = 1 and lastSelectS = 0.
     */
    private void initCate(CateGson response) {
        if (response!=null){
            cateGson = response;

            if (cateGson.getResult() != null) {

                for (int i = 0; i < cateGson.getResult().size(); i++) {
                    Cate cate = cateGson.getResult().get(i);
                    List<Cate.ChildrenEntity> childs = cate.getChildren();
                    // The empty list is used only for the loops below; the category's own children
                    // field is left unchanged.
                    if (childs == null) {
                        childs = new ArrayList<>();
                    }

                    for (int j = 0; j < childs.size(); j++) {
                        childs.get(j).setSelect(0);
                    }
                    cate.setSelect(0);

                    if (cate.getCatid()== cateid ){
                        itemTv1.setText(cate.getCatname());
                        lastSelectC =  i;
                        currentC =  i ;
                        lastSelectS = 0;
                        if (childs.size()!=0){
                            childs.get(0).setSelect(1);
                        }
                        cate.setSelect(1);

                        cates = cate;
                    }

                }
                // Gives the popup a right-hand list even when no category id matches.
                if (cates == null ){
                    cates = cateGson.getResult().get(0);
                }



            }




        }
    }
    /**
     * Builds a full-screen, focusable popup that also accepts outside touches, with a transparent
     * background and the popup animation. It shows the popup below shopListLin before returning
     * it.
     */
    private PopupWindow createPop(View contentview) {
        PopupWindow popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        contentview.setFocusable(true);
        contentview.setFocusableInTouchMode(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(shopListLin);
        return popupWindow;
    }

    /**
     * 区域
     */

    private void getArea() {

       // Fetches the area tree by POST. Errors are only logged, and an empty list leaves areas
       // unset.
       OkHttpUtils.post().url(Url.IP + Url.GETAREA).build().execute(new AreaCallBack() {
           @Override
           public void onError(Call call, Exception e) {
               e.printStackTrace();
               Log.d("出错了", String.valueOf(e.getMessage()));
           }

           @Override
           public void onResponse(List<Area> response) {
               if (response.size()!=0){
                   areas = response;
                   initArea(areas);
               }

           }
       });
    }
    /**
     * Stores the tree, passes it to UpdateRegion, then marks the child region whose id equals
     * regionid and its parent, recording both indexes. The area shown defaults to the first
     * parent; if several children match, the last one found wins.
     */
    private void initArea(List<Area> response) {
        if (response.size()!=0) {
            areas = response;
            UpdateRegion.update(areas, this);
            area = areas.get(0);

            for (int i = 0; i < areas.size(); i++) {
                List<Area.ChildrenEntity> childrens = areas.get(i).getChildren();
                areas.get(i).setSelect(0);
                // Each area's children must be non-null here, unlike the category tree, where
                // missing children are tolerated.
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
     * Area popup built with the same two-list layout and flow as the category popup. It opens on a
     * later click if the areas have not loaded yet.
     */
    private void initAreaPop() {
        if (pop3!=null){
            pop3.showAsDropDown(shopListLin);
        }else{
            View contentview = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwind_cate, null);

            final ListView listCate = (ListView) contentview.findViewById(R.id.cate_lsit_one);
            final ListView listCateTwo = (ListView) contentview.findViewById(R.id.cate_lsit_two);
            if (areas != null) {
                areaLeftAdapter = new AreaLeftAdapter(this, areas);
                // area holds the parent of the current region, or the first parent, as set by
                // initArea.
                areaRightAdapter = new AreaRightAdapter(this, area.getChildren());
                listCate.setAdapter(areaLeftAdapter);
                listCateTwo.setAdapter(areaRightAdapter);

                listCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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
                        // 取消上一次的选中
                        areas.get(lastAreaC).getChildren().get(lastAreaS).setSelect(0);
                        // 选择中当前的项
                        area.getChildren().get(position).setSelect(1);
                        if (lastAreaC == currentAreaC && lastAreaS != position) {
                            area.getChildren().get(lastAreaS).setSelect(0);
                        }

                        // The area label always shows the chosen child region's own name.
                        itemTv3.setText(area.getChildren().get(position).getRegionname());

                        lastAreaC = currentAreaC;
                        lastAreaS = position;

                        areaRightAdapter.notifyDataSetChanged();
                        regionid = area.getChildren().get(position).getRegionid();

                        items.clear();
                        adapter.notifyDataSetChanged();
                        pullList.setHasMoreItems(false);
                        page = 1;
                        getData();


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
            }else{
                // Only fetches here; the popup opens on the next click once areas are set.
                getArea();//没有数据再去获取一次
            }
        }
    }

    /**
     * 排序
     */

    private void initSortPop() {
        // Sort popup built on first use from sorts and reused afterwards. A choice updates key and
        // the label, then reloads from page 1.
        if (pop4!=null){
            pop4.showAsDropDown(shopListLin);
        }else{
            View contentview = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chose_sort, null);
            ListView listView = (ListView) contentview.findViewById(R.id.cate_lsit_two);
            sortAdapter = new SortAdapter(this, sorts);
            listView.setAdapter(sortAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single choice: only the tapped entry gets select 1 and sets key, and every
                    // other entry is cleared.
                    for (int i = 0 ; i < sorts.size();i++){
                        if (i != position){
                            sorts.get(i).setSelect(0);
                        }else{
                            itemTv4.setText(sorts.get(i).getName());
                            key = sorts.get(i).getKey();
                            sorts.get(i).setSelect(1);
                        }
                    }

                    // Passes the same list back so the adapter redraws the new flags.
                    sortAdapter.setItems(sorts);


                    // Same reset as a new search, so the sorted results start from page 1.
                    items.clear();
                    adapter.notifyDataSetChanged();
                    pullList.setHasMoreItems(false);
                    page = 1;
                    getData();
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
