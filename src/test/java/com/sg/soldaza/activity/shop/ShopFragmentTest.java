/*
 * Drives the home screen of IndexActivity under Robolectric. tapAd and tapItem tap a banner page
 * or a list row and return the Intent the activity started next, and screen reduces that Intent to
 * its bare class name so tests can compare plain strings. The tests check which screen and which
 * extras each banner ad, icon and goods row leads to, with and without logIn, and how the home
 * reacts when StubServer requests fail or answer late. Each tap reads the shadow's next started
 * activity, so every tap must be followed by its own check before the next tap.
 */
package com.sg.soldaza.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

public class ShopFragmentTest extends AppTestBase {

    /** Turns the banner to its ad at index, taps that page and returns the screen it started. */
    public static Intent tapAd(Activity activity, int bannerId, int index, int size) throws Exception {
        // The banner view holds its ViewPager as its first child. Waiting for the adapter lets the
        // ads arrive from the server before any page is chosen.
        final ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(bannerId)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null);
        // The pager may sit far into a repeating run of pages, so the current item is rounded down
        // to the start of its run of size ads and then index is added. With current item 14 and
        // size 6, 14 / 6 * 6 = 12, so index 2 gives item 14.
        int item = pager.getCurrentItem() / size * size + index;
        pager.setCurrentItem(item, false);
        // ViewPager keeps each page's adapter position in a non-public LayoutParams field, which
        // is read here by reflection. This finds the child that shows item, because child order
        // need not match page position.
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == item) {
                pager.getChildAt(i).performClick();
            }
        }
        // Returns null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        // Strips everything up to the last dot, so a short name such as
        // .activity.shop.ShopDetailActivity becomes ShopDetailActivity.
        return intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    public static Intent tapItem(Activity activity, int listId, int position) throws Exception {
        final AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        // Waits until the list holds a row at position, then taps that row with no view and id 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bannerAdsOpenTheScreenOfTheirLinkType() throws Exception {
        // The user logs in first because the recharge and sample ads at 2 and 5 send a guest to
        // LoginActivity instead, as the next test shows.
        logIn();
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertEquals("105", tapAd(home, R.id.convenientBanner, 0, 6).getStringExtra("goodsid"));
        assertEquals(1, tapAd(home, R.id.convenientBanner, 1, 6).getIntExtra("cateid", 0));
        Intent recharge = tapAd(home, R.id.convenientBanner, 2, 6);
        assertEquals("MyCzZfActivity", screen(recharge));
        assertEquals(1, recharge.getIntExtra("id", 0));
        assertTrue(tapAd(home, R.id.convenientBanner, 3, 6).getStringExtra("des").contains("新店开业"));
        assertEquals("ErsActivity", screen(tapAd(home, R.id.convenientBanner, 4, 6)));
        Intent sample = tapAd(home, R.id.convenientBanner, 5, 6);
        assertEquals("AddSampleActivity", screen(sample));
        assertTrue(sample.getBooleanExtra("addcompany", false));

        // The second banner holds two ads, so size is 2 there.
        Intent detail = tapAd(home, R.id.convenientBanner_ad, 0, 2);
        assertEquals("ShopDetailActivity", screen(detail));
        assertEquals("107", detail.getStringExtra("goodsid"));
        Intent list = tapAd(home, R.id.convenientBanner_ad, 1, 2);
        assertEquals("ShopListActivity", screen(list));
        assertEquals(8, list.getIntExtra("cateid", 0));
    }

    @Test
    public void adsThatNeedAnAccountSendTheGuestToLogin() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertEquals("LoginActivity", screen(tapAd(home, R.id.convenientBanner, 2, 6)));
        assertEquals("LoginActivity", screen(tapAd(home, R.id.convenientBanner, 5, 6)));
    }

    @Test
    public void iconGridOpensItsScreens() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        String[] screens = {"ShopListActivity", "ShopListActivity", "ShopListActivity", "ShopListActivity",
                "MyCzZfActivity", "ProductActivity", "ErsActivity", "ShopListActivity"};
        for (int i = 0; i < screens.length; i++) {
            Intent next = tapItem(home, R.id.index_shop_iconGrid, i);
            assertEquals(screens[i], screen(next));
            if (screens[i].equals("ShopListActivity")) {
                // The first four icons open categories 1 to 4 and the last icon opens category 8.
                // For i = 2 the expected cateid is 3; for i = 7 it is 8.
                assertEquals(i == 7 ? 8 : i + 1, next.getIntExtra("cateid", 0));
            }
        }
    }

    @Test
    public void promotedAndSelectedGoodsOpenTheirDetail() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent promoted = tapItem(home, R.id.hlvSimpleList, 0);
        assertEquals("ShopDetailActivity", screen(promoted));
        assertEquals("101", promoted.getStringExtra("goodsid"));
        Intent selected = tapItem(home, R.id.index_jxgrid, 1);
        assertEquals("ShopDetailActivity", screen(selected));
        assertEquals("102", selected.getStringExtra("goodsid"));
    }

    @Test
    public void failedHomeRequestsSaySo() throws Exception {
        StubServer.broken.put("home/index/indexad", "");
        StubServer.broken.put("home/index/indexhot", "");
        Robolectric.buildActivity(IndexActivity.class).setup();
        // Each broken request shows its own toast. Waiting for two toasts makes sure both failures
        // were handled before the latest text is checked.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesThatComeAfterTheHomeIsClosedAreDropped() throws Exception {
        synchronized (StubServer.class) { // the server answers once the first home is gone
            Robolectric.buildActivity(IndexActivity.class).setup().pause().stop().destroy();
        }
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The test passes if the late replies to the destroyed home raise nothing and the new home
        // still fills both lists, which tapItem waits for.
        tapItem(home, R.id.hlvSimpleList, 0);
        tapItem(home, R.id.index_jxgrid, 0);
    }
}
