package com.sg.soldaza.activity.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.activity.order.OrderCreateActivity;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.db.CarDao;
import com.sg.soldaza.common.domain.CarItem;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import stubserver.StubServer;

/**
 * Tests the cart tab of IndexActivity. Lines are seeded straight into CarDao for the logged-in
 * user, and the tab is opened with position 1. The tests check the total, selection, quantity,
 * off-sale lines and the checks made before checkout. Settling a valid selection starts
 * OrderCreateActivity from the application context, which settled waits for. Lines show newest
 * first, so the last line saved is at position 0.
 */
public class CarTest extends AppTestBase {

    /** Saves a line for the logged-in user through CarDao, as ShopDetailActivity's add to cart does. */
    public static void inCart(int goodsid, double price, int supplier) {
        // Each line has quantity 1 and no attributes. supplier goes into the region id, which the
        // settling checks compare as the warehouse.
        CarItem item = new CarItem();
        item.setGoodsid(goodsid);
        item.setGoodsname("商品" + goodsid);
        item.setPrice(price);
        item.setNum(1);
        item.setAttrids("");
        item.setRegionId(supplier);
        new CarDao(RuntimeEnvironment.getApplication()).savaCar(item);
    }

    /** The cart tab, opened as ShopDetailActivity's cart icon opens it; lines show newest first. */
    public static ActivityController<IndexActivity> openCart() {
        return Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("position", 1)).setup();
    }

    public static View line(Activity cart, int position) {
        ListView list = (ListView) cart.findViewById(R.id.shop_car_list);
        // Builds a new row view from the adapter, with no recycled view, so a test can click its
        // controls without the list being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits for the checkout that settling starts (from the application context). */
    public static Intent settled() throws Exception {
        // Peeks first, so the intent stays queued until it appears, then takes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String total(Activity cart) {
        return ((TextView) cart.findViewById(R.id.car_shop_total_money)).getText().toString();
    }

    @Test
    public void selectionAndQuantityMakeTheTotalAndSettlingOpensTheOrder() throws Exception {
        logIn();
        inCart(103, 96, 1);
        inCart(109, 59, 1);
        IndexActivity cart = openCart().get();
        // Both lines start selected: 96 + 59 = 155.
        assertEquals("￥155.00", total(cart));

        // Position 0 is 109, the newest line; unchecking it leaves 96.
        line(cart, 0).findViewById(R.id.car_item_check).performClick();
        assertEquals("￥96.00", total(cart));
        ((ViewGroup) line(cart, 1).findViewById(R.id.quantityView_default)).getChildAt(2).performClick();
        assertEquals("￥192.00", total(cart));
        assertEquals(2, new CarDao(cart).getCarItem().get(1).getNum());

        cart.findViewById(R.id.create_order_btn).performClick();
        assertEquals(OrderCreateActivity.class.getName(), settled().getComponent().getClassName());
        assertEquals(false, MyApplication.getInstance().getCarItems().get(0).isselect());
    }

    @Test
    public void aLineViewReusedForAnotherLineLeavesTheFirstLinesSelection() throws Exception {
        logIn();
        inCart(103, 96, 1);
        inCart(109, 59, 1);
        IndexActivity cart = openCart().get();
        line(cart, 0).findViewById(R.id.car_item_check).performClick();
        assertEquals("￥96.00", total(cart));

        ListView list = (ListView) cart.findViewById(R.id.shop_car_list);
        list.getAdapter().getView(1, line(cart, 0), list);
        assertEquals("￥96.00", total(cart));
        assertEquals(false, MyApplication.getInstance().getCarItems().get(0).isselect());
    }

    @Test
    public void offSaleLinesAreFlaggedLeftOutOfTheTotalAndCanBeDeleted() throws Exception {
        logIn();
        // The server reports 114 off-sale; its line, at position 1, is flagged once that reply
        // arrives.
        inCart(114, 22, 1);
        inCart(101, 9.9, 1);
        IndexActivity cart = openCart().get();
        waitFor(() -> line(cart, 1).findViewById(R.id.item_lost).getVisibility() == View.VISIBLE);
        // Only 9.90 counts; the off-sale line's 22 is left out.
        assertEquals("￥9.90", total(cart));

        line(cart, 1).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该商品已下架", dialog.getContentText());
        // Confirming deletes the line from both the list and CarDao.
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals(1, ((ListView) cart.findViewById(R.id.shop_car_list)).getAdapter().getCount());
        assertEquals(101, new CarDao(cart).getCarItem().get(0).getGoodsid());
    }

    @Test
    public void settlingIsRefusedAcrossWarehousesAndWithNothingSelected() throws Exception {
        logIn();
        inCart(101, 9.9, 1);
        // Supplier 2 puts 102 in a different warehouse from 101.
        inCart(102, 6.8, 2);
        IndexActivity cart = openCart().get();
        cart.findViewById(R.id.create_order_btn).performClick();
        assertEquals("不同仓库不能一起购买", ShadowToast.getTextOfLatestToast());

        // All lines start selected, so this click on the select-all box clears every line.
        cart.findViewById(R.id.car_shop_check).performClick();
        assertEquals("￥0.00", total(cart));
        // Runs one looper pass before the next click, as the click guard needs.
        waitFor(() -> true);
        cart.findViewById(R.id.create_order_btn).performClick();
        assertEquals("请至少选择一件商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void aCartTheServerCannotCheckSaysSo() throws Exception {
        logIn();
        inCart(101, 9.9, 1);
        // Gives the cart check route an empty body, so settling must end in an error toast and
        // start nothing.
        StubServer.broken.put("home/orderinfo/checkscart", "");
        IndexActivity cart = openCart().get();
        click(cart.findViewById(R.id.create_order_btn));
        waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void settlingGoesOnWhenOnlyAnUnselectedLineIsFromAnotherWarehouse() throws Exception {
        logIn();
        inCart(101, 9.9, 1);
        inCart(102, 6.8, 2);
        IndexActivity cart = openCart().get();
        // Unchecks 102, the newest line, which leaves only 101 from a single warehouse.
        line(cart, 0).findViewById(R.id.car_item_check).performClick();
        cart.findViewById(R.id.create_order_btn).performClick();
        assertEquals(OrderCreateActivity.class.getName(), settled().getComponent().getClassName());
    }

    @Test
    public void settlingLeavesOutEveryLineFlaggedOffSale() throws Exception {
        logIn();
        inCart(101, 9.9, 1);
        inCart(103, 96, 1);
        inCart(109, 59, 1);
        // Flags two lines off-sale directly in CarDao before the tab opens.
        CarDao saved = new CarDao(RuntimeEnvironment.getApplication());
        saved.updateOver(103); // flagged at an earlier visit, newest lines first: 109, 103, 101
        saved.updateOver(109);
        IndexActivity cart = openCart().get();
        cart.findViewById(R.id.create_order_btn).performClick();
        assertEquals(OrderCreateActivity.class.getName(), settled().getComponent().getClassName());
        assertEquals(1, MyApplication.getInstance().getCarItems().size());
        assertEquals(101, MyApplication.getInstance().getCarItems().get(0).getGoodsid());
    }
}
