/*
 * Covers the keyword search screen and its result list: starting a search, the saved keyword
 * history, paging, sorting, area and category filters, and failed or overlapping requests. results
 * starts the app, opens the list for a keyword and waits for the first rows. shown, row, pick, red
 * and tapTwice come from the shop list tests, and rows are read as text whose goods name is
 * followed by "|". Each test builds fresh activities, so the history checks rely on keywords
 * outliving the screen that saved them.
 */
package com.sg.soldaza.activity.shop;

import static com.sg.soldaza.activity.shop.ShopListTest.pick;
import static com.sg.soldaza.activity.shop.ShopListTest.red;
import static com.sg.soldaza.activity.shop.ShopListTest.row;
import static com.sg.soldaza.activity.shop.ShopListTest.shown;
import static com.sg.soldaza.activity.shop.ShopListTest.tapTwice;
import static com.sg.soldaza.activity.shop.ShopListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baoyz.widget.PullRefreshLayout;
import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class SearchTest extends AppTestBase {

    static SearchListActivity results(String key) throws Exception {
        ShopListTest.startApp();
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("key", key)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        // The list fills from an asynchronous request, so callers get the activity only once it
        // shows a row.
        waitFor(() -> shown(list) > 0);
        return activity;
    }

    @Test
    public void searchOpensTheResultsAndKeepsTheLastKeyword() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tollbar_edit_search)).setText("枸杞");
        activity.findViewById(R.id.btn_search).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("枸杞", next.getStringExtra("key"));

        // A second search screen must list the keyword saved by the first, and tapping that entry
        // starts a search with the same key.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.search_list);
        assertEquals(1, history.getAdapter().getCount());
        history.performItemClick(null, 0, 0);
        assertEquals("枸杞", shadowOf(again).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void theHistoryKeepsEachEarlierKeywordOnce() throws Exception {
        // The repeated 枸杞 is kept once, so three searches leave two history entries.
        for (String key : new String[]{"枸杞", "洗洁精", "枸杞"}) {
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.tollbar_edit_search)).setText(key);
            activity.findViewById(R.id.btn_search).performClick();
            // The always-true wait lets each search settle before the next screen is built.
            waitFor(() -> true);
        }
        ListView history = (ListView) Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.search_list);
        assertEquals(2, history.getAdapter().getCount());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.findViewById(R.id.btn_search).performClick();

        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resultsPageAndOpenTheDetail() throws Exception {
        SearchListActivity activity = results("洗洁精");
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        // The first page holds 12 rows. Selecting row 11, the last one, loads the next page, which
        // here adds one row for 13.
        assertEquals(12, shown(list));
        list.setSelection(11);
        waitFor(() -> shown(list) == 13);

        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("goodsid"));
    }

    @Test
    public void pagingGoesOnAfterTheResultsAreSortedAnew() throws Exception {
        SearchListActivity activity = results("洗洁精");
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        list.setSelection(11);
        waitFor(() -> shown(list) == 13);

        // After sorting by price from high to low the list restarts from page one with 绿伞洗洁精 on
        // top. Paging must again reach 13 rows, with 立白洗洁精 last.
        activity.findViewById(R.id.line_sort).performClick();
        pick(R.id.cate_lsit_two, "按价格从高到低");
        waitFor(() -> shown(list) > 0 && row(list, 0).startsWith("绿伞洗洁精|"));
        list.setSelection(11);
        waitFor(() -> shown(list) == 13);
        assertTrue(row(list, 12).startsWith("立白洗洁精|"));
    }

    @Test
    public void areaAndCategoryFiltersNarrowTheResults() throws Exception {
        final SearchListActivity activity = results("洗洁精");
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        activity.findViewById(R.id.line_area).performClick();
        // The warehouse is picked in the first list and the city in the second; 杭州 leaves one
        // result.
        pick(R.id.cate_lsit_one, "杭州仓");
        pick(R.id.cate_lsit_two, "杭州");
        waitFor(() -> shown(list) == 1);
        assertTrue(row(list, 0).startsWith("立白洗洁精|"));

        activity.findViewById(R.id.line_cate).performClick();
        pick(R.id.cate_lsit_two, "消毒液");
        // The category 消毒液 added to the area filter matches nothing, so the empty view appears and
        // names the chosen category.
        waitFor(() -> activity.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertEquals("没有对应的商品", text(activity, R.id.no_title));
        assertEquals("消毒液", text(activity, R.id.item_tv1));
    }

    @Test
    public void aReTappedSubCategoryOrSubAreaStaysSelected() throws Exception {
        SearchListActivity activity = results("洗洁精");
        // Tapping the same subcategory or subarea a second time keeps it marked red instead of
        // clearing it.
        tapTwice(activity, R.id.line_cate, "餐消用品", "消毒液");
        assertTrue(red(activity, R.id.line_cate, "消毒液"));
        tapTwice(activity, R.id.line_area, "杭州仓", "杭州");
        assertTrue(red(activity, R.id.line_area, "杭州"));
    }

    @Test
    public void anEmptyKeywordIsRefusedOnTheResults() throws Exception {
        SearchListActivity activity = results("洗洁精");
        ((EditText) activity.findViewById(R.id.tollbar_edit_search)).setText(" ");
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingWhileANewSortLoadsKeepsTheList() throws Exception {
        SearchListActivity activity = results("洗洁精");
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        activity.findViewById(R.id.line_sort).performClick();
        pick(R.id.cate_lsit_two, "按价格从高到低");
        // Scrolling while the sorted request is still out must not keep the new order from
        // showing.
        list.scrollListBy(300);
        waitFor(() -> shown(list) > 0 && row(list, 0).startsWith("绿伞洗洁精|"));
    }

    @Test
    public void aSortPickedWhileAnotherLoadsListsTheGoodsOnce() throws Exception {
        SearchListActivity activity = results("洗洁精");
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        synchronized (StubServer.class) { // the server answers once both sorts are asked for
            activity.findViewById(R.id.line_sort).performClick();
            pick(R.id.cate_lsit_two, "按价格从高到低");
            activity.findViewById(R.id.line_sort).performClick();
            pick(R.id.cate_lsit_two, "按价格从低到高");
        }
        waitFor(() -> shown(list) > 0);
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) {
            waitFor(() -> true); // lets the other reply arrive
        }
        // Once both replies have landed, the list holds a single page of 12 rows, not two pages
        // added together.
        assertEquals(12, shown(list));
    }

    @Test
    public void aFailedSearchEndsTheLoadingAndSaysSo() throws Exception {
        ShopListTest.startApp();
        // An empty reply to the search path fails the request, and the pull-to-refresh spinner
        // must stop with the error toast.
        StubServer.broken.put("home/goods/search", "");
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("key", "洗洁精")).setup().get();
        waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((PullRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }
}
