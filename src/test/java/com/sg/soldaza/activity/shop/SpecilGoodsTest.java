/*
 * Tests SpecilGoodsActivity, the grid of promoted or selected goods that the home's two more links
 * open, reusing ShopListTest's popup helpers. fromHome starts the app, taps one more link, starts
 * the activity with the Intent that tap produced and waits for the grid's first goods. Paging here
 * is driven by a drag: the grid is first moved to its last item, then pullUp sends a drag to the
 * refresh wrapper. StubServer.broken makes one page request fail so that the next drag can be
 * checked.
 */
package com.sg.soldaza.activity.shop;

import static com.sg.soldaza.activity.shop.ShopListTest.pick;
import static com.sg.soldaza.activity.shop.ShopListTest.popup;
import static com.sg.soldaza.activity.shop.ShopListTest.red;
import static com.sg.soldaza.activity.shop.ShopListTest.row;
import static com.sg.soldaza.activity.shop.ShopListTest.tapTwice;
import static com.sg.soldaza.activity.shop.ShopListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class SpecilGoodsTest extends AppTestBase {

    static GridView grid(SpecilGoodsActivity activity) {
        // The refresh wrapper holds the GridView as its child at index 1.
        return (GridView) ((ViewGroup) activity.findViewById(R.id.pull_refresh_grid)).getChildAt(1);
    }

    /** Opens the special goods the home's "more" link at moreId leads to. */
    static SpecilGoodsActivity fromHome(int moreId) throws Exception {
        IndexActivity home = ShopListTest.startApp();
        home.findViewById(moreId).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        SpecilGoodsActivity activity = Robolectric.buildActivity(SpecilGoodsActivity.class, open).setup().get();
        final GridView grid = grid(activity);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        return activity;
    }

    /** Drags a finger up across the view, from its middle. */
    static void pullUp(View view) {
        // All four events share one down time and event time t. The finger starts at the middle,
        // moves up 20 and then 300 pixels, and lifts at the last point, so on a 600-pixel view y
        // goes 300, 280, 0, 0.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        float[] ys = {y, y - 20, y - 300, y - 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events go straight to view through dispatchTouchEvent, with meta state 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, ys[i], 0));
        }
    }

    @Test
    public void promotedGoodsOpenTheirDetail() throws Exception {
        SpecilGoodsActivity activity = fromHome(R.id.more_th);
        GridView grid = grid(activity);
        assertEquals("优惠商品", activity.getTitle());
        // The promoted list holds three goods, and the tap at position 1 opens goods 105.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("goodsid"));
    }

    @Test
    public void selectedGoodsPageWhenPulledUp() throws Exception {
        SpecilGoodsActivity activity = fromHome(R.id.more_jx);
        final GridView grid = grid(activity);
        assertEquals("精选商品", activity.getTitle());
        assertEquals(12, grid.getAdapter().getCount());
        // Selecting the last of the 12 items and running the main looper's pending tasks puts the
        // grid at its end before the drag. The drag then loads 4 more, for 16.
        grid.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(activity.findViewById(R.id.pull_refresh_grid));
        waitFor(() -> grid.getAdapter().getCount() == 16);
    }

    @Test
    public void sortAndAttributePopupsOrderAndNarrowTheGoods() throws Exception {
        final SpecilGoodsActivity activity = fromHome(R.id.more_th);
        final GridView grid = grid(activity);
        activity.findViewById(R.id.line_sort).performClick();
        pick(R.id.cate_lsit_two, "按价格从低到高");
        // The wait checks the second row as well as the count, because the three goods stay and
        // only their order changes.
        waitFor(() -> grid.getAdapter().getCount() == 3 && row(grid, 1).startsWith("不锈钢保温杯|"));

        // The activity sets attrCall on its own, so the attribute tap waits for it.
        waitFor(() -> activity.attrCall != null);
        activity.findViewById(R.id.line_sx).performClick();
        pick(R.id.asset_grid, "宜客");
        // Picking 宜客 only marks it; attr_btn_buy applies it, which leaves one item.
        popup().findViewById(R.id.attr_btn_buy).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertTrue(row(grid, 0).startsWith("不锈钢保温杯|"));
    }

    @Test
    public void categoryAndAreaPopupsNarrowTheGoodsDownToTheEmptyPage() throws Exception {
        final SpecilGoodsActivity activity = fromHome(R.id.more_th);
        final GridView grid = grid(activity);
        activity.findViewById(R.id.line_cate).performClick();
        pick(R.id.cate_lsit_one, "餐消用品");
        pick(R.id.cate_lsit_two, "洗洁精");
        // 洗洁精 leaves one item, and its name becomes the category line's label.
        waitFor(() -> grid.getAdapter().getCount() == 1 && row(grid, 0).startsWith("蓝月亮洗洁精|"));
        assertEquals("洗洁精", text(activity, R.id.item_tv1));

        activity.findViewById(R.id.line_area).performClick();
        pick(R.id.cate_lsit_one, "杭州仓");
        pick(R.id.cate_lsit_two, "杭州");
        // Adding the area 杭州 on top of the category leaves no goods, so no_content shows and the
        // grid is empty.
        waitFor(() -> activity.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertEquals("没有对应的商品", text(activity, R.id.no_title));
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void aReTappedSubCategoryOrRegionStaysSelected() throws Exception {
        SpecilGoodsActivity activity = fromHome(R.id.more_th);
        tapTwice(activity, R.id.line_cate, "餐消用品", "洗洁精");
        assertTrue(red(activity, R.id.line_cate, "洗洁精"));
        tapTwice(activity, R.id.line_area, "杭州仓", "杭州");
        assertTrue(red(activity, R.id.line_area, "杭州"));
    }

    @Test
    public void aFailedPageEndsTheLoadingSaysSoAndComesOnTheNextPull() throws Exception {
        SpecilGoodsActivity activity = fromHome(R.id.more_jx);
        final GridView grid = grid(activity);
        // As in the paging test, the grid is put at its end first, so the drag asks for the next
        // page.
        grid.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.broken.put("home/goods/gethotgoods", "");
        pullUp(activity.findViewById(R.id.pull_refresh_grid));
        // The failed request shows the error toast and ends the loading, so a second drag can
        // start a new request.
        waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.broken.remove("home/goods/gethotgoods");
        pullUp(activity.findViewById(R.id.pull_refresh_grid));
        // Once the path is removed, the second drag loads the page, giving 16 items.
        waitFor(() -> grid.getAdapter().getCount() == 16);
    }
}
