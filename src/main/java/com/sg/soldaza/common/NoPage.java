/*
 * Drives an empty-state panel made of an image, a title and an optional button. Either constructor
 * binds the four views by id, and initData then shows the panel and fills it; when a target
 * activity class is given, the button opens that activity.
 */
package com.sg.soldaza.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sg.soldaza.R;

public class NoPage {
    Activity activity;
    @BindView(R.id.no_image)
    ImageView NoImage;
    @BindView(R.id.no_title)
    TextView NoTitle;
    @BindView(R.id.no_btn)
    TextView btn;
    @BindView(R.id.no_content)
    public RelativeLayout NoRel;

    public NoPage(Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
    }

    /**
     * Binds under the given root instead of the activity's content and hides the panel until
     * initData is called.
     */
    public NoPage(Activity activity,View root) {
        this.activity = activity;
        ButterKnife.bind(this, root);
        NoRel.setVisibility(View.GONE);
    }

    public void initData(int imageId, String title, final Class className) {
        NoRel.setVisibility(View.VISIBLE);
        NoImage.setImageResource(imageId);
        NoTitle.setText(title);
        // A null class hides the button; otherwise a fresh listener replaces any earlier one, so
        // calling initData again changes where the button leads.
        if (className == null) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, className));
                }
            });
        }

    }
}
