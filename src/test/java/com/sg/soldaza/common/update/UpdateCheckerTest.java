/*
 * Checks the update check that IndexActivity runs at start against StubServer. A newer version is
 * offered in a dialog whose positive button starts DownloadService for its apk. An app whose
 * versionCode is already current gets a toast and no offer, and an unreadable answer gets the
 * error toast. While the check runs, a ProgressDialog is the latest dialog, which the first two
 * tests use to tell whether an offer appeared.
 */
package com.sg.soldaza.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class UpdateCheckerTest extends AppTestBase {

    @Test
    public void theAppOffersANewerVersionAtStart() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The ProgressDialog shown during the check stays the latest dialog until the offer
        // replaces it.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("最新版本,1.1.0", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The service may start some time after the click, so the test peeks until it is present
        // and only then takes it.
        waitFor(() -> shadowOf(index).peekNextStartedService() != null);

        Intent download = shadowOf(index).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").endsWith("soldaza-1.1.0.apk"));
    }

    @Test
    public void aCurrentAppIsNotOfferedTheSameVersion() throws Exception {
        // Raising the installed versionCode to 2 means the server's version is not newer, so no
        // offer follows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.sg.soldaza").versionCode = 2;
        Robolectric.buildActivity(IndexActivity.class).setup();
        waitFor(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The ProgressDialog is still the latest dialog, which shows that no offer was made.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void anAnswerThatCannotBeReadIsToldAsAFailedCheck() throws Exception {
        // The answer for this path is replaced by a body the check cannot parse, so it fails.
        StubServer.broken.put("home/androidversion/ancheckupdate", "<html>");
        Robolectric.buildActivity(IndexActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
