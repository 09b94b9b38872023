/*
 * Checks the index screen's centre: logging in from it fills the user header, and each entry
 * starts its own screen. centre() builds IndexActivity with the extra "position" set to 3, and
 * AddressTest reuses it to reach the same views.
 */
package com.sg.soldaza.activity.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.order.OrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CenterTest extends AppTestBase {

    static ActivityController<IndexActivity> centre() {
        Intent intent = new Intent().putExtra("position", 3);
        return Robolectric.buildActivity(IndexActivity.class, intent).setup();
    }

    @Test
    public void loggingInFromTheCentreShowsTheUser() throws Exception {
        ActivityController<IndexActivity> index = centre();
        IndexActivity activity = index.get();
        // This test doesn't log in first, so the user panel starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.center_user).getVisibility());
        activity.findViewById(R.id.center_login).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("soldaza");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // The login screen finishes itself after the server accepts, which is asynchronous.
        waitFor(login::isFinishing);
        // The index screen only shows the new user after a pause and resume.
        index.pause().resume();

        assertEquals(View.GONE, activity.findViewById(R.id.center_login).getVisibility());
        assertEquals("白银会员", ((TextView) activity.findViewById(R.id.center_rank)).getText().toString());
        assertEquals(false, ((TextView) activity.findViewById(R.id.center_nickname)).getText().toString().isEmpty());
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        logIn();
        IndexActivity activity = centre().get();
        int[] ids = {R.id.center_balance, R.id.center_member, R.id.center_info, R.id.center_setting, R.id.center_order_unship};
        Class[] screens = {UserBalanceActivity.class, MemberActivity.class, UserSettingActivity.class, SettingActivity.class, OrderActivity.class};
        Intent next = null;
        // ids[i] pairs with screens[i]; getNextStartedActivity consumes each intent, so every
        // check sees only the click just made.
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // Only the last intent, the unshipped-orders entry, is checked for its "position" extra.
        assertEquals(2, next.getIntExtra("position", -1));
    }
}
