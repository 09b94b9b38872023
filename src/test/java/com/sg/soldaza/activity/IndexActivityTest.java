/*
 * Checks IndexActivity's tabs. Launched plain, it shows the home fragment, whose promoted row, hot
 * grid and banner fill from the server's replies. An intent with position 1 shows the cart
 * fragment, both at launch and through a new intent. visibleTab finds the shown tab by asking the
 * fragment manager.
 */
package com.sg.soldaza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.car.CarFragment;
import com.sg.soldaza.activity.shop.ShopFragment;
import com.sg.soldaza.common.domain.GoodsItem;
import com.sg.soldaza.common.view.HorizontalListView;
import com.sg.soldaza.common.view.MyGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class IndexActivityTest extends AppTestBase {

    @Test
    public void launchesOnTheHomeTabWithTheServedAdsAndGoods() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Fragment home = visibleTab(activity);
        assertTrue(home instanceof ShopFragment);

        HorizontalListView promoted = (HorizontalListView) home.getView().findViewById(R.id.hlvSimpleList);
        MyGridView hot = (MyGridView) home.getView().findViewById(R.id.index_jxgrid);
        // Both adapters are set only after the replies arrive on the main looper, so the test
        // polls until each one is non-null.
        waitFor(() -> promoted.getAdapter() != null && hot.getAdapter() != null);
        ListAdapter goods = promoted.getAdapter();
        assertEquals(3, goods.getCount());
        assertEquals("蓝月亮洗洁精", ((GoodsItem) goods.getItem(0)).getGoodsname());
        View promotedTile = goods.getView(0, null, promoted);
        assertEquals("蓝月亮洗洁精", ((TextView) promotedTile.findViewById(R.id.item_goodsName)).getText().toString());
        int flags = ((TextView) promotedTile.findViewById(R.id.item_goods_maketprice)).getPaintFlags();
        // The mask keeps only these two flags, so other paint flags on the market price do not
        // affect the check that it is struck through.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG, flags & (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
        assertTrue(hot.getAdapter().getCount() > 0);
        int plain = 0; // 立白洗洁精, not on promotion
        // Finds the goods with id 102 by scanning the grid instead of relying on a fixed index.
        while (!"102".equals(((GoodsItem) hot.getAdapter().getItem(plain)).getGoodsid())) {
            plain++;
        }
        View tile = hot.getAdapter().getView(plain, null, hot);
        assertEquals("立白洗洁精", ((TextView) tile.findViewById(R.id.item_goodsName)).getText().toString());
        assertEquals("￥6.80", ((TextView) tile.findViewById(R.id.item_goods_price)).getText().toString());
        ViewGroup banner = (ViewGroup) home.getView().findViewById(R.id.convenientBanner);
        assertEquals(6, ((ViewGroup) banner.getChildAt(1)).getChildCount()); // one indicator dot per top ad
    }

    @Test
    public void positionOneOpensTheCartAlsoAsANewIntent() {
        Intent toCart = new Intent().putExtra("position", 1);
        IndexActivity opened = Robolectric.buildActivity(IndexActivity.class, toCart).setup().get();
        assertTrue(visibleTab(opened) instanceof CarFragment);

        ActivityController<IndexActivity> running = Robolectric.buildActivity(IndexActivity.class).setup();
        // Delivers the extra to an already running activity, which covers the path where the
        // activity is brought back rather than created.
        running.newIntent(toCart);
        assertTrue(visibleTab(running.get()) instanceof CarFragment);
    }

    /**
     * Returns the first non-null visible fragment, or null when none is visible; callers then fail
     * their instanceof check.
     */
    static Fragment visibleTab(IndexActivity activity) {
        // Runs queued fragment transactions first, so a tab switched just before this call already
        // counts as visible.
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
