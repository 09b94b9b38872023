/*
 * Shows a detail page whose body is the HTML string passed in the "des" intent extra, rendered
 * into one TextView under the shared toolbar.
 */
package com.sg.soldaza.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.sg.soldaza.R;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.util.URLImageParser;

/**
 * 广告详情
 */
public class AdDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_detail);
        setTitle("活动详情");
        MyApplication.getInstance().addActivity(this);
        TextView htmlText = (TextView) findViewById(R.id.html_text);
        // URLImageParser is given as the image getter for img tags in the HTML; no tag handler is
        // supplied.
        htmlText.setText(Html.fromHtml(getIntent().getStringExtra("des"), new URLImageParser(htmlText, this), null));
        // Without this movement method, links in the rendered HTML would not respond to taps.
        htmlText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
