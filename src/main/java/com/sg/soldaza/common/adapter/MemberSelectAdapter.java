/*
 * Feeds an AdapterView with up to eight category entries, each an icon resource and a title, kept
 * in two parallel lists built from fixed arrays. update(boolean) removes or restores the entry at
 * index 6 and calls notifyDataSetChanged so the view redraws. getView reuses recycled rows through
 * a ViewHolder stored in the row's tag, which Butter Knife fills. It paints every title in the
 * same color.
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

import java.util.ArrayList;
import java.util.List;

public class MemberSelectAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Integer> listImgs;
    private List<String> listTitles;
    /**
     * images and titles are parallel: index i of each describes one entry. Both the constructor
     * and update read them by the same index, so they must keep equal length and order.
     */
    private int[] images = {R.mipmap.canxiaoyongpin_red, R.mipmap.jiankangchanpin_red, R.mipmap.canxiaoshebei_red, R.mipmap.riyongchanpin_red, R.mipmap.chongzhixhongxin_red, R.mipmap.xiangmutuijian_red, R.mipmap.ershoujiaoyi_red, R.mipmap.jiudianyongpin_red};
    private String[] titles = {"餐消用品", "健康养生", "餐消设备", "日用产品", "充值中心", "项目推荐", "二手交易", "酒店用品"};


    public MemberSelectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        listTitles = new ArrayList<>();
        listImgs = new ArrayList<>();

        // The entries are copied into mutable lists so update can remove and reinsert one. The
        // loop runs on titles.length, so images must be at least as long.
        for (int i = 0; i < titles.length; i++) {
            listTitles.add(titles[i]);
            listImgs.add(images[i]);
        }

    }

    /**
     * With del true, index 6 is dropped only when all eight entries are present. With del false,
     * it is put back at index 6 only when exactly seven remain. Repeated calls with the same flag
     * therefore do nothing; for example, update(true) twice still leaves seven entries.
     */
    public void update(boolean del) {
        //删除
        if (del && listImgs.size() == 8) {
            listTitles.remove(6);
            listImgs.remove(6);
            notifyDataSetChanged();
        } else if (!del && listImgs.size() == 7) {
            listImgs.add(6, images[6]);
            listTitles.add(6, titles[6]);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return listTitles.size();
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
        // A recycled row already carries its holder in the tag set below, so only new rows are
        // inflated and bound.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_index_select, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        }

        holder.itemIndexSelectImage.setImageResource(listImgs.get(i));
        holder.itemIndexSelectTitle.setText(listTitles.get(i));
        holder.itemIndexSelectTitle.setTextColor(context.getResources().getColor(R.color.yellow_bg));
        return view;
    }

    /**
     * Butter Knife's generated binding class fills these fields through ButterKnife.bind. They are
     * package-private so that class can write them.
     */
    static class ViewHolder {
        @BindView(R.id.item_index_select_image)
        ImageView itemIndexSelectImage;
        @BindView(R.id.item_index_select_title)
        TextView itemIndexSelectTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
