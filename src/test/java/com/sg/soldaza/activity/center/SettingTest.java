/*
 * Exercises the settings screen: the update check and the download it offers, the about list, and
 * logout. checkUpdate() clicks the update entry and waits until the dialog leaves its progress
 * state, meaning the server has answered. The download service is built and started by hand from
 * the intent the screen started, and the install intent it starts is read from the application.
 * Logout is checked against the global token, the application's user and the stored user.
 */
package com.sg.soldaza.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.db.UserDao;
import com.sg.soldaza.common.update.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.pedant.SweetAlert.SweetAlertDialog;

import stubserver.StubServer;

public class SettingTest extends AppTestBase {

    static SettingActivity checkUpdate() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_update).performClick();
        // The dialog starts as progress and switches type once the version reply arrives.
        waitFor(() -> setting.dialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE);
        return setting;
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        SettingActivity setting = checkUpdate();
        // The installed version is 1.0 while the stub offers 1.1.0, so an update is offered.
        assertEquals("当前版本为:1.0", ((TextView) setting.findViewById(R.id.setting_version)).getText().toString());
        assertEquals("最新版本,1.1.0", setting.dialog.getTitleText());
        setting.dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();

        // Confirming starts the download service; Robolectric records the start without running
        // it, hence the manual build below.
        Intent download = shadowOf(setting).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Flags 0 and start id 1, as for a single plain start.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The service starts the install screen from the application once the file is written, so
        // this waits for that start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(setting.getExternalFilesDir(null), "update.apk").length() > 0);
    }

    @Test
    public void aCurrentVersionGetsNoOffer() throws Exception {
        // Sets the installed version code to 2; with that the check is expected to report no
        // update.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.sg.soldaza").versionCode = 2;
        assertEquals("没有更新", checkUpdate().dialog.getTitleText());
    }

    @Test
    public void aFailedCheckEndsTheWaitAndSaysSo() throws Exception {
        StubServer.broken.put("home/androidversion/ancheckupdate", "");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_update).performClick();
        // Any toast means the failed check has been handled.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.dialog.isShowing());
    }

    @Test
    public void aboutUsListsTheCompany() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_sos).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ListView) about.findViewById(R.id.about_us_list)).getAdapter().getCount());
    }

    @Test
    public void logoutForgetsTheUserAndReturnsHome() throws Exception {
        logIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout is expected to clear everything synchronously; only the finish is awaited.
        setting.findViewById(R.id.setting_quite).performClick();

        assertEquals("", Constant.TOKEN);
        assertNull(MyApplication.getInstance().getCurrentUser());
        assertNull(new UserDao(setting).getUser());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(IndexActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        waitFor(setting::isFinishing);
    }
}
