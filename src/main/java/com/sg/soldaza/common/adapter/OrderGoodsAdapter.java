/*
 * Shows a list of CarItem entries as order_goods_item rows, each with name, attribute, quantity,
 * price and a remote image. getCount reports the list size, and getView reuses a recycled row
 * through its tagged ViewHolder or inflates a new one, then fills it from the entry at that
 * position. The list passed in is stored as given, so later changes to it appear when rows are
 * next drawn.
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
import com.sg.soldaza.common.domain.CarItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<CarItem> fys;
    private LayoutInflater inflater;

    public OrderGoodsAdapter(Context context, List<CarItem> fys) {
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
        // getItem gives null for every position, so callers read entries from the list they passed
        // in.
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
            // A recycled row carries the ViewHolder tagged on it when it was first inflated, so no
            // view lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing false keeps the new row detached, leaving the list to add it while the
            // parent's layout params still apply.
            convertView = inflater.inflate(R.layout.order_goods_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        CarItem goods = fys.get(position);

        holder.title.setText(goods.getGoodsname());
        holder.attrname.setText(goods.getAttrname());
        // Appending an empty string makes the count a String, so setText shows it as text.
        holder.num.setText(goods.getNum() + "");
        holder.price.setText("￥" + goods.getPrice());
        // The item's image path is appended to the Url.IMAGEIP prefix, and Picasso loads the
        // result asynchronously into this row's image view.
        Picasso.with(context).load(Url.IMAGEIP + goods.getPic()).into(holder.image);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ms_item_name)
        TextView title;
        @BindView(R.id.ms_item_img)
        ImageView image;
        @BindView(R.id.order_goods_item_price)
        TextView price;
        @BindView(R.id.order_goods_item_num)
        TextView num;
        @BindView(R.id.ms_item_price)
        TextView attrname;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
