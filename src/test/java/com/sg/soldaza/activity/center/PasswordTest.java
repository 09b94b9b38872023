/*
 * Covers the password change screen, reached from settings through the safety screen.
 * passwordScreen() returns the intent rather than an activity so that change() can build a fresh
 * screen per attempt. The account is shared, so the successful test restores the old password.
 * Local checks such as an empty old password or mismatched new ones toast at once, while a wrong
 * old password and failures need the server and are awaited.
 */
package com.sg.soldaza.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class PasswordTest extends AppTestBase {

    /** 设置 → 账户安全 → 修改密码. */
    static Intent passwordScreen() throws Exception {
        logIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_msgnotice).performClick();
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        safe.findViewById(R.id.safe_pwd).performClick();
        return shadowOf(safe).getNextStartedActivity();
    }

    /**
     * Fills old, new and repeated password and submits; the caller decides whether to wait for the
     * result.
     */
    static UpdatepwdActivity change(Intent screen, String old, String pwd, String again) {
        UpdatepwdActivity activity = Robolectric.buildActivity(UpdatepwdActivity.class, screen).setup().get();
        ((EditText) activity.findViewById(R.id.edit_update_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.edit_update_pwd2)).setText(pwd);
        ((EditText) activity.findViewById(R.id.edit_update_pwd3)).setText(again);
        activity.findViewById(R.id.update_sub).performClick();
        return activity;
    }

    /** The account is shared by every test in the JVM: the new password is changed back, which also proves it took. */
    @Test
    public void thePasswordIsChangedAndBack() throws Exception {
        Intent screen = passwordScreen();
        UpdatepwdActivity first = change(screen, "123456", "654321", "654321");
        waitFor(first::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Changing back can only succeed if the server accepted the new password, which proves the
        // first change.
        UpdatepwdActivity back = change(screen, "654321", "123456", "123456");
        waitFor(back::isFinishing);
        logIn();
    }

    @Test
    public void aWrongOldPasswordAnEmptyOneOrTwoDifferentNewOnesAreRefused() throws Exception {
        Intent screen = passwordScreen();
        // The empty old password and the mismatch are refused without a request, so their toasts
        // are read right away.
        assertFalse(change(screen, "", "654321", "654321").isFinishing());
        assertEquals("原始密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(change(screen, "123456", "654321", "654322").isFinishing());
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Only the server knows the old password is wrong, so this toast is awaited.
        UpdatepwdActivity wrong = change(screen, "000000", "654321", "654321");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void aChangeThatFailsSaysSo() throws Exception {
        Intent screen = passwordScreen();
        // An empty stub reply for this path makes the request fail.
        StubServer.broken.put("home/user/updatepwd", "");
        UpdatepwdActivity activity = change(screen, "123456", "654321", "654321");
        waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
