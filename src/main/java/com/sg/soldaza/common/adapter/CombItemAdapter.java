/*
 * Shows a list of cart items, each row with a picture, name, price, quantity and an optional
 * attribute row. getView reuses recycled rows through the ViewHolder stored as the row's tag,
 * rebinds every field from the item at that position, and routes taps on the attribute row to the
 * CilckListener set by the caller.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sg.soldaza.R;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.domain.CarItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CombItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list itself, not a copy; getCount and getView read it on each call.
     */
    private List<CarItem> fys;
    private LayoutInflater inflater;
    private CilckListener cilckListener;

    public CombItemAdapter(Context context, List<CarItem> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        fys = list;
    }

    public void setCilckListener(CilckListener cilckListener) {
        this.cilckListener = cilckListener;
    }

    @Override
    public int getCount() {
        return fys.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as tag, so only a null convertView
        // inflates the layout and binds a new holder.
        if (convertView != null) {
            holder = (CombItemAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_comb_good, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        CarItem item = fys.get(position);
        holder.itemCombName.setText(item.getGoodsname());
        Picasso.with(context).
                load(Url.IMAGEIP + item.getPic()).
                into(holder.itemCombImage);
        // The yuan sign is prepended to the raw value, so a price of 25.5 shows as ￥25.5, and a
        // quantity of 3 below shows as x 3.
        holder.itemCombPrice.setText("￥" + item.getOriginalprice());
        holder.itemCombNum.setText("x " + item.getNum());
        // A null or empty attribute name shows the prompt asking the user to choose an attribute.
        if (item.getAttrname() != null && !item.getAttrname().equals("")) {
            holder.CateName.setText(item.getAttrname());
        } else {
            holder.CateName.setText("请选择属性");
        }
        if (item.isHasattr()) {
            holder.lineCate.setVisibility(View.VISIBLE);
        } else {
            holder.lineCate.setVisibility(View.GONE);

        }
       // The listener is set again on every bind because a recycled row may have shown another
       // position; the captured final position is what gets reported. setCilckListener must have
       // been called before the row is tapped, as click is invoked without a null check.
       holder.lineCate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               cilckListener.click(position);
           }
       });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_comb_image)
        ImageView itemCombImage;
        @BindView(R.id.item_comb_name)
        TextView itemCombName;
        @BindView(R.id.item_comb_price)
        TextView itemCombPrice;
        @BindView(R.id.item_comb_num)
        TextView itemCombNum;
        @BindView(R.id.line_cate)
        RelativeLayout lineCate;
        @BindView(R.id.cate_name)
        TextView CateName;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public interface CilckListener {
        void click(int position);
    }
}
