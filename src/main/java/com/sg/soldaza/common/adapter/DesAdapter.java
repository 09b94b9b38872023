/*
 * Lists Activitydes entries, filling one TextView with the activity name and another with its
 * description on each row. Rows are inflated only when no recycled view is offered; otherwise the
 * ViewHolder stored in the view's tag is reused.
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
import com.sg.soldaza.common.domain.Activitydes;

import java.util.List;

/**
 * 充值活动说明
 */
public class DesAdapter extends BaseAdapter {
    /**
     * Held by reference, so the caller's later edits to the list appear after
     * notifyDataSetChanged.
     */
    private List<Activitydes> items;
    private LayoutInflater inflater;

    public DesAdapter(Context context, List<Activitydes> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no empty fallback as in AttrItemAdapter.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder, so only new views pay for inflation and
        // binding.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_des, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Both text fields are rewritten on every call so that a recycled row never shows the
        // previous entry's text.
        Activitydes item = items.get(position);
        holder.itemDesName.setText(item.getActivityname());
        holder.itemDesContent.setText(item.getActivitydes());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_des_name)
        TextView itemDesName;
        @BindView(R.id.item_des_content)
        TextView itemDesContent;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
