/*
 * Shows a share screen with an ad banner, a switchable image, and a WeChat share sheet, all driven
 * by one server response. onCreateView starts an asynchronous request, and only its onResponse
 * stores shareGson and calls initview to fill the banner, the ewm image and the segment control.
 * share() builds share parameters from the same shareGson and offers two targets in an action
 * sheet; it does nothing while the response is missing. Banner taps go to adOnclick, which opens a
 * screen chosen by the ad's link type.
 */
package com.sg.soldaza.activity.share;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.AdDetailActivity;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.MyCzZfActivity;
import com.sg.soldaza.activity.shop.ShopDetailActivity;
import com.sg.soldaza.activity.shop.ShopListActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.banner.ImageHolder;
import com.sg.soldaza.common.domain.AdItem;
import com.sg.soldaza.common.domain.ShareCallBack;
import com.sg.soldaza.common.domain.ShareGson;
import com.sg.soldaza.common.util.SizeUtil;
import com.sg.soldaza.common.view.ActionSheet;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 分享
 */

public class ShareFragment extends Fragment {
    /**
     * Selects which of the two response images is shown in ewm.
     */
    @BindView(R.id.segment_control)
    SegmentControl segmentControl;
    @BindView(R.id.ewm)
    ImageView ewm;
    /**
     * Replaced on each share-sheet choice with the platform the user picked.
     */
    Platform share;
    /**
     * Built in share() and read later by the action-sheet listener when a button is pressed.
     */
    Platform.ShareParams sp;
    /**
     * Null until getData's onResponse; share() checks for this, while initview relies on it being
     * set already.
     */
    ShareGson shareGson;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.share_index,null);
        ButterKnife.bind(this,view);
       // The request is asynchronous, so the view is returned empty and filled later by initview.
       getData();
        return  view;
    }

    /**
     * Only called from onResponse, after shareGson has been assigned.
     */
    private  void initview(){
        // The banner's width is Constant.width minus SizeUtil.dip2px(getActivity(), 50), and its
        // height is half of that by integer division, so a width of 931 gives a height of 465.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constant.width - SizeUtil.dip2px(getActivity(),50),(Constant.width - SizeUtil.dip2px(getActivity(),50))/2);
        convenientBanner.setLayoutParams(params);
        convenientBanner.setPages(
                new CBViewHolderCreator<ImageHolder>() {
                    @Override
                    public ImageHolder createHolder() {
                        return new ImageHolder();
                    }
                }, shareGson.getResult().getAd())
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Pages turn every 3000 ms; with exactly one ad, turning is stopped again so the single
        // page stays still.
        convenientBanner.startTurning(3000);
        if(shareGson.getResult().getAd().size()==1){
            convenientBanner.stopTurning();

        }
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same ad list that was passed to setPages.
                adOnclick(shareGson.getResult().getAd().get(position));
            }
        });
        // The appurl image is loaded first, matching segment 0 being the initial choice.
        Picasso.with(getActivity()).load(Url.IMAGEIP + shareGson.getResult().getAppurl()).into(ewm);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Index 0 shows the appurl image and 1 the shareurl image; any other index leaves
                // ewm unchanged.
                switch (index) {
                    case 0:
                        Picasso.with(getActivity()).load(Url.IMAGEIP + shareGson.getResult().getAppurl()).into(ewm);
                        break;
                    case 1:
                        Picasso.with(getActivity()).load(Url.IMAGEIP + shareGson.getResult().getShareurl()).into(ewm);
                        break;
                }
            }
        });
    }
    /**
     * Called from outside this class; it has no effect until the share data has arrived.
     */
    public void share(){
        if (shareGson != null) {
            sp = new Platform.ShareParams();
            sp.setTitle(shareGson.getResult().getSharetitle());
            sp.setUrl(shareGson.getResult().getTweets());
            sp.setComment(shareGson.getResult().getContent());
            // The share thumbnail always comes from the app's own icon resource, not from the
            // server.
            sp.setImageData(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon));
            sp.setShareType(Platform.SHARE_WEBPAGE);
            ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("分享到微信好友", "分享到朋友圈").setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    // The index follows the order of the button titles: 0 is the first (WeChat
                    // friends), 1 the second (Moments).
                    switch (index) {
                        case 0:
                            share = ShareSDK.getPlatform(Wechat.NAME);
                            share.share(sp);
                            break;
                        case 1:
                            share = ShareSDK.getPlatform(WechatMoments.NAME);
                            share.share(sp);
                            break;

                    }
                }
            }).show();

        }
    }
    /**
     * Posts with the current token in a header; the token may be empty if the user is not logged
     * in.
     */
    private  void  getData(){
        OkHttpUtils
                .post()
                .addHeader("token", Constant.TOKEN)
                .url(Url.IP + Url.SHARE)
                .build()
                .execute(new ShareCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The fragment may already be detached when the callback runs;
                        // getActivity() is then null, so all UI work is skipped.
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity().getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(ShareGson response) {
                        if (getActivity() == null) return;
                        // Stored before initview because initview and the listeners it installs
                        // read shareGson.
                        shareGson=response;
                        initview();

                    }
                });
    }
    /**
     * 广告点击
     *
     * @param item
     */
    private void adOnclick(AdItem item) {
        Bundle bundle = new Bundle();
        // Link types 0 to 3 each open a different screen; any other value does nothing. Type 0
        // passes the ad description, 1 passes attrid as the int "cateid", and 2 passes attrid as
        // the string "goodsid", so attrid 42 becomes "42".
        switch (item.getLinktype()) {
            case 0:
                bundle.putString("des", item.getAddesc());
                startActivity(new Intent(getActivity(), AdDetailActivity.class).putExtras(bundle));
                break;
            case 1:
                bundle.putInt("cateid", item.getAttrid());
                startActivity(new Intent(getActivity(), ShopListActivity.class).putExtras(bundle));
                break;
            case 2:
                bundle.putString("goodsid", item.getAttrid() + "");
                startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtras(bundle));
                break;
            case 3:
                // An empty token is taken to mean not logged in: ISLOGIN is set and the login
                // screen opens instead of MyCzZfActivity.
                if (Constant.TOKEN.equals("")) {
                    Constant.ISLOGIN = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    bundle.putInt("id", item.getAttrid());
                    startActivity(new Intent(getActivity(), MyCzZfActivity.class).putExtras(bundle));
                }
                break;
        }
    }

}
