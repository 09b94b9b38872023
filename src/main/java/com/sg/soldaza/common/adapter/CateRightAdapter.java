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
import com.sg.soldaza.common.domain.Cate;

import java.util.List;

public class CateRightAdapter extends BaseAdapter {
    private Context context;
    private List<Cate.ChildrenEntity> items;
    private LayoutInflater inflater;

    public CateRightAdapter(Context context, List<Cate.ChildrenEntity> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Cate.ChildrenEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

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
        Cate.ChildrenEntity item = items.get(position);
        boolean select = item.getSelect() == 1;
        holder.itemPopName.setText(item.getCatname());
        holder.itemPopName.setTextColor(context.getResources().getColor(select ? R.color.red : R.color.common_text));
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
