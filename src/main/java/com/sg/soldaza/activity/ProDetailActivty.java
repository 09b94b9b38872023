/*
 * Shows one project item passed in as the Serializable "item" extra: its title, and its
 * description rendered as HTML with images loaded through URLImageParser and clickable links. The
 * buy button opens the phone dialer with the item's number filled in.
 */
package com.sg.soldaza.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sg.soldaza.R;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.domain.ProItem;
import com.sg.soldaza.common.util.URLImageParser;

public class ProDetailActivty extends BaseActivity {

    @BindView(R.id.pro_detail_title)
    TextView proDetailTitle;
    @BindView(R.id.html_text)
    TextView htmlText;
    ProItem proItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_detaiil);
        ButterKnife.bind(this);
        setTitle("项目详情");
        MyApplication.getInstance().addActivity(this);
        // Requires extras that hold a ProItem under "item"; otherwise the cast or the following
        // calls fail.
        proItem = (ProItem) getIntent().getExtras().getSerializable("item");
        proDetailTitle.setText(proItem.getTitle());
        htmlText.setText(Html.fromHtml(proItem.getDes(), new URLImageParser(htmlText, this), null));
        // Without LinkMovementMethod the links in the HTML are drawn but do not respond to taps.
        htmlText.setMovementMethod(LinkMovementMethod.getInstance());


    }


    @OnClick(R.id.btn_buy)
    public void onClick() {
        // ACTION_DIAL only opens the dialer with the number filled in. The user must still place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + proItem.getPhone());
        intent.setData(data);
        startActivity(intent);
    }
}
