/*
 * Drives the address screens under Robolectric against the stub server: reaching the list through
 * the centre and the user settings, adding, editing and deleting an address, and the toasts for
 * bad input and failed requests. Each helper builds the next activity from the intent the previous
 * one started. Results go back to the caller by hand through callOnActivityResult. The server's
 * address list is shared across tests, so counts are taken relative to a value read at the start
 * of each test rather than fixed numbers. waitFor polls until the asynchronous requests have shown
 * their outcome.
 */
package com.sg.soldaza.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.activity.ProvinceSelectActivity;
import com.sg.soldaza.common.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import stubserver.StubServer;

public class AddressTest extends AppTestBase {

    /** The address list, reached from the centre through 个人资料 and 收货地址, once loaded. */
    static MyAddressActivity addresses() throws Exception {
        logIn();
        IndexActivity index = CenterTest.centre().get();
        index.findViewById(R.id.center_info).performClick();
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.usercenter_msg_city).performClick();
        // Each hop builds the next screen from the intent the previous click started, so the list
        // receives whatever extras the settings screen passed.
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        // The list loads from the server; until the loading dialog closes the adapter may not hold
        // the server's rows yet.
        waitFor(() -> !list.loadingDialog.isShowing());
        return list;
    }

    /** Fills the address form that `list` opened, picking 广东 广州 天河区, saves it and hands the result back. */
    static void save(MyAddressActivity list, String consignee) throws Exception {
        // Takes the pending for-result start, so the caller must have clicked add or edit just
        // before; with none pending this is null and the next line fails.
        IntentForResult req = shadowOf(list).getNextStartedActivityForResult();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, req.intent).setup().get();
        ((EditText) form.findViewById(R.id.add_address_name)).setText(consignee);
        ((EditText) form.findViewById(R.id.add_address_phone)).setText("13600000001");
        ((EditText) form.findViewById(R.id.add_address_xx)).setText("体育西路1号");
        // The add button starts the form without extras and needs a region picked; an edit intent
        // carries extras, and the test relies on the form already having the region, so the picker
        // is skipped.
        if (req.intent.getExtras() == null) {
            form.findViewById(R.id.add_location).performClick();
            IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            ProvinceSelectActivity regions = Robolectric.buildActivity(ProvinceSelectActivity.class, pick.intent).setup().get();
            // Three clicks on the first row walk province, city and district; the list view is
            // looked up again on each pass as its content changes per level, ending at 广东 广州 天河区
            // as checked below.
            for (int i = 0; i < 3; i++) {
                ListView names = (ListView) regions.findViewById(R.id.province_list);
                names.performItemClick(null, 0, 0);
            }
            // The picker's reply is forwarded by hand so the form fills its location field.
            shadowOf(form).callOnActivityResult(pick.requestCode, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
            assertEquals("广东 广州 天河区", ((TextView) form.findViewById(R.id.add_address_location)).getText().toString());
        }
        form.findViewById(R.id.product_btn_buy).performClick();
        // Saving is asynchronous; the dialog turns to the success type once the server accepts,
        // and confirming it lets the form set the result that is then forwarded to the list so it
        // updates.
        waitFor(() -> form.sweetAlertDialog.getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        form.sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        shadowOf(list).callOnActivityResult(req.requestCode, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    static String consignee(MyAddressActivity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.address_item_name)).getText().toString();
    }

    static int count(MyAddressActivity list) {
        return ((ListView) list.findViewById(R.id.my_address_list)).getAdapter().getCount();
    }

    /**
     * Builds a fresh row view from the adapter instead of reading the ListView's children, so it
     * works before any layout pass; clicks on its buttons reach the listeners the adapter
     * attached.
     */
    static View row(MyAddressActivity list, int position) {
        ListView view = (ListView) list.findViewById(R.id.my_address_list);
        return view.getAdapter().getView(position, null, view);
    }

    @Test
    public void anAddressIsAddedToTheListAndDeleted() throws Exception {
        MyAddressActivity list = addresses();
        // Relative count, because earlier tests may have left addresses on the server.
        int before = count(list);
        list.findViewById(R.id.sub).performClick();
        // Suffixing the count makes the consignee differ between runs, e.g. with 3 rows the name
        // ends in 3.
        save(list, "王五" + before);

        assertEquals("王五" + before, consignee(list, 0));
        // A newly opened list proves the server stored the address, not just the in-memory list.
        assertEquals(before + 1, count(addresses()));
        row(list, 0).findViewById(R.id.address_del).performClick();
        // Deletion is asynchronous; the success toast marks when the count can be checked.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, count(list));
        assertEquals(before, count(addresses()));
    }

    @Test
    public void anAddressIsEdited() throws Exception {
        MyAddressActivity list = addresses();
        list.findViewById(R.id.sub).performClick();
        save(list, "赵六");
        // The edit button starts the form with extras, so save() skips the region picker.
        row(list, 0).findViewById(R.id.address_update).performClick();
        save(list, "赵六改");

        assertEquals("赵六改", consignee(list, 0));
        MyAddressActivity again = addresses();
        // The edited list shows the change first, while a freshly loaded list is expected to hold
        // it in its last row.
        assertEquals("赵六改", consignee(again, count(again) - 1));
    }

    @Test
    public void anAddressNeedsAGoodPhoneAndARegion() throws Exception {
        logIn();
        // Built without an intent, so the form has no region chosen.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.add_address_name)).setText("王五");
        ((EditText) form.findViewById(R.id.add_address_phone)).setText("1360000000");
        ((EditText) form.findViewById(R.id.add_address_xx)).setText("体育西路1号");
        // The phone above has ten digits, one short of the eleven the next step uses, and is
        // refused before any region check.
        form.findViewById(R.id.product_btn_buy).performClick();
        waitFor(() -> "联系方式格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) form.findViewById(R.id.add_address_phone)).setText("13600000001");
        form.findViewById(R.id.product_btn_buy).performClick();
        waitFor(() -> "请选择所在地区s".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, form.isFinishing());
    }

    @Test
    public void aFailedOrRefusedSaveEndsTheWaitAndSaysSo() throws Exception {
        logIn();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.add_address_name)).setText("王五");
        ((EditText) form.findViewById(R.id.add_address_phone)).setText("13600000001");
        ((EditText) form.findViewById(R.id.add_address_xx)).setText("体育西路1号");
        // A province-only region is fed straight into the form, bypassing the picker.
        shadowOf(form).callOnActivityResult(Constant.REQUEST_UPDATENAME, Constant.RESPONSED_ADDRESS,
                new Intent().putExtra("name", "广东").putExtra("pid", 2)); // a province alone, which the server refuses
        // An empty body registered for this path makes the stub's reply fail, which the form
        // reports as a network error.
        StubServer.broken.put("home/usercenter/addnewuseraddress", "");
        click(form.findViewById(R.id.product_btn_buy));
        waitFor(() -> !form.sweetAlertDialog.isShowing());
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());

        // With the stub answering again, the server refuses the province-only region and the form
        // shows that as a toast.
        StubServer.broken.clear();
        click(form.findViewById(R.id.product_btn_buy));
        waitFor(() -> "请选择所在地区".equals(ShadowToast.getTextOfLatestToast()));
        // The waiting dialog is closed on a refusal as well as on a failure.
        assertFalse(form.sweetAlertDialog.isShowing());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aFailedListOrDeleteSaysSo() throws Exception {
        logIn();
        StubServer.broken.put("home/usercenter/getuseraddresslist", "");
        Robolectric.buildActivity(MyAddressActivity.class).setup();
        // Exactly one toast: the failed list load shows nothing else.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());

        StubServer.broken.clear();
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        waitFor(() -> !list.loadingDialog.isShowing());
        int before = count(list);
        StubServer.broken.put("home/usercenter/deleteuseraddress", "");
        row(list, 0).findViewById(R.id.address_del).performClick();
        // The second toast is the delete's; the first is still the earlier list failure.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络错误,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count(list));
    }

    @Test
    public void aLongPressOnARowOpensTheEditMenuAndSaysItTookThePress() throws Exception {
        logIn();
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.my_address_list);
        // A long press needs a real laid-out row, unlike row(), so this waits for the ListView's
        // children.
        waitFor(() -> rows.getChildCount() > 0);
        assertTrue(rows.getChildAt(0).performLongClick()); // the list's long-click listener took it
        // Runs pending main-thread work so the action sheet's fragment transaction is committed
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("actionSheet"));
    }
}
