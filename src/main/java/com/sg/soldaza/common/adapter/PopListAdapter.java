/*
 * Base class for the filter pop-up lists: subclasses supply each item's label and select flag, and
 * getView colors the label red when the flag is 1. With left set, the row background also becomes
 * white for the selected row and the item color for the others. Without it the background is never
 * set, so rows keep the layout's background.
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

import java.util.List;

/**
 * 筛选弹窗的列表：每行一个名称，选中的标红；左侧列表选中行为白底
 */
public abstract class PopListAdapter<E> extends BaseAdapter {
    private Context context;
    private List<E> items;
    private LayoutInflater inflater;
    /**
     * Chosen by the subclass constructor: true only for CateLeftAdapter among those shown.
     */
    private boolean left;

    public PopListAdapter(Context context, List<E> items, boolean left) {
        this.context = context;
        this.items = items;
        this.left = left;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Unlike the constructor, this redraws the list at once through notifyDataSetChanged.
     */
    public void setItems(List<E> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Text shown for the item; it is read again on every bind.
     */
    protected abstract String getName(E item);

    /**
     * Must return 1 for the selected item; any other value draws the row as unselected.
     */
    protected abstract int getSelect(E item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
            convertView = inflater.inflate(R.layout.item_pop_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        E item = items.get(position);
        // Example: a flag of 1 gives red text, plus a white background when left is set; a flag of
        // 0 gives common_text and, when left is set, common_item_bg.
        boolean select = getSelect(item) == 1;
        holder.itemPopName.setText(getName(item));
        holder.itemPopName.setTextColor(context.getResources().getColor(select ? R.color.red : R.color.common_text));
        // When left is set, both background branches are applied on every bind, so a recycled row
        // never keeps the previous row's highlight.
        if (left) {
            holder.itemPopName.setBackgroundColor(context.getResources().getColor(select ? R.color.white : R.color.common_item_bg));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_pop_name)
        TextView itemPopName;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
