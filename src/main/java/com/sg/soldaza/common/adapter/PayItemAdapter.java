/*
 * List adapter for payment choices with single selection. Each row shows a PayType's icon, name
 * and checked state and is greyed out when the type is disabled. Tapping an enabled row does not
 * change the selection itself. It reports the tapped index and the currently selected index to the
 * MyItemCilck listener, which must update the items and refresh the list.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sg.soldaza.R;
import com.sg.soldaza.common.domain.PayType;

import java.util.List;

/**
 * 支付方式，单选
 */
public class PayItemAdapter extends BaseAdapter {
    private List<PayType> items;
    private LayoutInflater inflater;
    /**
     * Must be set before the first tap on an enabled row, because the click handler calls it
     * without a null check.
     */
    private MyItemCilck itemCilck;

    public PayItemAdapter(Context context, List<PayType> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setItemCilck(MyItemCilck itemCilck) {
        this.itemCilck = itemCilck;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so views are looked up only
        // once per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_pay, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final PayType type = items.get(position);
        holder.itemPayImage.setImageResource(type.getImageid());
        holder.itemPayName.setText(type.getName());
        holder.itemPayCheck.setChecked(type.isselect());
        // Disabling the row, name and radio button greys them out; the click handler also checks
        // isable.
        convertView.setEnabled(type.isable());
        holder.itemPayName.setEnabled(type.isable());
        holder.itemPayCheck.setEnabled(type.isable());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!type.isable()) {
                    return;
                }
                // The lastSelected value is the first item marked selected, or the tapped index
                // when none is. For example, with item 1 selected a tap on item 3 reports check(3,
                // 1); with none selected a tap on item 2 reports check(2, 2).
                int last = position;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isselect()) {
                        last = i;
                        break;
                    }
                }
                itemCilck.check(position, last);
            }
        });
        return convertView;
    }

    /**
     * Receives the tapped index and the previously selected index so the listener can move the
     * selection between them.
     */
    public interface MyItemCilck {
        void check(int position, int lastSelected);
    }

    /**
     * Caches the row's image, name and radio button after one ButterKnife lookup.
     */
    static class ViewHolder {
        @BindView(R.id.item_pay_image)
        ImageView itemPayImage;
        @BindView(R.id.item_pay_name)
        TextView itemPayName;
        @BindView(R.id.item_pay_check)
        RadioButton itemPayCheck;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
