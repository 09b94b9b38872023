/*
 * Drives the combo purchase flow against the stub server: a goods detail opens the combo screen,
 * its rows take attributes through a popup, and the combo becomes an order. The order's freight,
 * door delivery, message and voucher are checked before it moves to payment. comboOf is shared by
 * all three tests and needs the detail's name loaded before the combo row is tapped. Two tests
 * break the attribute request, once with a reply lacking specifications and once with an empty
 * reply, and check that the combo screen still opens.
 */
package com.sg.soldaza.activity.shop;

import static com.sg.soldaza.activity.order.OrderCreateTest.answer;
import static com.sg.soldaza.activity.order.OrderCreateTest.open;
import static com.sg.soldaza.activity.order.OrderCreateTest.pickAddress;
import static com.sg.soldaza.activity.order.OrderCreateTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.center.VouchSelectActivity;
import com.sg.soldaza.activity.order.CombOrderCreateActivity;
import com.sg.soldaza.activity.order.OrderContentActivity;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.domain.GoodsDetail;
import com.sg.soldaza.common.util.DoubleUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class CombTest extends AppTestBase {

    /** The intent that a goods' detail starts its combo screen with. */
    static Intent comboOf(String goodsid) throws Exception {
        // The combo row only works once the goods has loaded, so the name field is polled first.
        // The started intent is returned unlaunched, so each caller builds the combo screen
        // itself.
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("goodsid", goodsid)).setup().get();
        waitFor(() -> detail.goodsDetailName.length() > 0);
        detail.findViewById(R.id.comb_lin).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void aComboIsPricedAddressedAndConfirmedForPayment() throws Exception {
        logIn();
        CombGoodsActivity comb = Robolectric.buildActivity(CombGoodsActivity.class, comboOf("107")).setup().get();
        // The map reaches three entries once the main goods and both listed goods have answered;
        // rows tapped earlier would find no attribute data.
        waitFor(() -> comb.map.size() == 3);
        ListView items = (ListView) comb.findViewById(R.id.goods_list);
        // Opens the attribute popup of the first listed row and confirms it with its buy button
        // before the order is created.
        items.getAdapter().getView(0, null, items).findViewById(R.id.line_cate).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.attr_btn_buy).performClick();
        comb.findViewById(R.id.create_order_btn).performClick();
        waitFor(() -> shadowOf(comb).peekNextStartedActivity() != null);

        CombOrderCreateActivity order = Robolectric.buildActivity(CombOrderCreateActivity.class, shadowOf(comb).getNextStartedActivity()).setup().get();
        // An always-true condition only gives pending replies a turn before the order screen is
        // read.
        waitFor(() -> true);
        comb.findViewById(R.id.create_order_btn).performClick();
        waitFor(() -> shadowOf(comb).peekNextStartedActivity() != null);
        // The shared combo list holds three items, the main goods plus the two listed goods, while
        // the list itself shows only the listed two.
        assertEquals(3, MyApplication.getInstance().getCombItems().size());
        assertEquals(2, items.getAdapter().getCount());

        // With the first address the freight is 208.0 and door delivery costs 5.0; the total read
        // here is the base for the sums below.
        assertEquals("￥208.0", text(order, R.id.order_create_wl));
        assertEquals("送货上门(￥5.0)", text(order, R.id.order_sh));
        String total = text(order, R.id.create_order_total_money);
        // Address 1 yields no freight match, and going back to address 0 must restore both the
        // freight and the unchanged total.
        pickAddress(order, 1);
        waitFor(() -> text(order, R.id.order_create_wl).equals("收货地址不匹配"));
        pickAddress(order, 0);
        waitFor(() -> text(order, R.id.order_create_wl).equals("￥208.0"));
        assertEquals(total, text(order, R.id.create_order_total_money));

        double shown = Double.parseDouble(total.substring(1));
        order.findViewById(R.id.order_sh_check).performClick();
        assertEquals("￥" + DoubleUtil.get2double(shown + 5), text(order, R.id.create_order_total_money));
        pickAddress(order, 1);
        waitFor(() -> text(order, R.id.order_create_wl).equals("收货地址不匹配"));
        // An unmatched address drops the 208 freight but keeps door delivery: a base of 500.0
        // would read ￥297.0 here.
        assertEquals("￥" + DoubleUtil.get2double(shown - 208 + 5), text(order, R.id.create_order_total_money));
        order.findViewById(R.id.order_sh_check).performClick(); // door delivery off while the freight is unmatched
        assertEquals("￥" + DoubleUtil.get2double(shown - 208), text(order, R.id.create_order_total_money));
        order.findViewById(R.id.order_sh_check).performClick();
        pickAddress(order, 0);
        waitFor(() -> text(order, R.id.order_create_wl).equals("￥208.0"));
        assertEquals("￥" + DoubleUtil.get2double(shown + 5), text(order, R.id.create_order_total_money));

        // The message typed in the message screen is submitted and handed back, and the order must
        // show it in its message field.
        OrderContentActivity message = open(order, R.id.rel_ly, OrderContentActivity.class);
        ((EditText) message.findViewById(R.id.editText)).setText("周末送货");
        message.findViewById(R.id.bt_sub).performClick();
        answer(order, message);
        assertEquals("周末送货", text(order, R.id.order_create_ly));
        VouchSelectActivity vouchers = open(order, R.id.rel_yh, VouchSelectActivity.class);
        // The voucher list loads asynchronously, so the add button is pressed only once it has
        // rows.
        waitFor(() -> ((ListView) vouchers.findViewById(R.id.pull_list)).getAdapter().getCount() > 0);
        vouchers.findViewById(R.id.btn_add).performClick();
        answer(order, vouchers);
        assertEquals(shadowOf(vouchers).getResultIntent().getStringExtra("des"), text(order, R.id.order_create_yh));
        assertEquals("￥" + DoubleUtil.get2double(shown + 5), text(order, R.id.create_order_total_money)); // the preselected voucher came back

        waitFor(() -> true);
        order.findViewById(R.id.create_order_btn).performClick();
        // Creating the order finishes the order screen, and the next started screen must be the
        // payment one.
        waitFor(order::isFinishing);
        assertEquals(PayAitivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aComboWithoutSpecificationListsOpens() throws Exception {
        JsonObject goods = new Gson().toJsonTree(comboOf("107").getSerializableExtra("item")).getAsJsonObject();
        goods.remove("spe");
        // The spec request now gets a status-1 body holding only a goods id. With "spe" also
        // removed from the goods passed in, the map ends with two entries and the main row hides
        // its attribute choice.
        StubServer.broken.put("home/goods/getgoodsdetailspe", "{\"status\":1,\"goodsid\":101}");
        CombGoodsActivity comb = Robolectric.buildActivity(CombGoodsActivity.class,
                new Intent().putExtra("item", new Gson().fromJson(goods, GoodsDetail.class))).setup().get();
        waitFor(() -> comb.map.size() == 2);
        assertEquals(View.GONE, comb.findViewById(R.id.line_cate).getVisibility());
    }

    @Test
    public void aGoodsWhoseAttributesDidNotComeStillOpens() throws Exception {
        // An empty reply to the spec request brings the network error toast, yet a row's popup
        // must still open and close when its buy button is tapped.
        StubServer.broken.put("home/goods/getgoodsdetailspe", "");
        CombGoodsActivity comb = Robolectric.buildActivity(CombGoodsActivity.class, comboOf("107")).setup().get();
        waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        ListView items = (ListView) comb.findViewById(R.id.goods_list);
        items.getAdapter().getView(0, null, items).findViewById(R.id.line_cate).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.attr_btn_buy).performClick();
        assertFalse(popup.isShowing());
    }
}
