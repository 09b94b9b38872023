/*
 * Lists the goods of one order; MyOrderAdapter creates one of these for each order row's nested
 * list. getView recycles rows through a tagged ViewHolder and fills in name, attribute, quantity
 * and price. It then starts an asynchronous Picasso load of the thumbnail from Url.IMAGEIP joined
 * with the item's thumb path.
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
import com.sg.soldaza.common.domain.MyOrder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyOrderGoodsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MyOrder.GoodsEntity> fys;

    public MyOrderGoodsAdapter(Context context, List<MyOrder.GoodsEntity> fys) {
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
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.order_goods_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        MyOrder.GoodsEntity goods = fys.get(i);
        holder.title.setText(goods.getGoodsname());
        holder.attrname.setText(goods.getGoodsattr());
        // Appending an empty string turns the quantity into text. Passing a bare int to setText
        // would be read as a string resource id.
        holder.num.setText(goods.getGoodsnumber()+"");
        holder.price.setText("￥" + goods.getGoodsprice());

        //加载图片
        Picasso.with(context).load(Url.IMAGEIP + goods.getGoodsthumb()).into(holder.image);

        return view;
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
