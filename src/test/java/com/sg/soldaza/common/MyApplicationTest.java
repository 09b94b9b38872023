/*
 * Checks that a logged-in user survives a restart. After logIn, the token and user are cleared and
 * MyApplication.onCreate runs again over the same database, which must restore Constant.TOKEN. The
 * restored session is then checked on the center tab and through a balance request.
 */
package com.sg.soldaza.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.activity.center.UserBalanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyApplicationTest extends AppTestBase {

    @Test
    public void aSavedUserIsStillLoggedInWhenTheAppStartsAgain() throws Exception {
        logIn();
        String token = Constant.TOKEN;
        Constant.TOKEN = "";
        MyApplication.getInstance().setUser(null);
        MyApplication.getInstance().onCreate(); // the next start, over the same database

        assertEquals(token, Constant.TOKEN);
        // position 3 opens the home on the tab that shows center_rank, and the rank shown must
        // match the saved user.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("position", 3)).setup().get();
        assertEquals("白银会员", ((TextView) index.findViewById(R.id.center_rank)).getText().toString());
        index.findViewById(R.id.center_balance).performClick();
        UserBalanceActivity balance = Robolectric.buildActivity(UserBalanceActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        TextView money = (TextView) balance.findViewById(R.id.user_balance);
        // The balance text appears only after the balance request made with the restored session
        // answers.
        waitFor(() -> money.getText().toString().startsWith("￥"));
    }
}
