/*
 * Drives the recharge screen MyCzZfActivity. Opened with an activity id, it loads that activity's
 * rules from the server; on buy, it checks the entered amount against the activity's minimum
 * before paying through PayTask. The tests cover entry from the home grid, missing or too-low
 * amounts, a member who cannot join, a missing or refused token, failing requests and an
 * incomplete profile. StubServer.broken lets a test give a route a chosen body, and AppTestBase
 * clears it after each test.
 */
package com.sg.soldaza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.shop.AddSampleActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.view.MyGridView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import stubserver.StubServer;

public class MyCzZfActivityTest extends AppTestBase {

    @Test
    public void aRechargeFromTheHomeGridGoesToAlipayWhichAnswersUnpaid() throws Exception {
        logIn();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        MyGridView grid = (MyGridView) IndexActivityTest.visibleTab(index).getView().findViewById(R.id.index_shop_iconGrid);
        // Position 4 of the home icon grid starts the recharge screen; the started intent is then
        // used to build that screen.
        grid.performItemClick(null, 4, 0);
        MyCzZfActivity recharge = open(shadowOf(index).getNextStartedActivity());

        ListView activities = (ListView) recharge.findViewById(R.id.des_list);
        waitFor(() -> activities.getAdapter() != null);
        // The server's reply is expected to list three recharge activities.
        assertEquals(3, activities.getAdapter().getCount());
        ListView payments = (ListView) recharge.findViewById(R.id.my_order_goods_list);
        assertEquals("支付宝支付", ((TextView) payments.getAdapter().getView(0, null, payments).findViewById(R.id.item_pay_name)).getText());
        // With no PayTask result set by this test, the payment is expected to end in the failure
        // toast.
        pay(recharge, "100");
        waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anActivityRechargeNeedsItsMinimumAmountAndAPaidOneSucceeds() throws Exception {
        logIn();
        MyCzZfActivity recharge = open(new Intent().putExtra("id", 1));
        // Waits for the loading dialog to close, which marks the activity's rules as loaded,
        // before trying any amounts.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pay(recharge, "100");
        // 100 is below the activity's 500 minimum, so the buy is refused at once, with no payment.
        assertEquals("该活动最低充值金额为:500元", ShadowToast.getTextOfLatestToast());
        // Sets the result the next PayTask call returns; the test expects this status to be read
        // as paid and to show the 充值成功 dialog.
        PayTask.nextResult = "resultStatus={9000};memo={};result={}";
        pay(recharge, "500");
        waitFor(() -> "充值成功".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
    }

    @Test
    public void anEmptyAmountIsRefused() throws Exception {
        logIn();
        // Id -1 opens the screen without an activity; an empty amount is refused at once.
        MyCzZfActivity recharge = open(new Intent().putExtra("id", -1));
        pay(recharge, "");
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anActivityTheMemberCannotJoinClosesTheScreen() throws Exception {
        logIn();
        MyCzZfActivity recharge = open(new Intent().putExtra("id", 2));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The same dialog first shows loading and turns into a warning when the reply arrives, so
        // the test polls its type.
        waitFor(() -> dialog.getAlerType() == SweetAlertDialog.WARNING_TYPE);
        assertEquals("该会员无法参加此活动", dialog.getContentText());
        // Confirming the warning finishes the screen.
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void loggedOutOrWithARefusedTokenItAsksForALogin() throws Exception {
        // With no token, the screen starts LoginActivity and finishes at once, before any request
        // is made.
        Constant.TOKEN = "";
        MyCzZfActivity recharge = open(new Intent().putExtra("id", -1));
        assertEquals(LoginActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        assertTrue(recharge.isFinishing());

        // The server refuses this token value. The reply must lead to the 用户在其他设备登录 toast and a
        // LoginActivity start.
        Constant.TOKEN = "refused";
        MyCzZfActivity refused = open(new Intent().putExtra("id", 1));
        waitFor(() -> shadowOf(refused).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast("用户在其他设备登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no "该活动不存在" warning
        assertTrue(refused.isFinishing());
    }

    @Test
    public void failedRequestsEndTheCheckAndSaySoAndABuyIsLeftToTheServer() throws Exception {
        logIn();
        // Both activity routes are given an empty body, so two error toasts are expected and the
        // loading dialog must still close.
        StubServer.broken.put("home/orderinfo/getactbonusinfo", "");
        StubServer.broken.put("home/goods/getuseractivity", "");
        MyCzZfActivity recharge = open(new Intent().putExtra("id", 1));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With both checks failed, no minimum is known locally, so the amount goes to the server,
        // whose reply refuses it.
        pay(recharge, "100");
        waitFor(() -> "充值金额不能低于500元".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anIncompleteProfileIsCompletedAndTheActivityCheckedAgain() throws Exception {
        logIn();
        // The activity route answers status 2 instead of its normal reply, which the screen shows
        // as a request to complete the profile.
        StubServer.broken.put("home/orderinfo/getactbonusinfo", "{\"status\":2,\"msg\":\"信息未完善\"}");
        MyCzZfActivity recharge = open(new Intent().putExtra("id", 1));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.getAlerType() == SweetAlertDialog.WARNING_TYPE);
        assertEquals("需要完善个人信息", dialog.getContentText());
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // Confirming opens AddSampleActivity for a result; the test then plays back
        // RESPONSE_ADDCOMPANY with that request code.
        IntentForResult complete = shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals(AddSampleActivity.class.getName(), complete.intent.getComponent().getClassName());
        StubServer.broken.clear(); // the company is on file now
        // The result closes the warning and runs the activity check again, which now gets the
        // normal reply and its 500 minimum.
        shadowOf(recharge).callOnActivityResult(complete.requestCode, Constant.RESPONSE_ADDCOMPANY, null);
        assertFalse(dialog.isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pay(recharge, "100");
        assertEquals("该活动最低充值金额为:500元", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the screen through its whole start-up, so its requests begin right away.
     */
    static MyCzZfActivity open(Intent intent) {
        return Robolectric.buildActivity(MyCzZfActivity.class, intent).setup().get();
    }

    static void pay(MyCzZfActivity recharge, String amount) {
        ((EditText) recharge.findViewById(R.id.product_buy_edit_money)).setText(amount);
        // Uses click, which idles the main looper first, as the click guard needs.
        click(recharge.findViewById(R.id.product_btn_buy));
    }

}
