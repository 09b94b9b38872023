/*
 * Exercises the goods detail screen: price and stock display, the promotion countdown, adding to
 * the cart, buying now, the stock limit, favourites, login prompts, sample requests and combo
 * goods. detail waits until the main view is visible. tap clicks and then runs whatever the click
 * posted to the main looper, so popups and dialogs exist when popupText or confirmDialog look for
 * them. Attributes are chosen in a popup with pick on the asset grid and confirmed with its buy
 * button. The tests then check the attribute ids and quantities that reach the cart, the order
 * intent or the shared combo items.
 */
package com.sg.soldaza.activity.shop;

import static com.sg.soldaza.activity.shop.ShopListTest.pick;
import static com.sg.soldaza.activity.shop.ShopListTest.popup;
import static com.sg.soldaza.activity.shop.ShopListTest.row;
import static com.sg.soldaza.activity.shop.ShopListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.order.OrderCreateActivity;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.db.CarDao;
import com.sg.soldaza.common.domain.CarItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class ShopDetailTest extends AppTestBase {

    static ShopDetailActivity detail(String goodsid) throws Exception {
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("goodsid", goodsid)).setup().get();
        // The main view turns visible once the detail reply is in, so callers can read its fields
        // at once.
        waitFor(() -> activity.findViewById(R.id.main).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Taps the view, then lets the looper run what the tap posted. */
    static void tap(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted, such as showing a popup or dialog,
        // before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String popupText(int id) throws Exception {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    static void confirmDialog() {
        // The confirm button comes from the SweetAlert library's own resources, hence its R class.
        tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    @Test
    public void detailShowsTheGoodsAtItsPromotionPrice() throws Exception {
        ShopDetailActivity activity = detail("105");
        assertEquals("枸杞原浆", text(activity, R.id.goods_detail_name));
        assertEquals("￥138.00", text(activity, R.id.goods_detail_price));
        assertEquals("￥198.00", text(activity, R.id.goods_detail_marktprice));
        int flags = ((TextView) activity.findViewById(R.id.goods_detail_marktprice)).getPaintFlags();
        // Masking with the two flags checks that both are set, whatever other paint flags the view
        // carries.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG, flags & (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
        assertEquals("库存:30", text(activity, R.id.goods_grid_item_xl));
        assertEquals("广州仓", text(activity, R.id.send_area));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goods_detail_laterTime).getVisibility());
    }

    @Test
    public void thePromotionCountdownStopsWithTheScreen() throws Exception {
        ActivityController<ShopDetailActivity> screen = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("goodsid", "105")).setup();
        waitFor(() -> screen.get().findViewById(R.id.main).getVisibility() == View.VISIBLE);
        // The screen is destroyed first, and three seconds of looper time must leave the countdown
        // text unchanged, so its timer stopped with the screen.
        screen.pause().stop().destroy();
        String left = text(screen.get(), R.id.goods_detail_tv_laterTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, text(screen.get(), R.id.goods_detail_tv_laterTime));
    }

    @Test
    public void addToCartKeepsTheChosenAttributeAndQuantity() throws Exception {
        logIn();
        ShopDetailActivity activity = detail("111");
        tap(activity.findViewById(R.id.btn_add_car));
        assertEquals("一次性拖鞋(100双)", popupText(R.id.add_attr_goods_name));
        assertEquals("￥45.0", popupText(R.id.add_attr_goods_price));
        pick(R.id.asset_grid, "灰色");
        // The third child of the quantity view is the plus button; one tap takes the quantity from
        // 1 to the 2 stored below.
        tap(((ViewGroup) popup().findViewById(R.id.quantityView_default)).getChildAt(2));
        tap(popup().findViewById(R.id.attr_btn_buy));

        assertEquals("加入购物车成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText());
        List<CarItem> cart = MyApplication.getInstance().getCarItems();
        assertEquals(1, cart.size());
        // The cart is also read through CarDao, so the row must reach the database, not only the
        // cached list: goods 111, two pieces, attribute 82 for 灰色, at 45.0.
        CarItem saved = new CarDao(activity).getCarItem().get(0);
        assertEquals(111, saved.getGoodsid());
        assertEquals(2, saved.getNum());
        assertEquals("82", saved.getAttrids());
        assertEquals("颜色:灰色", saved.getAttrname());
        assertEquals(45.0, saved.getPrice(), 0.001);

        // Adding the same goods again is refused with a toast, and the stored cart keeps its
        // single row.
        tap(activity.findViewById(R.id.btn_add_car));
        tap(popup().findViewById(R.id.attr_btn_buy));
        assertEquals("该商品已经在购物车里", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new CarDao(activity).getCarItem().size());
    }

    @Test
    public void buyNowOpensTheOrderWithTheChosenGoods() throws Exception {
        logIn();
        ShopDetailActivity activity = detail("110");
        tap(activity.findViewById(R.id.btn_buy));
        pick(R.id.asset_grid, "60x80cm");
        tap(popup().findViewById(R.id.attr_btn_buy));

        // Buy now bypasses the cart and starts the order screen with the item as an extra: one
        // piece, attribute 72 for 60x80cm, category 4.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), next.getComponent().getClassName());
        CarItem item = (CarItem) next.getSerializableExtra("item");
        assertEquals(110, item.getGoodsid());
        assertEquals(1, item.getNum());
        assertEquals("72", item.getAttrids());
        assertEquals(4, item.getCatid());
    }

    @Test
    public void aQuantityAboveTheStockIsRefused() throws Exception {
        logIn();
        ShopDetailActivity activity = detail("108");
        tap(activity.findViewById(R.id.btn_buy));
        View plus = ((ViewGroup) popup().findViewById(R.id.quantityView_default)).getChildAt(2);
        // From the starting 1, two taps reach 3, which is over this goods' stock, so buying is
        // refused and no screen starts.
        tap(plus);
        tap(plus);
        tap(popup().findViewById(R.id.attr_btn_buy));
        assertEquals("购买数量超出库存", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void favouriteTogglesAndTheServerKeepsIt() throws Exception {
        logIn();
        ShopDetailActivity activity = detail("110");
        tap(activity.findViewById(R.id.detail_collect));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String first = ShadowToast.getTextOfLatestToast();

        // A second detail screen reads the favourite state back from the server, so its tap must
        // give the opposite message, whichever the first one was.
        ShopDetailActivity again = detail("110");
        tap(again.findViewById(R.id.detail_collect));
        waitFor(() -> !first.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(first.equals("添加收藏成功") ? "取消收藏成功" : "添加收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutBuyingAndFavouritesSendToLogin() throws Exception {
        int[] buttons = {R.id.btn_buy, R.id.btn_add_car, R.id.detail_collect};
        // Each button gets a fresh screen. Logged out, every one raises the 用户未登录 dialog, whose
        // confirm button starts the login screen.
        for (int button : buttons) {
            ShopDetailActivity activity = detail("101");
            tap(activity.findViewById(button));
            assertEquals("用户未登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText());
            confirmDialog();
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void sampleRequestOpensTheSampleFormWhichWantsALogin() throws Exception {
        ShopDetailActivity activity = detail("113");
        tap(activity.findViewById(R.id.imageAdd));
        // The sample popup hides the quantity row, and only the attribute is chosen.
        assertEquals(View.GONE, popup().findViewById(R.id.rel_num).getVisibility());
        pick(R.id.asset_grid, "灰色");
        tap(popup().findViewById(R.id.attr_btn_buy));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddSampleActivity.class.getName(), next.getComponent().getClassName());
        CarItem item = (CarItem) next.getSerializableExtra("carItem");
        assertEquals(113, item.getGoodsid());
        assertEquals("82", item.getAttrids());

        AddSampleActivity sample = Robolectric.buildActivity(AddSampleActivity.class, next).setup().get();
        // Logged out, the sample form finishes on its own and starts the login screen.
        waitFor(sample::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(sample).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void comboGoodsOpenWithTheirAttributeChoices() throws Exception {
        logIn();
        ShopDetailActivity detail = detail("111");
        tap(detail.findViewById(R.id.comb_lin));
        Intent open = shadowOf(detail).getNextStartedActivity();
        final CombGoodsActivity activity = Robolectric.buildActivity(CombGoodsActivity.class, open).setup().get();
        waitFor(() -> activity.map.size() == 3);
        // With all three parts loaded, the combo totals 275.0. Choosing 灰色 for row 1 prices that
        // row at 152.0 and raises the total by 2.0 to 277.0.
        assertEquals("￥275.0", text(activity, R.id.create_order_total_money));

        ListView goods = (ListView) activity.findViewById(R.id.goods_list);
        tap(goods.getAdapter().getView(1, null, goods).findViewById(R.id.line_cate));
        pick(R.id.asset_grid, "灰色");
        assertEquals("￥152.0", popupText(R.id.add_attr_goods_price));
        tap(popup().findViewById(R.id.attr_btn_buy));
        assertEquals("￥277.0", text(activity, R.id.create_order_total_money));
        assertTrue(row(goods, 1).contains("颜色:灰色|"));
        tap(activity.findViewById(R.id.create_order_btn));
        // Creation is refused while the main goods, whose line_cate sits on the screen itself,
        // still has no attribute.
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.line_cate));
        pick(R.id.asset_grid, "白色");
        tap(popup().findViewById(R.id.attr_btn_buy));
        assertEquals("颜色:白色", text(activity, R.id.item_combmain_attrname));

        tap(activity.findViewById(R.id.create_order_btn));
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
        // The shared combo items put the main goods first and then the rows: 81 for the main
        // goods' 白色, an empty id for row 0, which was never given one, and 82 for row 1's 灰色.
        List<CarItem> items = MyApplication.getInstance().getCombItems();
        assertEquals("81", items.get(0).getAttrids());
        assertEquals("", items.get(1).getAttrids());
        assertEquals("82", items.get(2).getAttrids());
    }
}
