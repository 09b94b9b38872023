/*
 * Supplies one banner page: createView builds an ImageView stretched to fill its bounds, and
 * UpdateUI loads the ad's image into it with Picasso from Url.IMAGEIP followed by adcode.
 */
package com.sg.soldaza.common.adapter.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.domain.AdItem;
import com.squareup.picasso.Picasso;

/**
 * 广告轮播的一页
 */
public class ImageHolder implements Holder<AdItem> {
    /**
     * Assigned in createView and written to in UpdateUI, so createView must run first for each
     * holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AdItem data) {
        Picasso.with(context).load(Url.IMAGEIP + data.getAdcode()).into(imageView);
    }
}
