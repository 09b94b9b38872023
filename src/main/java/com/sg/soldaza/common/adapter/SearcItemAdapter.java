/*
 * Shows each SearchItem's title on its own row. A row is inflated only when no recycled view is
 * offered; otherwise the ViewHolder kept in the view's tag is reused, and the title is rewritten
 * either way.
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
import com.sg.soldaza.common.domain.SearchItem;

import java.util.List;

/**
 * 搜索历史
 */
public class SearcItemAdapter extends BaseAdapter {
    /**
     * Held by reference, so entries the caller adds or removes show after notifyDataSetChanged.
     */
    private List<SearchItem> items;
    private LayoutInflater inflater;

    public SearcItemAdapter(Context context, List<SearchItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; a null list has no fallback here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list edits.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Set on every bind so that a recycled row cannot keep an older title.
        holder.itemSearchTitle.setText(items.get(position).getTitle());
        return convertView;
    }

    /**
     * Stored in the row tag, so the findViewById work happens once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.item_search_title)
        TextView itemSearchTitle;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
