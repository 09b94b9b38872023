/*
 * Checks the payment screen for an order made through the shared placeOrder helper, with one test
 * per way to pay: balance, Alipay, bank transfer and WeChat. Further tests cover a balance too
 * small to choose and requests that fail. payScreen waits for the list of ways, way builds a row
 * view by position, and payWith chains both with a tap on the pay button. Dialogs are fetched as
 * the latest one shown, so each dialog helper must run right after the step that opens its dialog.
 */
package com.sg.soldaza.activity.shop;

import static com.sg.soldaza.activity.order.OrderCreateTest.placeOrder;
import static com.sg.soldaza.activity.order.OrderCreateTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.center.UserBalanceActivity;
import com.sg.soldaza.activity.order.OrderActivity;
import com.sg.soldaza.activity.order.OrdetailActivity;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.domain.OrderReview;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import stubserver.StubServer;

public class PayTest extends AppTestBase {

    static PayAitivity payScreen(Intent intent) throws Exception {
        PayAitivity pay = Robolectric.buildActivity(PayAitivity.class, intent).setup().get();
        // The list of ways has no adapter until the screen has loaded, so a null adapter means it
        // is still waiting.
        waitFor(() -> ((ListView) pay.findViewById(R.id.my_order_goods_list)).getAdapter() != null);
        return pay;
    }

    /** Row of a way to pay: 0 余额支付, 1 支付宝支付, 2 线下支付, 3 微信支付. */
    static View way(PayAitivity pay, int position) {
        ListView ways = (ListView) pay.findViewById(R.id.my_order_goods_list);
        // Each call builds a fresh row view, so it reflects the adapter's current state, such as
        // whether the row is enabled.
        return ways.getAdapter().getView(position, null, ways);
    }

    static PayAitivity payWith(int position) throws Exception {
        PayAitivity pay = payScreen(placeOrder(101, 9.9));
        way(pay, position).performClick();
        pay.findViewById(R.id.product_btn_buy).performClick();
        return pay;
    }

    static double balance() throws Exception {
        UserBalanceActivity wallet = Robolectric.buildActivity(UserBalanceActivity.class).setup().get();
        waitFor(() -> text(wallet, R.id.user_balance).startsWith("￥"));
        // The wallet text starts with ￥, which is cut off before parsing.
        return Double.parseDouble(text(wallet, R.id.user_balance).substring(1));
    }

    static SweetAlertDialog latestSweet() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theBalancePaysTheOrderWhichThenShowsAsPaid() throws Exception {
        logIn();
        double before = balance();
        Intent intent = placeOrder(101, 9.9);
        PayAitivity pay = payScreen(intent);
        // This order costs ￥19.90, and the same 19.9 must leave both the cached user and the
        // balance read back from the wallet screen.
        assertEquals("￥19.90", text(pay, R.id.pay_total_paymoney));
        double cached = MyApplication.getInstance().getCurrentUser().getUsermoney();
        pay.findViewById(R.id.product_btn_buy).performClick();
        waitFor(() -> "支付成功".equals(latestSweet().getTitleText()));
        // The cached user is compared with its own value taken just before paying, while balance()
        // compares the server's value with the one read at the start.
        assertEquals(cached - 19.9, MyApplication.getInstance().getCurrentUser().getUsermoney(), 0.001); // goods and freight
        assertEquals(before - 19.9, balance(), 0.001);

        // The order id travels as the orderinfoid string of the OrderReview extra, but the detail
        // screen takes it as an int under "orderid".
        int id = Integer.parseInt(((OrderReview) intent.getSerializableExtra("item")).getOrderinfoid());
        OrdetailActivity detail = Robolectric.buildActivity(OrdetailActivity.class, new Intent().putExtra("orderid", id)).setup().get();
        waitFor(() -> text(detail, R.id.order_sn).length() > 0);
        assertEquals("待发货", text(detail, R.id.order_detail_status));
        assertFalse(text(detail, R.id.order_payTime).equals("未付款"));
    }

    @Test
    public void aBalanceTooSmallCannotBeChosen() throws Exception {
        logIn();
        // A 5800 order exceeds the logged-in balance, so tapping row 0 leaves it disabled and
        // unchecked, and paying then asks for a way.
        PayAitivity pay = payScreen(placeOrder(107, 5800));
        way(pay, 0).performClick();
        assertFalse(way(pay, 0).isEnabled());
        assertFalse(((RadioButton) way(pay, 0).findViewById(R.id.item_pay_check)).isChecked());
        waitFor(() -> true);
        pay.findViewById(R.id.product_btn_buy).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsEndTheWaitAndSaySo() throws Exception {
        logIn();
        Intent order = placeOrder(101, 9.9);
        // An empty body for the balance path makes that request fail: the error toast shows, the
        // loading dialog closes and no way is chosen.
        StubServer.broken.put("home/usercenter/getuserbalance", "");
        PayAitivity unloaded = Robolectric.buildActivity(PayAitivity.class, order).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(latestSweet().isShowing());
        waitFor(() -> true);
        unloaded.findViewById(R.id.product_btn_buy).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // Clearing leaves only the Alipay request broken, and resetting the toasts keeps the
        // earlier network error from satisfying the next wait.
        StubServer.broken.clear();
        StubServer.broken.put("home/alipayaction/doalipay", "");
        ShadowToast.reset();
        PayAitivity pay = payScreen(order);
        way(pay, 1).performClick();
        pay.findViewById(R.id.product_btn_buy).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(latestSweet().isShowing());
    }

    @Test
    public void alipayAnswersUnpaidAndAPaidOneLeadsToTheOrders() throws Exception {
        logIn();
        PayAitivity pay = payWith(1);
        // Without a preset result the Alipay call ends in 支付失败.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // The next Alipay call returns status 9000, which the screen shows as paid; confirming the
        // success dialog opens the order list.
        PayTask.nextResult = "resultStatus={9000};memo={};result={}";
        pay.findViewById(R.id.product_btn_buy).performClick();
        waitFor(() -> "支付成功".equals(latestSweet().getTitleText()));
        latestSweet().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals(OrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatIsHandedThePrepayRequest() throws Exception {
        logIn();
        WXAPIFactory.lastReq = null;
        payWith(3);
        // WXAPIFactory.lastReq holds the last request handed over, and it was nulled above so the
        // one checked comes from this payment.
        waitFor(() -> WXAPIFactory.lastReq != null);
        PayReq req = (PayReq) WXAPIFactory.lastReq;
        assertNotNull(req.prepayId);
        assertNotNull(req.sign);
    }

    @Test
    public void theBankTransferRecordsTheCardsFirstAndLastFourDigits() throws Exception {
        logIn();
        PayAitivity pay = payWith(2);
        // A two-digit front part is refused with a toast, so the pay button is pressed again to
        // reopen the card dialog.
        enterCard("62", "5678");
        assertEquals("请输入前四位银行卡号", ShadowToast.getTextOfLatestToast());

        waitFor(() -> true);
        pay.findViewById(R.id.product_btn_buy).performClick();
        enterCard("6222", "5678");
        waitFor(pay::isFinishing);
        assertEquals("申请成功，请尽快汇款并等待审核", ShadowToast.getTextOfLatestToast());
    }

    static void enterCard(String first, String last) {
        // Expects the latest dialog to be the card dialog: both fields are filled and its positive
        // action is pressed.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.carNum_first)).setText(first);
        ((EditText) dialog.findViewById(R.id.carNum_num)).setText(last);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }
}
