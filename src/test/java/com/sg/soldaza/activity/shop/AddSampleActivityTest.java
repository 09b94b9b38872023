/*
 * Covers the company info form (AddSampleActivity) opened from the user settings, including its
 * region pick through ProvinceSelectActivity, saving and reloading, and field checks. It also
 * covers a sample requested from a goods page, which must appear in SampLeList under its 审核中 tab.
 * Other tests cover failed, refused and token-refused submissions, a failed list load, adapter row
 * reuse, and a tab switched while the list is loading. The helpers openCompany, fill and
 * underReview are shared by the tests.
 */
package com.sg.soldaza.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.center.UserSettingActivity;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.ProvinceSelectActivity;
import com.sg.soldaza.common.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class AddSampleActivityTest extends AppTestBase {

    @Test
    public void companyInfoWithARegionPickedIsSavedAndLoadedAgain() throws Exception {
        logIn();
        Robolectric.buildActivity(IndexActivity.class).setup(); // first start: stores the region list
        AddSampleActivity company = openCompany();
        click(company.findViewById(R.id.add_location));
        // The region screen is started for a result. Its intent is kept both to build that screen
        // and to hand its result back below.
        Intent pick = shadowOf(company).getNextStartedActivityForResult().intent;
        ProvinceSelectActivity regions = Robolectric.buildActivity(ProvinceSelectActivity.class, pick).setup().get();
        ListView list = (ListView) regions.findViewById(R.id.province_list);
        // Each click replaces the list with the next level, so the search for every name restarts
        // from row 0.
        for (String name : new String[]{"浙江", "杭州", "上城区"}) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) {
                    // performItemClick takes no view here, only the position and an id equal to
                    // it.
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        // Picking the third level finishes the region screen with its result.
        assertTrue(regions.isFinishing());
        shadowOf(company).receiveResult(pick, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());

        // A name unique to this run makes the reload check prove that this save was stored, not an
        // earlier one.
        String name = "测试酒店" + System.nanoTime();
        fill(company, name, "300", "湖滨路1号");
        waitFor(company::isFinishing);
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());
        // The form reports a saved company to its caller with the RESPONSE_ADDCOMPANY result code.
        assertEquals(Constant.RESPONSE_ADDCOMPANY, shadowOf(company).getResultCode());

        // A new form opened the same way must load the saved name and the three region names
        // joined by spaces.
        AddSampleActivity again = openCompany();
        assertEquals(name, ((EditText) again.findViewById(R.id.add_company_name)).getText().toString());
        assertEquals("浙江 杭州 上城区", ((TextView) again.findViewById(R.id.add_address_location)).getText().toString());
    }

    @Test
    public void aSampleRequestedOnAGoodsPageIsListedUnderReview() throws Exception {
        logIn();
        Robolectric.buildActivity(IndexActivity.class).setup();
        ShopDetailActivity goods = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("goodsid", "112")).setup().get();
        // imageAdd is only shown once the goods page has loaded.
        waitFor(() -> goods.findViewById(R.id.imageAdd).isShown());
        click(goods.findViewById(R.id.imageAdd));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The buy button inside the popup opens the sample form, prefilled with the user's
        // company.
        pop.getContentView().findViewById(R.id.attr_btn_buy).performClick();
        AddSampleActivity sample = Robolectric.buildActivity(AddSampleActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        waitFor(() -> ((EditText) sample.findViewById(R.id.add_company_name)).length() > 0);

        // The toolbar text opens the user's samples. The intent is kept so the list can be built
        // once before the submit and once after it.
        sample.findViewById(R.id.toolbar_head_txt).performClick();
        Intent mine = shadowOf(sample).getNextStartedActivity();
        int before = underReview(mine).getAdapter().getCount();
        click(sample.findViewById(R.id.product_btn_buy));
        waitFor(sample::isFinishing);
        ListView after = underReview(mine);
        // A successful request adds one row at the end, at index before.
        assertEquals(before + 1, after.getAdapter().getCount());
        View last = after.getAdapter().getView(before, null, after);
        assertEquals("酒店洗发水(300瓶)", ((TextView) last.findViewById(R.id.item_shop_title)).getText());
        assertEquals("审核中", ((TextView) last.findViewById(R.id.item_shop_area)).getText());
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        logIn();
        Robolectric.buildActivity(IndexActivity.class).setup();
        AddSampleActivity company = openCompany();
        // Each call empties one field and submits; the toast is read without waiting, so the check
        // happens before any request is sent.
        fill(company, "", "300", "湖滨路1号");
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        fill(company, "某酒店", "", "湖滨路1号");
        assertEquals("请输入每日清洗量", ShadowToast.getTextOfLatestToast());
        fill(company, "某酒店", "300", "");
        assertEquals("请输入公司地址", ShadowToast.getTextOfLatestToast());
        // None of the refused submissions may close the form.
        assertTrue(!company.isFinishing());
    }

    @Test
    public void aSubmissionThatFailsOrIsRefusedSaysSo() throws Exception {
        logIn();
        Robolectric.buildActivity(IndexActivity.class).setup();
        AddSampleActivity company = openCompany();
        StubServer.broken.put("home/sample/addsample", "");
        fill(company, "某酒店", "300", "湖滨路1号");
        waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The same route is overwritten between submits, so one screen meets a failed reply, then
        // status 0 with its msg, then status -1.
        StubServer.broken.put("home/sample/addsample", "{\"status\":0,\"msg\":\"提交失败\"}");
        fill(company, "某酒店", "300", "湖滨路1号");
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.broken.put("home/sample/addsample", "{\"status\":-1,\"msg\":\"请重新登录\"}");
        fill(company, "某酒店", "300", "湖滨路1号");
        // Status -1 closes the form and sends the user to LoginActivity.
        waitFor(company::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(company).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedTokenAsksForALogin() throws Exception {
        // No login here, and the addcompany extra opens the form in company mode with a refused
        // token.
        Constant.TOKEN = "refused";
        AddSampleActivity company = Robolectric.buildActivity(AddSampleActivity.class,
                new Intent().putExtra("addcompany", true)).setup().get();
        waitFor(company::isFinishing);
        assertEquals("用户在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(company).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedSampleListEndsTheSpinnerAndSaysSo() throws Exception {
        logIn();
        StubServer.broken.put("home/sample/getsamplelist", "");
        SampLeList samples = Robolectric.buildActivity(SampLeList.class).setup().get();
        waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed list load must also stop the PullRefreshLayout spinner.
        assertFalse(((PullRefreshLayout) samples.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void aReusedRowShowsNoStatusForAnUnknownOne() throws Exception {
        logIn();
        // Two samples, with status "1" and status "4".
        StubServer.broken.put("home/sample/getsamplelist", "{\"status\":1,\"sampleList\":["
                + "{\"goods_name\":\"甲\",\"status\":\"1\"},{\"goods_name\":\"乙\",\"status\":\"4\"}]}");
        SampLeList samples = Robolectric.buildActivity(SampLeList.class).setup().get();
        ListView list = (ListView) samples.findViewById(R.id.pull_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 is reused as the convert view for row 1. Status "4" must clear the text set for
        // row 0 rather than keep it.
        row = list.getAdapter().getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.item_shop_area)).getText().toString());
    }

    @Test
    public void aTabTappedWhileTheListLoadsShowsOnlyItsSamples() throws Exception {
        logIn();
        SampLeList samples;
        synchronized (StubServer.class) { // the server answers once both tabs are asked for
            samples = Robolectric.buildActivity(SampLeList.class).setup().get();
            samples.findViewById(R.id.line_sort).performClick(); // 已发货
        }
        PullRefreshLayout refresh = (PullRefreshLayout) samples.findViewById(R.id.swipeRefreshLayout);
        // The spinner stops after the selected tab's reply. The loop below then runs the looper
        // for 500 ms more of wall time.
        waitFor(() -> !refresh.isRefreshing());
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) {
            waitFor(() -> true); // lets a late reply of the first tab arrive
        }
        ListView list = (ListView) samples.findViewById(R.id.pull_list);
        // Only one row, showing 已发货, may remain; a late reply for the first tab must not have
        // replaced or added to it.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("已发货", ((TextView) row.findViewById(R.id.item_shop_area)).getText());
    }

    /** The company info, from the profile's entry. */
    static AddSampleActivity openCompany() throws Exception {
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(setting.findViewById(R.id.usercenter_company_manager));
        AddSampleActivity company = Robolectric.buildActivity(AddSampleActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // Waits until the name field is prefilled, so the form has loaded before callers read or
        // edit it.
        waitFor(() -> ((EditText) company.findViewById(R.id.add_company_name)).length() > 0);
        return company;
    }

    static void fill(AddSampleActivity company, String name, String scale, String address) {
        ((EditText) company.findViewById(R.id.add_company_name)).setText(name);
        ((EditText) company.findViewById(R.id.add_company_gm)).setText(scale);
        ((EditText) company.findViewById(R.id.add_company_address)).setText(address);
        // Submits without waiting, so each caller waits for the toast or for the form to finish,
        // as it needs.
        click(company.findViewById(R.id.product_btn_buy));
    }

    /** My samples (SampLeList) on its 审核中 tab. */
    static ListView underReview(Intent mine) throws Exception {
        // A fresh screen per call makes each count reflect the server's current list.
        SampLeList samples = Robolectric.buildActivity(SampLeList.class, mine).setup().get();
        PullRefreshLayout refresh = (PullRefreshLayout) samples.findViewById(R.id.swipeRefreshLayout);
        waitFor(() -> !refresh.isRefreshing());
        // Switching tabs starts a new load, so the spinner is awaited again before the list is
        // returned.
        click(samples.findViewById(R.id.line_sx));
        waitFor(() -> !refresh.isRefreshing());
        return (ListView) samples.findViewById(R.id.pull_list);
    }
}
