/*
 * Exercises the share tab of IndexActivity: its QR image and banner ads, the share action sheet
 * that hands content to the ShareSDK Wechat and WechatMoments platforms, and that sheet surviving
 * a recreate. It also covers a failed share request and a reply that arrives after the home screen
 * is destroyed. waitForImage advances the main looper clock, because the image only appears after
 * Picasso delivers it.
 */
package com.sg.soldaza.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.AdDetailActivity;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.common.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import stubserver.StubServer;

public class ShareFragmentTest extends AppTestBase {

    @Test
    public void theShareTabShowsTheQrCodeAndItsAds() throws Exception {
        // No token is set, which is what makes one of the ads open LoginActivity instead of its
        // detail.
        Constant.TOKEN = "";
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tab_share).performClick();
        // The tab switch is a fragment transaction. Running it now makes the fragment tagged tab2
        // and its view exist before they are looked up.
        index.getSupportFragmentManager().executePendingTransactions();
        View tab = index.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        ImageView qr = (ImageView) tab.findViewById(R.id.ewm);
        waitForImage(qr);
        assertEquals(View.VISIBLE, index.findViewById(R.id.index_share).getVisibility());

        ViewGroup banner = (ViewGroup) tab.findViewById(R.id.convenientBanner);
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount()); // one indicator dot per share ad
        // Child 0 of the banner holds the ad pages, and child 1 holds the indicator dots counted
        // above.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        ArrayList<String> opened = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent next;
            // All intents each page click started are drained, so none are left over and credited
            // to the next page. contains below makes the order of the ads irrelevant.
            while ((next = shadowOf(index).getNextStartedActivity()) != null) {
                opened.add(next.getComponent().getClassName() + " " + next.getStringExtra("des"));
            }
        }
        assertTrue(opened.contains(AdDetailActivity.class.getName() + " <p>邀请好友注册,双方各得优惠券</p>"));
        assertTrue(opened.contains(LoginActivity.class.getName() + " null")); // the recharge ad needs a login
    }

    @Test
    public void theShareActionSharesToWechatFriendsAndMomentsThroughShareSdk() throws Exception {
        // Clearing lastShared on both platforms keeps a share from an earlier test from satisfying
        // the asserts below.
        ShareSDK.getPlatform(Wechat.NAME).lastShared = null;
        ShareSDK.getPlatform(WechatMoments.NAME).lastShared = null;
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("position", 2)).setup().get();
        ShareFragment share = (ShareFragment) index.getSupportFragmentManager().findFragmentByTag("tab2");
        waitForImage((ImageView) share.getView().findViewById(R.id.ewm));

        // Each pass opens the sheet, finds its button by visible text and taps it. The pending
        // transactions are run after each step so the sheet is shown, and then gone, before the
        // next pass opens it again.
        for (String target : new String[]{"分享到微信好友", "分享到朋友圈"}) {
            index.findViewById(R.id.index_share).performClick();
            index.getSupportFragmentManager().executePendingTransactions();
            ArrayList<View> found = new ArrayList<>();
            index.getWindow().getDecorView().findViewsWithText(found, target, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            index.getSupportFragmentManager().executePendingTransactions();
        }
        assertNotNull(ShareSDK.getPlatform(Wechat.NAME).lastShared);
        assertNotNull(ShareSDK.getPlatform(WechatMoments.NAME).lastShared);
        // After both shares the sheet tagged actionSheet must have been removed.
        assertNull(index.getSupportFragmentManager().findFragmentByTag("actionSheet"));
    }

    @Test
    public void theShareSheetCanBeCancelledAfterTheScreenIsRecreated() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("position", 2)).setup();
        ShareFragment share = (ShareFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab2");
        waitForImage((ImageView) share.getView().findViewById(R.id.ewm));
        controller.get().findViewById(R.id.index_share).performClick();
        controller.get().getSupportFragmentManager().executePendingTransactions();

        // The sheet is still open when the activity is recreated, so the restored sheet must work
        // with the new activity.
        IndexActivity index = controller.recreate().get();
        index.getSupportFragmentManager().executePendingTransactions();
        ArrayList<View> found = new ArrayList<>();
        // The cancel button is found by its 取消 text in the new window, and tapping it must remove
        // the restored sheet.
        index.getWindow().getDecorView().findViewsWithText(found, "取消", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        index.getSupportFragmentManager().executePendingTransactions();
        assertNull(index.getSupportFragmentManager().findFragmentByTag("actionSheet"));
    }

    @Test
    public void aFailedShareRequestSaysSo() throws Exception {
        StubServer.broken.put("home/index/indexshare", "");
        Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("position", 2)).setup();
        // Opening directly on the share tab is enough to trigger the broken indexshare request.
        waitFor(() -> "网络错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aShareReplyAfterTheHomeIsGoneIsDropped() throws Exception {
        // This screen opens on its default tab, so the share tab's request is only sent by the tap
        // below.
        ActivityController<IndexActivity> gone = Robolectric.buildActivity(IndexActivity.class).setup();
        gone.get().findViewById(R.id.tab_share).performClick();
        gone.get().getSupportFragmentManager().executePendingTransactions(); // the tab asks for its data
        gone.destroy(); // and the user leaves before the reply
        IndexActivity again = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("position", 2)).setup().get();
        ShareFragment share = (ShareFragment) again.getSupportFragmentManager().findFragmentByTag("tab2");
        waitForImage((ImageView) share.getView().findViewById(R.id.ewm)); // the gone one's reply came first
    }

    /** Picasso hands its results over in batches, 200 ms apart on the clock that the main looper moves. */
    static void waitForImage(ImageView image) throws Exception {
        waitFor(() -> {
            // Each poll moves the main looper clock 100 ms, so every second poll crosses one 200
            // ms batch interval.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });
    }
}
