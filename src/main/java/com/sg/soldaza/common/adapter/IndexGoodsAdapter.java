/*
 * Reuses IndexProGoodsAdapter's rows and then overwrites the name and price. The promotional price
 * is shown only while the time captured at construction lies between promotestartdate (inclusive)
 * and promoteenddate (exclusive); otherwise orgprice is shown.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sg.soldaza.common.domain.GoodsItem;

import java.util.List;

/**
 * 首页精选商品：名称和售价（促销期内为促销价）
 */
public class IndexGoodsAdapter extends IndexProGoodsAdapter {
    private long currentTime;

    public IndexGoodsAdapter(Context context, List<GoodsItem> list) {
        super(context, list);
        // Seconds since the epoch, fixed once, e.g. window 100 to 200: a value of 100 shows the
        // promotional price, 200 shows orgprice; a long-lived adapter keeps this creation time.
        currentTime = System.currentTimeMillis()/1000;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        // Depends on the parent's getView having set a ViewHolder tag on the returned view.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        GoodsItem item = (GoodsItem) getItem(position);
        holder.itemGoodsName.setText(item.getGoodsname());
        if (currentTime < item.getPromoteenddate() && currentTime >= item.getPromotestartdate()){
            holder.itemGoodsPrice.setText("￥" + item.getPromoteprice());
        } else {
            holder.itemGoodsPrice.setText("￥" + item.getOrgprice());
        }
        return convertView;
    }
}
