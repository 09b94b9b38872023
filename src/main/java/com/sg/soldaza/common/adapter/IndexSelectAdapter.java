/*
 * Supplies eight fixed home-menu entries, each row an icon and a title taken from two parallel
 * arrays at the same position. Rows are recycled through a ViewHolder kept as the view's tag.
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

public class IndexSelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * titles and images are matched by index, so entry 4 pairs the recharge title with
     * R.mipmap.chongzhi; adding an entry means extending both arrays in the same order.
     */
    private String[] titles = {"餐消用品", "健康养生", "餐消设备", "日用产品", "充值中心", "项目推荐", "二手交易", "酒店用品"};
    private int[] images = {R.mipmap.canxiaoyongpin, R.mipmap.jiankangshangpin, R.mipmap.canxiaoshebei, R.mipmap.riyongchanping, R.mipmap.chongzhi, R.mipmap.xiangmuhezuo, R.mipmap.ershoujiaoyi, R.mipmap.jiudianyongpin};
    private LayoutInflater inflater;

    public IndexSelectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so images must be at least as long or getView throws
        // ArrayIndexOutOfBoundsException.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a null convertView inflates a new row; a recycled one reuses its tagged holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_index_select, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.itemIndexSelectImage.setImageResource(images[position]);
        holder.itemIndexSelectTitle.setText(titles[position]);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_index_select_image)
        ImageView itemIndexSelectImage;
        @BindView(R.id.item_index_select_title)
        TextView itemIndexSelectTitle;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
