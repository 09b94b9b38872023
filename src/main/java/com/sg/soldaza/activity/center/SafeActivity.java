/*
 * Account-safety menu with two rows, both sent to one onClick that opens the matching screen with
 * a left-push animation.
 */
package com.sg.soldaza.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.common.MyApplication;

/**
 * 账户安全
 */
public class SafeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safe);
        setTitle("账户安全");
        MyApplication.getInstance().addActivity(this);
        findViewById(R.id.safe_pwd).setOnClickListener(this);
        findViewById(R.id.safe_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only safe_pwd opens UpdatepwdActivity; any other clicked id, here safe_phone, opens
        // UpdatePhone.
        startActivity(new Intent(this, v.getId() == R.id.safe_pwd ? UpdatepwdActivity.class : UpdatePhone.class));
        // Must follow startActivity directly to apply to that transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
