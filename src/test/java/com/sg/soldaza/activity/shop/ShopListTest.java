/*
 * Holds helpers that read and tap the goods lists and their filter popups, which SpecilGoodsTest
 * also uses, and tests of ShopListActivity built on them. startApp must run first, because the
 * category and area popups list what IndexActivity loads into MyApplication. open runs startApp,
 * then starts the list for one cateid and waits for its first rows. texts flattens a view into its
 * TextView texts, each ended by a bar, and find, pick and red look entries up in that form. popup
 * waits for the popup shown last, so each pick acts on whatever popup the previous tap opened.
 */
package com.sg.soldaza.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.common.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ShopListTest extends AppTestBase {

    static int shown(ListView list) {
        // The adapter counts footer views such as a loading row, but they hold no goods, so they
        // are subtracted.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Starts the app as a user does: IndexActivity preloads the categories and areas that the filter popups list. */
    static IndexActivity startApp() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(() -> MyApplication.getInstance().getCateGson() != null && MyApplication.getInstance().getAreas() != null);
        return home;
    }

    /** The texts a view shows. */
    public static String texts(View view) {
        // Each TextView's text ends with a bar, and children are walked depth first, so a row with
        // texts A and B gives A|B|. Any other kind of leaf view adds nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    public static String row(AdapterView<?> list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** The popup shown last, once it shows (some wait for the server's list). */
    static View popup() throws Exception {
        // Some popups open only once their data comes back, so the wait checks both that the popup
        // exists and that it is showing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the entry showing label in the list listId of the popup shown last. */
    static void pick(int listId, String label) throws Exception {
        AdapterView<?> list = (AdapterView<?>) popup().findViewById(listId);
        list.performItemClick(null, find(list, label), 0);
    }

    static int find(AdapterView<?> list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matching the label with its bar keeps 杭州 from matching a longer text such as 杭州仓,
            // whose form is 杭州仓|.
            if (row(list, i).contains(label + "|")) {
                return i;
            }
        }
        // A missing label fails the test; the return after it only satisfies the compiler.
        fail("no " + label);
        return -1;
    }

    /** Taps right (under left) in the popup that lineId opens, then taps it again in the popup opened anew. */
    static void tapTwice(Activity activity, int lineId, String left, String right) throws Exception {
        click(activity.findViewById(lineId));
        pick(R.id.cate_lsit_one, left);
        pick(R.id.cate_lsit_two, right);
        // On the second opening only the sub-list is tapped, so right must already be listed there
        // from the first choice of left.
        click(activity.findViewById(lineId));
        pick(R.id.cate_lsit_two, right);
    }

    /** Whether the popup that lineId opens shows label in red, as selected; a tap beside the lists closes it again. */
    static boolean red(Activity activity, int lineId, String label) throws Exception {
        click(activity.findViewById(lineId));
        // Calling getView with no view to reuse builds a fresh entry, which carries the colour the
        // adapter sets for it now. The cast requires each entry to be a TextView.
        AdapterView<?> list = (AdapterView<?>) popup().findViewById(R.id.cate_lsit_two);
        TextView entry = (TextView) list.getAdapter().getView(find(list, label), null, list);
        // A click on the popup's content view, outside the lists, closes it so that the next tap
        // opens a fresh popup.
        popup().performClick();
        return entry.getCurrentTextColor() == activity.getResources().getColor(R.color.red);
    }

    static ShopListActivity open(int cateid) throws Exception {
        // Loads the categories and areas before the list starts, so its popups have entries.
        startApp();
        ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class,
                new Intent().putExtra("cateid", cateid)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        waitFor(() -> shown(list) > 0);
        return activity;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryGoodsPageAndOpenTheirDetail() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent open = ShopFragmentTest.tapItem(home, R.id.index_shop_iconGrid, 0);
        ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class, open).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        // The first page holds 12 goods. Selecting the last one scrolls to the end and loads the
        // next page, which adds 3 more for 15.
        waitFor(() -> shown(list) == 12);
        list.setSelection(11);
        waitFor(() -> shown(list) == 15);

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("goodsid"));
    }

    @Test
    public void categoryAndAttributePopupsNarrowTheList() throws Exception {
        final ShopListActivity activity = open(2);
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        activity.findViewById(R.id.line_cate).performClick();
        pick(R.id.cate_lsit_one, "餐消用品");
        pick(R.id.cate_lsit_two, "消毒液");
        // The sub-category 消毒液 leaves 2 goods, and its name replaces the category line's label.
        waitFor(() -> shown(list) == 2);
        assertEquals("消毒液", text(activity, R.id.item_tv1));

        // The activity sets attrCall on its own, so the line_sx tap waits for it instead of racing
        // it.
        waitFor(() -> activity.attrCall != null);
        activity.findViewById(R.id.line_sx).performClick();
        pick(R.id.asset_grid, "50-200");
        // Picking the attribute only marks it; the popup's attr_btn_buy button applies it, which
        // leaves 1 row.
        popup().findViewById(R.id.attr_btn_buy).performClick();
        waitFor(() -> shown(list) == 1);
        assertTrue(row(list, 0).startsWith("84消毒液(12瓶/箱)|"));
    }

    @Test
    public void attributesWaitForASubCategory() throws Exception {
        ShopListActivity activity = open(1);
        activity.findViewById(R.id.line_sx).performClick();
        // With cateid 1 and no sub-category picked yet, the attribute popup does not open and a
        // toast shows instead.
        assertEquals("请先选择二级分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortPopupOrdersTheList() throws Exception {
        ShopListActivity activity = open(2);
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        assertTrue(row(list, 0).startsWith("枸杞原浆|"));
        activity.findViewById(R.id.line_sort).performClick();
        pick(R.id.cate_lsit_two, "按价格从低到高");
        // The wait checks the first row as well as the count, because sorting changes the order of
        // the rows.
        waitFor(() -> shown(list) == 2 && row(list, 0).startsWith("艾草足浴包|"));
        assertEquals("按价格从低到高", text(activity, R.id.item_tv4));
    }

    @Test
    public void anAreaWithoutTheGoodsShowsTheEmptyPage() throws Exception {
        final ShopListActivity activity = open(3);
        activity.findViewById(R.id.line_area).performClick();
        pick(R.id.cate_lsit_one, "杭州仓");
        pick(R.id.cate_lsit_two, "杭州");
        // An area with no goods shows the no_content page instead of rows, while the area line
        // still shows the chosen city.
        waitFor(() -> activity.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertEquals("杭州", text(activity, R.id.item_tv3));
        assertEquals("没有对应的商品", text(activity, R.id.no_title));
        assertEquals(0, shown((ListView) activity.findViewById(R.id.pull_list)));
    }

    @Test
    public void aReTappedSubCategoryOrDistrictStaysSelected() throws Exception {
        ShopListActivity activity = open(2);
        tapTwice(activity, R.id.line_cate, "餐消用品", "消毒液");
        assertTrue(red(activity, R.id.line_cate, "消毒液"));
        tapTwice(activity, R.id.line_area, "杭州仓", "杭州");
        assertTrue(red(activity, R.id.line_area, "杭州"));
    }

    @Test
    public void aFailedPageEndsTheLoadingSaysSoAndComesOnTheNextTry() throws Exception {
        ShopListActivity activity = open(1);
        final ListView list = (ListView) activity.findViewById(R.id.pull_list);
        StubServer.broken.put("home/goods/getgoods", "");
        // Selecting the last of the 12 rows asks for the next page, which fails while the path is
        // in StubServer.broken.
        list.setSelection(11);
        waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.broken.remove("home/goods/getgoods");
        // Scrolling back and then to the end again is the next try. It succeeds once the path is
        // removed, giving 15 rows.
        list.setSelection(0);
        list.setSelection(11);
        waitFor(() -> shown(list) == 15);
    }
}
