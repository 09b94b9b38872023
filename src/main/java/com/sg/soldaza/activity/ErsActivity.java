/*
 * Reuses ProductActivity's list with a different url, assigned before super.onCreate so it is in
 * place while the parent initialises.
 */
package com.sg.soldaza.activity;

import android.os.Bundle;

import com.sg.soldaza.common.Url;

/**
 * 二手交易:与项目推荐同一个列表,只换地址
 */
public class ErsActivity extends ProductActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        url = Url.RECOMEND_ERS;
        super.onCreate(savedInstanceState);
        setTitle("二手交易");
    }
}
