/*
 * Member centre. It shows the current user's avatar and name and describes the four membership
 * ranks. onCreate takes the user's level, then getData posts the token to fetch the rank list.
 * When the response succeeds it shows the user's own rank. Tapping one of the four rank rows
 * switches the indicator, the title, price and description, and the grid adapter's mode. Taps are
 * ignored until the rank list has arrived.
 */
package com.sg.soldaza.activity.center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.MemberSelectAdapter;
import com.sg.soldaza.common.domain.MemberCallBack;
import com.sg.soldaza.common.domain.MemberGson;
import com.sg.soldaza.common.domain.User;
import com.sg.soldaza.common.view.CircleImageView;
import com.sg.soldaza.common.view.MyGridView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 会员中心:普通/白银/黄金/钻石
 */
public class MemberActivity extends BaseActivity {

    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.memeber_relpt)
    RelativeLayout memeberRelpt;
    @BindView(R.id.memeber_imgpt)
    ImageView memeberImgpt;
    @BindView(R.id.memeber_sanjpt)
    ImageView memeberSanjpt;
    @BindView(R.id.memeber_relby)
    RelativeLayout memeberRelby;
    @BindView(R.id.memeber_imgby)
    ImageView memeberImgby;
    @BindView(R.id.memeber_sanjby)
    ImageView memeberSanjby;
    @BindView(R.id.memeber_relhj)
    RelativeLayout memeberRelhj;
    @BindView(R.id.memeber_imghj)
    ImageView memeberImghj;
    @BindView(R.id.memeber_sanjhj)
    ImageView memeberSanjhj;
    @BindView(R.id.memeber_relzs)
    RelativeLayout memeberRelzs;
    @BindView(R.id.memeber_imgzs)
    ImageView memeberImgzs;
    @BindView(R.id.memeber_sanjzs)
    ImageView memeberSanjzs;
    @BindView(R.id.cricle_small)
    ImageView smallImg;
    @BindView(R.id.memeber_title)
    TextView memeberTitle;
    @BindView(R.id.index_shop_iconGrid)
    MyGridView indexShopIconGrid;
    @BindView(R.id.memeber_money)
    TextView memeberMoney;
    @BindView(R.id.memeber_des)
    TextView memeberDes;
    @BindView(R.id.content)
    LinearLayout content;
    /**
     * Filled only by a successful response. Its order must match the four rank rows, because
     * select indexes it by row position.
     */
    private List<MemberGson.RankEntity> ranks;
    private MemberSelectAdapter adapter;
    /**
     * Index of the user's own rank, shown first. It stays 0 when no user is logged in.
     */
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member);
        ButterKnife.bind(this);
        setTitle("会员中心");
        MyApplication.getInstance().addActivity(this);
        adapter = new MemberSelectAdapter(this);
        indexShopIconGrid.setAdapter(adapter);
        User user = MyApplication.getInstance().getCurrentUser();
        if (user != null) {
            userName.setText(user.getNickname());
            level = user.getUserlevel();
            // An avatar is loaded only when the path is non-empty. It is appended to the server
            // address, so the value is a relative path.
            if (!"".equals(user.getAvatar())) {
                Picasso.with(this).load(Url.ONLYIP + user.getAvatar()).into(userImage);
            }
        }
        getData();
    }

    private void getData() {
        OkHttpUtils.post().addHeader("token", Constant.TOKEN).url(Url.IP + Url.GETMEMBER).build().execute(new MemberCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // getApplicationContext lets the toast show even if the activity has finished
                // before the reply.
                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(MemberGson response) {
                // Status 1 marks success. Any other status shows the server's message and leaves
                // ranks null, so the rank rows stay inactive.
                if (response.getStatus() == 1) {
                    ranks = response.getResult();
                    select(level);
                } else {
                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.memeber_relpt, R.id.memeber_relby, R.id.memeber_relhj, R.id.memeber_relzs})
    public void onClick(View view) {
        if (ranks != null) {
            // The list order here defines the index: 0 for memeberRelpt, then by, hj and zs. The
            // tapped row's index selects the matching rank entry.
            select(Arrays.asList(memeberRelpt, memeberRelby, memeberRelhj, memeberRelzs).indexOf(view));
        }
    }

    /**
     * 显示第position个等级的说明,普通会员不能发布二手交易
     */
    private void select(int position) {
        // The indicator images are in the same order as the rank rows, so only the one at position
        // becomes visible.
        ImageView[] sanj = {memeberSanjpt, memeberSanjby, memeberSanjhj, memeberSanjzs};
        for (int i = 0; i < sanj.length; i++) {
            sanj[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
        MemberGson.RankEntity rank = ranks.get(position);
        memeberTitle.setText(rank.getRankname());
        memeberMoney.setText(rank.getMoney());
        memeberDes.setText(rank.getDes());
        // Passes true only for position 0, the lowest rank, so the adapter can show that rank's
        // restricted options.
        adapter.update(position == 0);
    }
}
