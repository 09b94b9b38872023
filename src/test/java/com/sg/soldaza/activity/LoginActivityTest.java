/*
 * Checks LoginActivity. A correct login sets the global token, the current user and the stored
 * user's token to the same value. A missing or wrong password leaves the screen open with a toast.
 */
package com.sg.soldaza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.db.UserDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void theRightPasswordLogsInAndKeepsTheUser() throws Exception {
        // Cleared first, so the assertion below proves that logIn set a new token rather than one
        // left over from an earlier test.
        Constant.TOKEN = "";
        logIn();
        assertFalse(Constant.TOKEN.isEmpty());
        assertEquals("soldaza", MyApplication.getInstance().getCurrentUser().getUsername());
        assertEquals(Constant.TOKEN, new UserDao(MyApplication.getInstance()).getUser().getToken());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldStaysWithAMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("soldaza");
        // With the password empty, the refusal comes before any request, so the toast can be read
        // at once; the wrong-password reply needs waitFor.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_password)).setText("654321");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
