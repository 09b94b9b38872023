/*
 * Drives the wallet screens against the stub server after a login. The balance screen must show a
 * yuan amount and open the recharge screen. A failed balance or voucher request must give one
 * toast per screen and close the wait dialog. The member screen must show the user's own rank
 * first and switch rank on a press.
 */
package com.sg.soldaza.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.MyCzZfActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class WalletTest extends AppTestBase {

    @Test
    public void theBalanceIsShownAndLeadsToRecharge() throws Exception {
        logIn();
        UserBalanceActivity wallet = Robolectric.buildActivity(UserBalanceActivity.class).setup().get();
        TextView balance = (TextView) wallet.findViewById(R.id.user_balance);
        // Polls until the balance reply has been written, because the text only starts with ￥ once
        // an amount is shown.
        waitFor(() -> balance.getText().toString().startsWith("￥"));
        // Exactly two decimals are required, so "￥12.50" passes while "￥12.5" or "￥12" fail.
        assertTrue(balance.getText().toString().matches("￥\\d+\\.\\d\\d"));

        wallet.findViewById(R.id.add_balance).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MyCzZfActivity.class.getName(), next.getComponent().getClassName());
        // The recharge screen must be started with an id extra of -1. The default of 0 keeps a
        // missing extra from passing.
        assertEquals(-1, next.getIntExtra("id", 0));
        // Building the recharge screen from the captured intent checks that it starts with that
        // extra.
        Robolectric.buildActivity(MyCzZfActivity.class, next).setup();
    }

    @Test
    public void aFailedBalanceOrVoucherListSaysSo() throws Exception {
        logIn();
        StubServer.broken.put("home/usercenter/getuserbalance", "");
        StubServer.broken.put("home/usercenter/getuserbonuslist", "");
        Robolectric.buildActivity(UserBalanceActivity.class).setup();
        // Counting toasts, rather than reading the latest one, proves the wallet's toast came
        // before the voucher screen starts. The voucher screen must then raise the count to
        // exactly 2.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        Robolectric.buildActivity(VouchSelectActivity.class, new Intent().putExtra("price", 100.0)).setup();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the wait dialog of the failed voucher request, and it must have
        // been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theMemberRanksShowTheUsersOwnFirstAndEachOnAPress() throws Exception {
        logIn();
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        TextView title = (TextView) member.findViewById(R.id.memeber_title);
        waitFor(() -> "白银会员".equals(title.getText().toString()));

        member.findViewById(R.id.memeber_relzs).performClick();
        // The same title view is reused for every rank, so the wait ends only once the pressed
        // rank has replaced the user's own.
        waitFor(() -> "钻石会员".equals(title.getText().toString()));
        assertEquals("20000", ((TextView) member.findViewById(R.id.memeber_money)).getText().toString());
    }
}
