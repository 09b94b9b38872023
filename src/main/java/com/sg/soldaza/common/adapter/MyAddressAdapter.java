/*
 * Shows a list of Address records, one row per element of the list passed in, and forwards taps to
 * an ItemClick listener. getView reuses rows through a tagged ViewHolder. It joins province, city,
 * district and street into one line and sets the consignee and mobile. The update button reports
 * btnsub(0, pos), the delete button reports btnsub(1, pos), and a tap on the row reports
 * subCon(pos). The listeners call itemClick directly, so setItemClick must be called before the
 * first tap.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sg.soldaza.R;
import com.sg.soldaza.common.db.DBManager;
import com.sg.soldaza.common.domain.Address;

import java.util.List;

public class MyAddressAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is stored by reference, not copied. Changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    private List<Address> fys;
    private ItemClick itemClick;
    private DBManager manager;

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public MyAddressAdapter(Context context, List<Address> fys) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fys = fys;
        manager = new DBManager(context);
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.address_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        }

        final Address address = fys.get(i);
        // The parts are joined with single spaces: province A, city B, district C and street D
        // give "A B C D". A null part appears as the text "null".
        holder.address.setText(address.getProvincename()+" "+address.getCityname()+" "+address.getDistrictname()+" "+address.getAddress());
        holder.name.setText(address.getConsignee());
        holder.phone.setText(address.getMobile());
        holder.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.btnsub(0, i);
            }
        });

        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.btnsub(1, i);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.subCon(i);
            }
        });

        return view;
    }


    /**
     * Callback contract: in btnsub, status 0 means update and 1 means delete, and pos is the row
     * index. subCon receives the index of the tapped row.
     */
    public interface ItemClick {
        void btnsub(int status,int pos);
        void subCon(int i);
    }

    static class ViewHolder {
        @BindView(R.id.address_item_tv)
        TextView address;
        @BindView(R.id.address_item_name)
        TextView name;
        @BindView(R.id.address_item_phone)
        TextView phone;
        @BindView(R.id.address_del)
        Button btnDel;
        @BindView(R.id.address_update)
        Button btnUpdate;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
