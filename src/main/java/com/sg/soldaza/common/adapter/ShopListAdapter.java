/*
 * Shows GoodsItem entries as item_shop rows with name, image, price, sales count and supplier
 * name. getView reuses a recycled row and its tagged ViewHolder or inflates a new one, then fills
 * it from the entry at that position. The price shown depends on whether a clock reading taken
 * once, when the adapter was created, falls inside the item's promotion window.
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
import com.sg.soldaza.common.domain.GoodsItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsItem> items;
    /**
     * Unix time in seconds, read once in the constructor and shared by every row, so a promotion
     * that starts or ends while this adapter is in use shows the same price until a new adapter is
     * built.
     */
    private long currentTime;

    public ShopListAdapter(Context context, List<GoodsItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // Dividing milliseconds by 1000 gives seconds, which the promotion start and end values
        // are compared against.
        currentTime = System.currentTimeMillis()/1000;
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
        // The row's id is its position; getItem returns null, so entries are read from the
        // caller's list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            // The tag holds the ViewHolder created when the row was first inflated, so a reused
            // row skips view lookups.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_shop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GoodsItem item = items.get(position);
        holder.itemShopTitle.setText(item.getGoodsname());
        Picasso.with(context).load(Url.IMAGEIP + item.getGoodsthumb()).into(holder.itemShopImage);
        // The window includes its start and excludes its end: with start 1000 and end 2000, a time
        // of 1999 shows the promote price and a time of 2000 shows the original price.
        if (currentTime < item.getPromoteenddate() && currentTime >= item.getPromotestartdate()){
            holder.itemShopPrice.setText("￥" + item.getPromoteprice());
        } else {
            holder.itemShopPrice.setText("￥" + item.getOrgprice());
        }

        // The sales volume follows a "Sales:" prefix.
        holder.itemShopCount.setText("销量:" + item.getSalesvolume());
        holder.itemShopArea.setText(item.getSuppliersname());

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
