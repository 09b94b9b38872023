/*
 * Shows a list of SampleGoods entries as item_shop rows with name, image, description, attribute
 * text and a status label. getView reuses a recycled row and its tagged ViewHolder or inflates a
 * new one, then fills it from the entry at that position and turns the numeric status into a
 * label. The list given to the constructor is stored as given.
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
import com.sg.soldaza.common.domain.SampleGoods;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SampleListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SampleGoods> items;

    public SampleListAdapter(Context context, List<SampleGoods> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row's id is simply its position, while getItem returns null, so entries must be read
        // from the caller's list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            // The tag holds the ViewHolder created when this row was first inflated, so a reused
            // row needs no view lookups.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_shop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        SampleGoods item = items.get(position);
        holder.itemShopTitle.setText(item.getGoods_name());
        Picasso.with(context).load(Url.IMAGEIP + item.getGoods_thumb()).into(holder.itemShopImage);
        // The layout's price and count views are used here for the item's description and
        // attribute text.
        holder.itemShopPrice.setText(item.getGoods_des());
        holder.itemShopCount.setText(item.getGoods_attr());
        // The status string is parsed as an int, so a null or non-numeric status makes parseInt
        // throw. For example "2" shows "reviewed, awaiting shipment", "1" shows "under review" and
        // "3" shows "shipped".
        switch (Integer.parseInt(item.getStatus())){
            case 1:
                holder.itemShopArea.setText("审核中");
                break;
            case 2:
                holder.itemShopArea.setText("已审核,待发货");
                break;
            case 3:
                holder.itemShopArea.setText("已发货");
                break;
            default:
                // Any other status clears the label, so a recycled row never keeps the status of
                // the item it showed before.
                holder.itemShopArea.setText("");
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_shop_title)
        TextView itemShopTitle;
        @BindView(R.id.item_shop_price)
        TextView itemShopPrice;
        @BindView(R.id.item_shop_count)
        TextView itemShopCount;
        @BindView(R.id.item_shop_area)
        TextView itemShopArea;
        @BindView(R.id.item_shop_image)
        ImageView itemShopImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
