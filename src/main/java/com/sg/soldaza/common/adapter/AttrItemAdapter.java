/*
 * Shows product attribute values in a sticky-header grid, one AttrlistEntity per cell, grouped
 * under headers by pid and titled by hname. getView and getHeaderView both reuse recycled views,
 * and getHeaderId gives the grid the group key. setFys replaces the list without calling
 * notifyDataSetChanged, so the grid redraws only after that call is made.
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
import com.sg.soldaza.common.domain.Attr;
import com.sg.soldaza.common.view.stickheadgrid.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 商品属性，按属性组(pid)分组显示
 */
public class AttrItemAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    /**
     * Kept only to look up color resources in getView.
     */
    private Context context;
    private List<Attr.AttrlistEntity> fys;
    private LayoutInflater inflater;

    public AttrItemAdapter(Context context, List<Attr.AttrlistEntity> fys) {
        this.context = context;
        this.fys = fys;
        inflater = LayoutInflater.from(context);
    }

    public void setFys(List<Attr.AttrlistEntity> fys) {
        this.fys = fys;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid requests no views and getItem is never
        // reached.
        return fys == null ? 0 : fys.size();
    }

    @Override
    public Object getItem(int position) {
        return fys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_attr, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Flag 1 gives white text on red; any other value gives common text on the item
        // background, e.g. selected 0 → common_text on common_item_bg.
        boolean select = fys.get(position).getSelected() == 1;
        holder.itemAttrTitle.setText(fys.get(position).getTitle());
        // Both colors are set on every bind because a recycled cell may still carry the colors of
        // a previously selected value.
        holder.itemAttrTitle.setTextColor(context.getResources().getColor(select ? R.color.white : R.color.common_text));
        holder.itemAttrTitle.setBackgroundColor(context.getResources().getColor(select ? R.color.red : R.color.common_item_bg));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Entries with equal pid share one header, e.g. pids 3,3,5 produce two headers, one over
        // the first two cells and one over the third.
        return fys.get(position).getPid();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of item_attr_header is cast to TextView below, so that layout must be a
            // single TextView.
            convertView = inflater.inflate(R.layout.item_attr_header, parent, false);
        }
        ((TextView) convertView).setText(fys.get(position).getHname());
        return convertView;
    }

    /**
     * Stored in each cell's tag so that a recycled cell skips the view lookup.
     */
    static class ViewHolder {
        @BindView(R.id.item_attr_title)
        TextView itemAttrTitle;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
