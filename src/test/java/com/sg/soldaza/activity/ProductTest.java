package com.sg.soldaza.activity;

import static com.sg.soldaza.activity.shop.ShopFragmentTest.tapAd;
import static com.sg.soldaza.activity.shop.ShopFragmentTest.tapItem;
import static com.sg.soldaza.activity.shop.ShopListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.ListView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * Checks the product lists opened from the home icon grid and their detail screens. Position 5
 * opens ProductActivity and position 6 opens ErsActivity; each shows two entries from the server,
 * and an entry opens ProDetailActivty with its title and HTML text. The tests also cover a failing
 * load, a failing pull to refresh and the ad detail opened from the home banner.
 */
public class ProductTest extends AppTestBase {

    /** Opens the list the home's icon at position leads to, and the detail of its entry at index. */
    static ProDetailActivty entry(int position, Class<? extends ProductActivity> screen, int index) throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // tapItem returns the intent that the icon click starts, and the list screen is built from
        // it.
        ProductActivity list = Robolectric.buildActivity(screen, tapItem(home, R.id.index_shop_iconGrid, position)).setup().get();
        final ListView items = (ListView) list.findViewById(R.id.pull_list);
        // Waits until both of the server's entries are in the adapter.
        waitFor(() -> items.getCount() == 2);
        // Any position other than 5 is expected to open the second-hand list.
        assertEquals(position == 5 ? "项目推荐" : "二手交易", list.getTitle());
        items.performItemClick(null, index, 0);
        // The detail is built from the intent that the row click started.
        return Robolectric.buildActivity(ProDetailActivty.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void projectsOpenTheirDetailWhoseButtonDialsTheSeller() throws Exception {
        ProDetailActivty detail = entry(5, ProductActivity.class, 0);
        assertEquals("中央厨房洗消间改造", text(detail, R.id.pro_detail_title));
        assertTrue(text(detail, R.id.html_text).contains("排水改造"));
        // On a project detail, the buy button starts a dial intent with the seller's number
        // instead of an order.
        detail.findViewById(R.id.btn_buy).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void secondHandGoodsOpenTheirDetail() throws Exception {
        ProDetailActivty detail = entry(6, ErsActivity.class, 1);
        assertEquals("闲置不锈钢操作台", text(detail, R.id.pro_detail_title));
        assertTrue(text(detail, R.id.html_text).contains("价格面议"));
    }

    @Test
    public void aFailedRequestEndsTheLoadingAndSaysSo() throws Exception {
        // An empty body for the recommend route makes the first load fail.
        StubServer.broken.put("home/goods/getrecommendgoods", "");
        ProductActivity list = Robolectric.buildActivity(ProductActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        // The loading dialog must be dismissed even when the load fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A pull to refresh that fails leaves the list it cleared usable: a tap on it goes on as on an empty list. */
    @Test
    public void aFailedRefreshLeavesTheClearedListUsable() throws Exception {
        ProductActivity list = Robolectric.buildActivity(ProductActivity.class).setup().get();
        final ListView items = (ListView) list.findViewById(R.id.pull_list);
        // getChildCount counts laid-out rows, so this waits until both entries are on screen.
        waitFor(() -> items.getChildCount() == 2);
        StubServer.broken.put("home/goods/getrecommendgoods", "");
        // Read by reflection because SwipeRefreshLayout does not expose the listener.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull down calls
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(list.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        long t = SystemClock.uptimeMillis();
        // A down and an up at (10,10) on the emptied list make a tap with no row under it; the
        // test passes if nothing throws and the list stays empty.
        items.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        items.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(0, items.getCount());
    }

    @Test
    public void adDetailShowsTheAdText() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // tapAd returns the intent that the banner tap starts.
        Intent open = tapAd(home, R.id.convenientBanner, 3, 6);
        AdDetailActivity ad = Robolectric.buildActivity(AdDetailActivity.class, open).setup().get();
        assertEquals("活动详情", ad.getTitle());
        assertTrue(text(ad, R.id.html_text).contains("新店开业"));
    }
}
