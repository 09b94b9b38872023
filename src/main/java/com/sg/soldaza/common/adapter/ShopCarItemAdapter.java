/*
 * Shows shopping-cart CarItem entries as item_car rows with name, attribute, price, image, a
 * selection checkbox and a quantity stepper. getView fills a reused or newly inflated row and
 * installs listeners that pass row taps, checkbox changes and user quantity changes to the
 * MyItemCilck callback along with the row position. Quantity changes are also written into the
 * stored list entry before the callback runs. The callback has to be set through setItemCilck
 * before rows respond to input, since the listeners call it without a null check.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.CheckBox;
import com.sg.soldaza.R;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.domain.CarItem;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.himanshusoni.quantityview.QuantityView;

public class ShopCarItemAdapter extends BaseAdapter {
    private Context context;
    private List<CarItem> fys;
    private LayoutInflater inflater;
    /**
     * Receives every row event; it is read only inside listeners, so it may be set after
     * construction but before any input.
     */
    private MyItemCilck itemCilck;

    /**
     * Replaces the backing list; rows and getCount use it the next time the list redraws.
     */
    public void setFys(List<CarItem> fys) {
        this.fys = fys;
    }

    public MyItemCilck getItemCilck() {
        return itemCilck;
    }

    public void setItemCilck(MyItemCilck itemCilck) {
        this.itemCilck = itemCilck;
    }

    /**
     * itemclick gets the position of a tapped row, check gets the position and new checkbox state,
     * and add gets the position and quantity after a user change.
     */
    public interface MyItemCilck {
        void itemclick(int i);

        void check(int i, boolean b);

        void add(int i, int num);
    }

    public ShopCarItemAdapter(Context context, List<CarItem> fys) {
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView != null) {
            // The tag holds the ViewHolder created when the row was first inflated, so a reused
            // row skips view lookups.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_car, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final CarItem goods = fys.get(position);

        holder.title.setText(goods.getGoodsname());
        holder.attrname.setText(goods.getAttrname());
        Picasso.with(context).load(Url.IMAGEIP + goods.getPic()).into(holder.image);
        holder.price.setText("￥" + goods.getPrice());

        // When isover is 1, the lost image is shown and the checkbox hidden so the item cannot be
        // selected; any other value reverses both, so recycled rows are reset either way.
        if (goods.getIsover() == 1) {
            holder.imageLost.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.imageLost.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, so a recycled row reports changes for its
        // current position rather than the one it was first built for.
        holder.num.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity, boolean programmatically) {
                // Only user-driven changes are recorded: the entry's num is updated first, then
                // the callback runs, so a user step from 2 to 3 stores 3 and calls add(position,
                // 3).
                if (!programmatically) {
                    fys.get(position).setNum(newQuantity);
                    itemCilck.add(position, newQuantity);
                }
            }

            @Override
            public void onLimitReached() {
            }
        });
        // The stored count is applied after the listener is set; the listener's programmatically
        // check decides whether this restore is written back.
        holder.num.setQuantity(goods.getNum(), true);
        // Removing the old listener first stops the setChecked calls below, which only restore
        // stored state, from reaching check with a stale position.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (goods.isselect()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Attached only after the checked state is restored, so just user toggles reach the
        // callback.
        holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                itemCilck.check(position, b);
            }
        });

        // A tap on the whole row passes its position to itemclick.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemCilck.itemclick(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.car_item_check)
        CheckBox checkBox;
        @BindView(R.id.ms_item_name)
        TextView title;
        @BindView(R.id.ms_item_img)
        ImageView image;
        @BindView(R.id.ms_item_price)
        TextView price;
        @BindView(R.id.quantityView_default)
        QuantityView num;
        @BindView(R.id.ms_item_attrname)
        TextView attrname;
        @BindView(R.id.item_lost)
        ImageView imageLost;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
