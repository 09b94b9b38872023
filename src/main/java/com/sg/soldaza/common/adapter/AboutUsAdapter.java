/*
 * Fixed two-row list adapter: titles and contents are parallel arrays read by position, and
 * getView reuses row views through a tagged ViewHolder bound by ButterKnife.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sg.soldaza.R;
import com.sg.soldaza.common.Constant;

public class AboutUsAdapter extends BaseAdapter {
    private String[] titles = {"公司简介", "客服电话"};
    /**
     * The second entry is Constant.KF; contents must have at least as many entries as titles,
     * since getCount uses titles.length.
     */
    private String[] contents = {"餐消壹耗为餐饮、酒店提供餐消用品、餐消设备、日用产品和酒店用品的一站式采购服务。", Constant.KF};
    private LayoutInflater inflater;

    public AboutUsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the content text, not the title, for the given row.
        return contents[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as tag, so only new rows are inflated and
        // bound.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent with attach false lets the row take its layout params without being
            // added to the list directly.
            convertView = inflater.inflate(R.layout.item_about_us, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.itemAboutTitle.setText(titles[position]);
        holder.itemAboutContent.setText(contents[position]);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_about_title)
        TextView itemAboutTitle;
        @BindView(R.id.item_about_content)
        TextView itemAboutContent;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
