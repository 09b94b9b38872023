/*
 * Lists goods with name, promotion price, struck-through market price and a thumbnail loaded from
 * IMAGEIP plus the item's thumb path. Rows are recycled through a ViewHolder kept in each view's
 * tag, and getItem and getItemId expose the list entry and its position.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.sg.soldaza.common.domain.GoodsItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IndexProGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsItem> items;
    private LayoutInflater inflater;

    public IndexProGoodsAdapter(Context context, List<GoodsItem> list) {
        this.context = context;
        items = list;
        inflater = LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.item_index_good, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GoodsItem item = items.get(position);
        holder.itemGoodsName.setText(item.getGoodsname());
        // The main price shown is the promotion price, while the market price goes in the
        // struck-through view.
        holder.itemGoodsPrice.setText("￥" + item.getPromoteprice());
        // Visibility is reset on each bind so a recycled row always shows the market price.
        holder.itemGoodsMaketprice.setVisibility(View.VISIBLE);
        holder.itemGoodsMaketprice.setText("￥" + item.getMarketprice());
        // OR-ing the strike-through flag keeps the paint's other flags, and repeating it on a
        // recycled row changes nothing.
        holder.itemGoodsMaketprice.getPaint().setFlags(holder.itemGoodsMaketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Picasso.with(context)
                .load(Url.IMAGEIP + item.getGoodsthumb())
                .error(R.color.tran_gray)
                .into(holder.imageView);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_goodsName)
        TextView itemGoodsName;
        @BindView(R.id.item_goods_price)
        TextView itemGoodsPrice;
        @BindView(R.id.item_index_image)
        ImageView imageView;
        @BindView(R.id.item_goods_maketprice)
        TextView itemGoodsMaketprice;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
