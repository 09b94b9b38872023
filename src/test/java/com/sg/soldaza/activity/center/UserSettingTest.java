/*
 * Tests the profile screen: nickname and phone changes, an avatar from the gallery or camera
 * through cropping, and the toasts when input is bad or a request fails. submit() and fillIn()
 * work for any child screen: they build whichever activity was started for a result, type into the
 * given field and press its submit button, and submit() also waits for it to finish and forwards
 * its result. The nickname and phone screens both use the field edit_update_username. Failures are
 * forced through the stub server's broken map, and toasts are reset or compared by text so each
 * wait sees the right one.
 */
package com.sg.soldaza.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.db.UserDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

public class UserSettingTest extends AppTestBase {

    /** Fills the screen that `from` started for a result with `text`, submits it and hands its result back. */
    static void submit(Activity from, int field, String text) throws Exception {
        IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
        Activity child = fillIn(req, field, text);
        // The child finishes only after the server accepts, so its result exists only after this
        // wait.
        waitFor(child::isFinishing);
        shadowOf(from).callOnActivityResult(req.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Opens the screen that req asks for, fills `text` into its field and submits it. */
    static Activity fillIn(IntentForResult req, int field, String text) throws Exception {
        // The class comes from the started intent's component, so one helper serves both the
        // nickname and the phone screen.
        Activity child = Robolectric.buildActivity((Class<Activity>) Class.forName(req.intent.getComponent().getClassName()), req.intent).setup().get();
        ((EditText) child.findViewById(field)).setText(text);
        child.findViewById(R.id.update_sub).performClick();
        return child;
    }

    static UserSettingActivity open() throws Exception {
        logIn();
        return Robolectric.buildActivity(UserSettingActivity.class).setup().get();
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        UserSettingActivity setting = open();
        setting.findViewById(R.id.usercenter_msg_nickname).performClick();
        // A suffix from the clock makes the name differ from the stored one, e.g. a remainder of
        // 123 gives 小索123.
        String name = "小索" + System.nanoTime() % 1000;
        submit(setting, R.id.edit_update_username, name);

        assertEquals(name, ((TextView) setting.findViewById(R.id.usercenter_tv_name)).getText().toString());
        // After a fresh login the user is checked too, not only the text on the screen.
        logIn();
        assertEquals(name, MyApplication.getInstance().getCurrentUser().getNickname());
    }

    @Test
    public void aNewPhoneIsSavedAndShown() throws Exception {
        UserSettingActivity setting = open();
        setting.findViewById(R.id.usercenter_msg_phone).performClick();
        // 10000000 plus a remainder below 90000000 always has eight digits, so the phone has
        // eleven, e.g. remainder 5 gives 13710000005.
        String phone = "137" + (10000000 + System.nanoTime() % 90000000);
        submit(setting, R.id.edit_update_username, phone);

        assertEquals(phone, ((TextView) setting.findViewById(R.id.usercenter_tv_phone)).getText().toString());
        logIn();
        assertEquals(phone, MyApplication.getInstance().getCurrentUser().getMobilephone());
    }

    @Test
    public void anEmptyNicknameOrABadPhoneIsRefused() throws Exception {
        logIn();
        UpdateUsername name = Robolectric.buildActivity(UpdateUsername.class).setup().get();
        ((EditText) name.findViewById(R.id.edit_update_username)).setText(" ");
        name.findViewById(R.id.update_sub).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

        UpdatePhone phone = Robolectric.buildActivity(UpdatePhone.class).setup().get();
        ((EditText) phone.findViewById(R.id.edit_update_username)).setText("2380000000");
        phone.findViewById(R.id.update_sub).performClick();
        assertEquals("联系方式格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(!name.isFinishing() && !phone.isFinishing());
    }

    @Test
    public void anAvatarFromTheGalleryIsUploaded() throws Exception {
        UserSettingActivity setting = open();
        // With the permission granted the picture chooser opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // the user allowed it
        setting.findViewById(R.id.usercenter_msg_pic).performClick();
        // Item 1 is the gallery, as the ACTION_PICK check below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the pick makes the screen start the crop, read next.
        shadowOf(setting).callOnActivityResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(setting).getNextStartedActivityForResult();
        shadowOf(setting).callOnActivityResult(crop.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

        // The upload is asynchronous; the avatar path from the server marks its end, and the
        // stored user must hold the same path.
        waitFor(() -> MyApplication.getInstance().getCurrentUser().getAvatar().startsWith("Public/Uploads/avatar/1_"));
        assertEquals(MyApplication.getInstance().getCurrentUser().getAvatar(), new UserDao(setting).getUser().getAvatar());
    }

    @Test
    public void aNicknameOrPhoneChangeThatFailsSaysSo() throws Exception {
        UserSettingActivity setting = open();
        StubServer.broken.put("home/user/updatenickname", "");
        StubServer.broken.put("home/user/updatemobilephone", "");
        for (int entry : new int[]{R.id.usercenter_msg_nickname, R.id.usercenter_msg_phone}) {
            // Cleared per entry so the wait below can't be satisfied by the previous entry's
            // toast.
            ShadowToast.reset();
            setting.findViewById(entry).performClick();
            // fillIn rather than submit because a failed change leaves the child open; one value
            // suits both fields, being non-empty and a valid phone.
            fillIn(shadowOf(setting).getNextStartedActivityForResult(), R.id.edit_update_username, "13700000000");
            waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aCancelledPhotoIsNotCropped() throws Exception {
        UserSettingActivity setting = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setting.findViewById(R.id.usercenter_msg_pic).performClick();
        // Item 0 is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        IntentForResult camera = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // mounted after the camera opened: here none starts to fill a file
        shadowOf(setting).callOnActivityResult(camera.requestCode, Activity.RESULT_CANCELED, null);
        // A cancelled capture must not start a crop.
        assertNull(shadowOf(setting).getNextStartedActivityForResult());
    }

    /** A cropped picture that can't be written, whose upload fails, or that the server refuses ends the wait and says so. */
    @Test
    public void anAvatarThatCannotBeWrittenOrSentSaysSo() throws Exception {
        UserSettingActivity setting = open();
        // The place where the cropped picture is written.
        File avatar = new File(Environment.getExternalStorageDirectory(), "touxiang.jpg");
        assertTrue(avatar.mkdirs()); // a folder in the picture's place: it can't be written
        // Writing fails synchronously, so the toast is read without waiting.
        cropped(setting);
        assertEquals("操作失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Removing the folder lets the later rounds write the picture and reach the upload.
        assertTrue(avatar.delete());

        StubServer.broken.put("home/user/updateavatar", "");
        cropped(setting);
        waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A reply with status -1 makes the screen show the server's own message.
        StubServer.broken.put("home/user/updateavatar", "{\"status\":-1,\"msg\":\"请重新登录\"}");
        cropped(setting);
        waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static void cropped(UserSettingActivity setting) {
        shadowOf(setting).callOnActivityResult(3, Activity.RESULT_OK, // the crop's reply
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }
}
