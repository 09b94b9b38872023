/*
 * Checks the order list tabs, order detail, payment and cancellation against orders placed through
 * OrderCreateTest.placeOrder or replies stubbed per test. tab builds OrderActivity on a given tab
 * and returns that tab's OrderFragment. newest waits for its list and builds the first row, and
 * shown reads a text off a row. The remaining tests cover row reuse in the adapter, failed
 * requests closing their dialogs or spinners, and a refused token.
 */
package com.sg.soldaza.activity.order;

import static com.sg.soldaza.activity.order.OrderCreateTest.placeOrder;
import static com.sg.soldaza.activity.order.OrderCreateTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.shop.PayAitivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.domain.OrderReview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import stubserver.StubServer;

public class OrderListTest extends AppTestBase {

    /** OrderActivity opened on a tab (0 全部, 1 待付款, 2 待发货, 3 待收货); returns that tab's list. */
    static OrderFragment tab(int position) {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("position", position)).setup().get();
        // The tab pager lives in the IndexOrderFragment added under the tag ONE, and its fragments
        // list is indexed by the same position as the intent extra.
        IndexOrderFragment index = (IndexOrderFragment) orders.getSupportFragmentManager().findFragmentByTag("ONE");
        return (OrderFragment) index.fragments.get(position);
    }

    /** The newest order of a tab, once the list has come. */
    static View newest(OrderFragment tab) throws Exception {
        // Waits for the tab's first reply. A row built with a null convert view is a fresh one, so
        // nothing from an earlier row can leak into it.
        waitFor(() -> tab.pullList.getAdapter().getCount() > 0);
        return tab.pullList.getAdapter().getView(0, null, tab.pullList);
    }

    static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidOrderIsListedDetailedPaidForAndCancelled() throws Exception {
        logIn();
        // The order number comes from the OrderReview that the order screen handed to the pay
        // screen, so the list row can be matched to this very order.
        String sn = ((OrderReview) placeOrder(101, 9.9).getSerializableExtra("item")).getOrdersn();
        OrderFragment unpaid = tab(1);
        View row = newest(unpaid);
        assertEquals(sn, shown(row, R.id.my_order_item_orderid));
        assertEquals("未付款", shown(row, R.id.my_order_item_status));
        row.findViewById(R.id.my_order_item_paymoney).performClick();
        // The row's pay button starts PayAitivity from the fragment's host activity, which is why
        // the intent is read from there.
        PayAitivity pay = Robolectric.buildActivity(PayAitivity.class, shadowOf(unpaid.getActivity()).getNextStartedActivity()).setup().get();
        // The view pay_total_price is expected to carry the order number, while pay_total_paymoney
        // carries the amount.
        assertEquals(sn, text(pay, R.id.pay_total_price));
        assertEquals("￥19.90", text(pay, R.id.pay_total_paymoney));

        row.performClick();
        OrdetailActivity detail = Robolectric.buildActivity(OrdetailActivity.class, shadowOf(unpaid.getActivity()).getNextStartedActivity()).setup().get();
        // The detail screen loads asynchronously; the wait ends once its order number matches the
        // listed one.
        waitFor(() -> text(detail, R.id.order_sn).equals(sn));
        assertEquals("未付款", text(detail, R.id.order_detail_status));
        assertEquals("广东 广州 天河区 天河路100号", text(detail, R.id.order_detail_address));
        detail.findViewById(R.id.my_order_item_paymoney).performClick();
        assertEquals(sn, shadowOf(detail).getNextStartedActivity().getStringExtra("sn"));
        detail.findViewById(R.id.my_order_item_cancelorder).performClick();
        // A successful cancel on the detail screen finishes it.
        waitFor(detail::isFinishing);

        // On the 全部 tab the cancelled order stays as the newest, now marked 已取消.
        assertEquals("已取消", shown(newest(tab(0)), R.id.my_order_item_status));
    }

    @Test
    public void cancellingFromTheListTakesTheOrderOff() throws Exception {
        logIn();
        placeOrder(101, 9.9);
        OrderFragment unpaid = tab(1);
        View row = newest(unpaid);
        // The count is taken before the cancel so the wait can require exactly one row fewer on
        // the 待付款 tab.
        int before = unpaid.pullList.getAdapter().getCount();
        row.findViewById(R.id.my_order_item_cancelorder).performClick();
        waitFor(() -> unpaid.pullList.getAdapter().getCount() == before - 1);
        assertEquals("取消订单成功", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }

    @Test
    public void aShippedOrderOffersConfirmationAndItsRowReusedForAnUnpaidOrderOffersPayment() throws Exception {
        logIn();
        // Two stubbed orders: the first (shippingstatus 1, paystatus 2) has one goods line, and
        // the second (all statuses 0) has no goods key at all.
        StubServer.broken.put("home/orderinfo/getorderinfostatus", "{\"status\":1,\"msg\":\"\",\"orderList\":["
                + "{\"order\":{\"orderid\":1,\"ordersn\":\"S1\",\"shippingstatus\":1,\"paystatus\":2,\"orderstatus\":0},"
                + "\"goods\":[{\"goodsname\":\"蓝月亮洗洁精\",\"goodsnumber\":1,\"goodsprice\":\"9.90\"}]},"
                + "{\"order\":{\"orderid\":2,\"ordersn\":\"S2\",\"shippingstatus\":0,\"paystatus\":0,\"orderstatus\":0}}]}");
        OrderFragment all = tab(0);
        View row = newest(all);
        assertEquals(View.VISIBLE, row.findViewById(R.id.my_order_rel).getVisibility());
        assertEquals("订单确认", shown(row, R.id.my_order_item_paymoney));
        assertEquals(View.GONE, row.findViewById(R.id.my_order_item_xxpayorder).getVisibility());

        // Passing the first row as the convert view makes the adapter rebind it for the second
        // order. Every field it set for the shipped order must be reset here.
        row = all.pullList.getAdapter().getView(1, row, all.pullList);
        assertEquals("S2", shown(row, R.id.my_order_item_orderid));
        assertEquals("立即付款", shown(row, R.id.my_order_item_paymoney));
        assertEquals(View.VISIBLE, row.findViewById(R.id.my_order_item_xxpayorder).getVisibility());
        // The second order has no goods, so the goods list must not keep the adapter bound for the
        // first order.
        assertNull(((ListView) row.findViewById(R.id.my_order_goods_list)).getAdapter());
        row.findViewById(R.id.my_order_item_paymoney).performClick();
        // Paying the unpaid order must send its own number, not the first row's.
        assertEquals("S2", shadowOf(all.getActivity()).getNextStartedActivity().getStringExtra("sn"));
    }

    @Test
    public void failedRequestsEndTheWaitAndSaySo() throws Exception {
        logIn();
        placeOrder(101, 9.9);
        OrderFragment unpaid = tab(1);
        View row = newest(unpaid);
        // Only cancelorder is broken, so the order still loads but its cancel fails.
        StubServer.broken.put("home/orderinfo/cancelorder", "");
        row.findViewById(R.id.my_order_item_cancelorder).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The same row is reused for a second failing action. Resetting toasts lets the next wait
        // see only the new toast.
        ShadowToast.reset();
        StubServer.broken.put("home/orderinfo/updatebankcard", "");
        row.findViewById(R.id.my_order_item_xxpayorder).performClick();
        // The xxpayorder button opens a MaterialDialog with an input field; the typed card number
        // is submitted with the positive button.
        MaterialDialog card = (MaterialDialog) ShadowDialog.getLatestDialog();
        card.getInputEditText().setText("6222000011112222");
        card.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // A fresh OrderActivity is built so its first list request meets the broken route.
        StubServer.broken.put("home/orderinfo/getorderinfostatus", "");
        OrderFragment all = tab(0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        // A failed list load must also stop the pull-to-refresh spinner.
        assertFalse(all.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void aCancelThatFailsOnTheDetailEndsTheWait() throws Exception {
        logIn();
        placeOrder(101, 9.9);
        OrderFragment unpaid = tab(1);
        newest(unpaid).performClick();
        OrdetailActivity detail = Robolectric.buildActivity(OrdetailActivity.class, shadowOf(unpaid.getActivity()).getNextStartedActivity()).setup().get();
        // The route is broken only after the detail has loaded, so the load succeeds and only the
        // cancel fails.
        waitFor(() -> text(detail, R.id.order_sn).length() > 0);
        StubServer.broken.put("home/orderinfo/cancelorder", "");
        detail.findViewById(R.id.my_order_item_cancelorder).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDetailThatFailsToLoadSaysSoAndHasNoCarrierPhone() throws Exception {
        logIn();
        StubServer.broken.put("home/orderinfo/getorderinfodetails", "");
        OrdetailActivity detail = Robolectric.buildActivity(OrdetailActivity.class, new Intent().putExtra("orderid", 1)).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // One looper turn passes before the click, following the one-click-per-turn rule noted in
        // OrderCreateTest.open.
        waitFor(() -> true);
        // With the detail unloaded there is no carrier phone, so pressing the logistics row only
        // toasts.
        detail.findViewById(R.id.rel_wl).performClick();
        assertEquals("暂时没有物流联系电话,请联系客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedTokenSendsTheUserToLogIn() throws Exception {
        logIn();
        // The overwritten token makes the first list request come back refused.
        Constant.TOKEN = "expired";
        OrderFragment all = tab(0);
        waitFor(() -> "用户在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(all.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // A refused token also clears Constant.TOKEN to the empty string.
        assertEquals("", Constant.TOKEN);
    }
}
