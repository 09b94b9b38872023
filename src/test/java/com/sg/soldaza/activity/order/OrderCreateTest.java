/*
 * Checks the order confirmation screen end to end against the stub server: pricing, address and
 * freight, buyer message, voucher choice, confirmation into the pay screen, and what stays in the
 * cart. It also checks failed or refused requests and an expired token. Its helpers open, answer,
 * pickAddress, text and placeOrder are static so other tests can reuse them. open and answer share
 * the field asked, so a screen must be answered before the next one is opened.
 */
package com.sg.soldaza.activity.order;

import static com.sg.soldaza.activity.car.CarTest.inCart;
import static com.sg.soldaza.activity.car.CarTest.line;
import static com.sg.soldaza.activity.car.CarTest.openCart;
import static com.sg.soldaza.activity.car.CarTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.center.MyAddressActivity;
import com.sg.soldaza.activity.center.VouchSelectActivity;
import com.sg.soldaza.activity.shop.PayAitivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.db.CarDao;
import com.sg.soldaza.common.domain.OrderReview;
import com.sg.soldaza.common.util.DoubleUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class OrderCreateTest extends AppTestBase {

    /**
     * Holds the intent of the last screen that open started for a result. answer needs it to route
     * that screen's result back, and each open overwrites it.
     */
    private static Intent asked;

    /** Taps a row of the order screen and runs the screen it opens for a result. */
    public static <T extends Activity> T open(Activity order, int row, Class<T> screen) throws Exception {
        waitFor(() -> true); // ButterKnife takes one click per looper turn
        order.findViewById(row).performClick();
        // The row's click must start an activity for a result, otherwise this read has nothing to
        // return. The kept intent is both the new screen's start intent and the key answer hands
        // back.
        asked = shadowOf(order).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(screen, asked).setup().get();
    }

    /** Hands what the opened screen answered back to the order screen. */
    public static void answer(Activity order, Activity screen) {
        // Passes the opened screen's result code and intent to the order screen as if it had
        // finished. Without this, the order screen never sees the picked address, message or
        // voucher.
        shadowOf(order).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    public static void pickAddress(Activity order, int position) throws Exception {
        MyAddressActivity addresses = open(order, R.id.rel_address, MyAddressActivity.class);
        ListView list = (ListView) addresses.findViewById(R.id.my_address_list);
        // Waits until the address list has at least position + 1 rows, so position 1 needs two
        // addresses loaded.
        waitFor(() -> list.getAdapter().getCount() > position);
        // Building the row view and clicking it picks that address, without needing the list to
        // lay out.
        list.getAdapter().getView(position, null, list).performClick();
        answer(order, addresses);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Settles one cart line of a 广州仓 goods to the default address and returns the PayAitivity intent. */
    public static Intent placeOrder(int goodsid, double price) throws Exception {
        inCart(goodsid, price, 1);
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        // info is set once the settlement reply has been read. Until then the confirm button has
        // no order to send.
        waitFor(() -> order.info != null);
        order.findViewById(R.id.create_order_btn).performClick();
        // Confirming finishes the order screen after it starts the next screen, so the captured
        // intent is only read after finishing.
        waitFor(order::isFinishing);
        return shadowOf(order).getNextStartedActivity();
    }

    @Test
    public void aCartCheckoutIsPricedAddressedAndConfirmedAndLeavesTheRestInTheCart() throws Exception {
        logIn();
        inCart(101, 9.9, 1);
        inCart(103, 96, 1);
        inCart(109, 59, 1);
        ActivityController<IndexActivity> cart = openCart();
        // Clicking the checkbox of the third cart line unchecks it. The settled total of 155 = 96
        // + 59 shows this was the 9.9 line (goods 101), which is also the one left in the cart at
        // the end.
        line(cart.get(), 2).findViewById(R.id.car_item_check).performClick();
        cart.get().findViewById(R.id.create_order_btn).performClick();
        // settled() supplies the intent the cart produced on checkout, so only the two checked
        // lines reach the order screen.
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class, settled()).setup().get();
        waitFor(() -> order.info != null);
        assertEquals(155, order.info.getTotalprice(), 0);
        assertEquals("广东 广州 天河区 天河路100号", text(order, R.id.order_create_address));
        String total = text(order, R.id.create_order_total_money);

        // Picking the first listed address starts a freight request, and the wait dialog hides
        // when it is answered.
        pickAddress(order, 0);
        waitFor(() -> !order.dialog.isShowing());
        assertEquals("￥46.0", text(order, R.id.order_create_wl));
        // The total already included the freight of 46 before the pick, which is why it is
        // unchanged here and why the voucher check below adds 155 + 46.
        assertEquals(total, text(order, R.id.create_order_total_money));

        OrderContentActivity message = open(order, R.id.rel_ly, OrderContentActivity.class);
        ((EditText) message.findViewById(R.id.editText)).setText("请下午送货");
        message.findViewById(R.id.bt_sub).performClick();
        answer(order, message);
        // The message typed on the message screen is shown back on the order screen only after
        // answer delivers the result.
        assertEquals("请下午送货", text(order, R.id.order_create_ly));

        VouchSelectActivity vouchers = open(order, R.id.rel_yh, VouchSelectActivity.class);
        waitFor(() -> ((ListView) vouchers.findViewById(R.id.pull_list)).getAdapter().getCount() > 0);
        vouchers.findViewById(R.id.btn_add).performClick();
        answer(order, vouchers);
        // The voucher screen returns the picked discount as the double extra price. It is read
        // here instead of being fixed, so the expected total follows whatever voucher the stub
        // lists first.
        double off = shadowOf(vouchers).getResultIntent().getDoubleExtra("price", 0);
        // For example, a discount of 5 gives "￥" + get2double(196), the goods plus freight minus
        // the voucher.
        assertEquals("￥" + DoubleUtil.get2double(155 + 46 - off), text(order, R.id.create_order_total_money));

        // The order screen took the voucher row click in this looper turn, so one turn passes
        // before the confirm click can register.
        waitFor(() -> true);
        order.findViewById(R.id.create_order_btn).performClick();
        waitFor(order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayAitivity.class.getName(), pay.getComponent().getClassName());
        // The order sent to the pay screen must carry the same rounded discount as its typemoney.
        assertEquals(DoubleUtil.get2double(off), ((OrderReview) pay.getSerializableExtra("item")).getTypemoney());

        // Pausing and resuming the cart makes it reload its list, which must now hold only the
        // line that was not checked.
        cart.pause().resume();
        assertEquals(1, ((ListView) cart.get().findViewById(R.id.shop_car_list)).getAdapter().getCount());
        assertEquals(101, new CarDao(order).getCarItem().get(0).getGoodsid());
    }

    @Test
    public void aVoucherEndingWithinTheDayIsStillOfferedAndSelected() throws Exception {
        logIn();
        inCart(101, 9.9, 1);
        // The stubbed voucher ends one hour (3600 s) after now, so less than a whole day is left
        // and the row must read zero days rather than be dropped as expired.
        StubServer.broken.put("home/usercenter/getuserbonuslist", "{\"status\":1,\"msg\":\"\",\"bonusList\":[{\"bonusid\":9,"
                + "\"typename\":\"新人券5元\",\"typemoney\":\"5.00\",\"mingoodsamount\":\"0.00\",\"useenddate\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}]}");
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        waitFor(() -> order.info != null);
        VouchSelectActivity vouchers = open(order, R.id.rel_yh, VouchSelectActivity.class);
        ListView list = (ListView) vouchers.findViewById(R.id.pull_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("还剩0天过期", ((TextView) row.findViewById(R.id.voucher_item_sy_time)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.car_item_check).getVisibility());
        row.findViewById(R.id.car_item_check).performClick();
        vouchers.findViewById(R.id.btn_add).performClick();
        // The ids extra carries the bonusid of the selected voucher, here 9 from the stubbed
        // reply.
        assertEquals("9", shadowOf(vouchers).getResultIntent().getStringExtra("ids"));
    }

    @Test
    public void anAddressTheWarehouseDoesNotServeIsRefused() throws Exception {
        logIn();
        inCart(101, 9.9, 1);
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        waitFor(() -> order.info != null);
        // The second listed address is one the stub does not serve, so the freight field shows
        // 收货地址不匹配 instead of an amount.
        pickAddress(order, 1);
        waitFor(() -> !order.dialog.isShowing());
        assertEquals("收货地址不匹配", text(order, R.id.order_create_wl));

        waitFor(() -> true);
        order.findViewById(R.id.create_order_btn).performClick();
        // Confirming with an unserved address only toasts the same message, and the screen stays
        // open.
        assertEquals("收货地址不匹配", ShadowToast.getTextOfLatestToast());
        assertEquals(false, order.isFinishing());
    }

    @Test
    public void theTotalKeepsTheDoorFeeAndLeavesOutAnUnmatchedFreight() throws Exception {
        logIn();
        inCart(101, 9.9, 1);
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        waitFor(() -> order.info != null);
        // goods is the settled price less the discount the screen applied on its own, yhmoney.
        double goods = order.info.getTotalprice() - order.yhmoney;
        double freight = order.info.getFreight();
        double door = order.info.getDoorprice();
        // Checking order_sh_check must add the door fee to the total, alongside the freight.
        order.findViewById(R.id.order_sh_check).performClick();
        assertEquals("￥" + DoubleUtil.get2double(goods + freight + door), text(order, R.id.create_order_total_money));

        pickAddress(order, 1);
        waitFor(() -> !order.dialog.isShowing());
        assertEquals("收货地址不匹配", text(order, R.id.order_create_wl));
        // With an unserved address the freight drops out of the total while the door fee stays.
        assertEquals("￥" + DoubleUtil.get2double(goods + door), text(order, R.id.create_order_total_money));

        pickAddress(order, 0);
        waitFor(() -> !order.dialog.isShowing());
        assertEquals("￥" + DoubleUtil.get2double(goods + freight + door), text(order, R.id.create_order_total_money));

        VouchSelectActivity vouchers = open(order, R.id.rel_yh, VouchSelectActivity.class);
        waitFor(() -> ((ListView) vouchers.findViewById(R.id.pull_list)).getAdapter().getCount() > 0);
        vouchers.findViewById(R.id.btn_add).performClick();
        answer(order, vouchers);
        double off = shadowOf(vouchers).getResultIntent().getDoubleExtra("price", 0);
        // The picked voucher's value takes the place of yhmoney, so the expected sum starts from
        // the full getTotalprice and subtracts only off.
        assertEquals("￥" + DoubleUtil.get2double(order.info.getTotalprice() + freight + door - off), text(order, R.id.create_order_total_money));
    }

    @Test
    public void failedRequestsEndTheWaitAndSaySo() throws Exception {
        logIn();
        inCart(101, 9.9, 1);
        StubServer.broken.put("home/orderinfo/settleaccounts", "{\"status\":1,\"result\":[]}"); // an answer that can't be read
        OrderCreateActivity unsettled = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        // A settlement reply that cannot be read must still close the wait dialog, not only toast.
        assertFalse(unsettled.dialog.isShowing());

        // Clearing the broken routes lets settlement succeed again, so only confirmorder fails in
        // the second half.
        StubServer.broken.clear();
        StubServer.broken.put("home/orderinfo/confirmorder", "");
        // Resetting toasts makes the null check below wait for the new toast, not the one from the
        // first half.
        ShadowToast.reset();
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        waitFor(() -> order.info != null);
        order.findViewById(R.id.create_order_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(order.dialog.isShowing());
    }

    @Test
    public void aRefusedSettlementShowsItsMessageAndNoOrderForm() throws Exception {
        logIn();
        inCart(108, 2300, 1);
        // The quantity of goods 108 is raised to 3 after it was added, and the stub answers this
        // settlement with a stock refusal message.
        new CarDao(RuntimeEnvironment.getApplication()).updateNum(108, 3);
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("高温消毒柜库存不足", ShadowToast.getTextOfLatestToast());
        // After a refusal, the order form content stays hidden.
        assertEquals(View.GONE, order.findViewById(R.id.order_create_content).getVisibility());
    }

    @Test
    public void aRefusedTokenSendsTheBuyerToLogIn() throws Exception {
        logIn();
        inCart(101, 9.9, 1);
        // Overwriting the token after logIn makes the settlement request carry a value the stub
        // refuses.
        Constant.TOKEN = "expired";
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        waitFor(order::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }
}
