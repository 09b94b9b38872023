/*
 * Shows a list of ProItem entries as item_product rows with title, time, content text and a remote
 * image. getView either reuses a recycled row and its tagged ViewHolder or inflates and tags a new
 * one, then fills every view from the entry at that position. getCount follows the size of the
 * list stored at construction.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sg.soldaza.R;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.domain.ProItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProItemAdapter extends BaseAdapter {
    private Context context;
    private List<ProItem> fys;
    private LayoutInflater inflater;

    public ProItemAdapter(Context context, List<ProItem> fys) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fys = fys;
    }

    @Override

    public int getCount() {
        return fys.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position, so entries are read
        // from the caller's list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView != null) {
            // The tag was set when this row was first inflated, so a reused row skips the view
            // lookups.
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with attachToRoot false applies the parent's layout params while leaving
            // attachment to the list.
            convertView = inflater.inflate(R.layout.item_product, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ProItem goods = fys.get(position);
        // Each view is set on every call, so no text from the item a recycled row showed before
        // remains.
        holder.itemProTitle.setText(goods.getTitle());
        holder.itemProTime.setText(goods.getAddtime());
        holder.itemProContent.setText(goods.getContent());
        // The item's image path is appended to Url.IMAGEIP, and Picasso loads it asynchronously
        // into the row's image view.
        Picasso.with(context).load(Url.IMAGEIP + goods.getImage()).into(holder.itemProImage);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_pro_image)
        ImageView itemProImage;
        @BindView(R.id.item_pro_title)
        TextView itemProTitle;
        @BindView(R.id.item_pro_content)
        TextView itemProContent;
        @BindView(R.id.item_pro_time)
        TextView itemProTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
