/*
 * Personal-centre tab. It shows either a login prompt or the user's nickname and rank, and opens
 * the matching screen for each tapped entry. The login state is re-read in onResume, so coming
 * back from the login screen updates the header. The four order entries share one branch that
 * passes their tag as the order tab to open.
 */
package com.sg.soldaza.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.order.OrderActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.domain.User;

/**
 * 个人中心
 */
public class CenterFragment extends Fragment implements View.OnClickListener {

    /**
     * Every id here must exist in R.layout.center, because each gets this fragment as its click
     * listener in onCreateView.
     */
    private static final int[] CLICKS = {R.id.center_login, R.id.center_order_all, R.id.center_order_unpay, R.id.center_order_unship,
            R.id.center_order_unreceive, R.id.center_balance, R.id.center_member, R.id.center_info, R.id.center_setting};
    /**
     * Kept so onResume can toggle header views after inflation.
     */
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.center, container, false);
        for (int id : CLICKS) {
            root.findViewById(id).setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = MyApplication.getInstance().getCurrentUser();
        // A user counts as logged in only when a user object exists and the token is non-empty. A
        // stored user with an empty token still sees the login prompt.
        boolean login = user != null && !Constant.TOKEN.equals("");
        root.findViewById(R.id.center_login).setVisibility(login ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.center_user).setVisibility(login ? View.VISIBLE : View.GONE);
        if (login) {
            ((TextView) root.findViewById(R.id.center_nickname)).setText(user.getNickname());
            ((TextView) root.findViewById(R.id.center_rank)).setText(user.getRankname());
        }
    }

    @Override
    public void onClick(View v) {
        Class cls;
        // Stays empty except for the order entries, so the other screens start with no extras.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.center_login:
                cls = LoginActivity.class;
                break;
            case R.id.center_balance:
                cls = UserBalanceActivity.class;
                break;
            case R.id.center_member:
                cls = MemberActivity.class;
                break;
            case R.id.center_info:
                cls = UserSettingActivity.class;
                break;
            case R.id.center_setting:
                cls = SettingActivity.class;
                break;
            default:
                // Covers the four order entries. Each must carry a numeric string tag, for example
                // "2", which becomes the "position" extra for OrderActivity. A missing or
                // non-numeric tag throws here.
                bundle.putInt("position", Integer.parseInt((String) v.getTag()));
                cls = OrderActivity.class;
        }
        startActivity(new Intent(getActivity(), cls).putExtras(bundle));
    }
}
