/*
 * Shows the same voucher rows as a selectable list: unexpired vouchers get a checkbox that mirrors
 * each Userbonus's check flag, and expired ones get none. A tap only reports the row position to
 * the VouCherCheck callback. The selection itself lives in the Userbonus objects, which getView
 * also tags with status -1 or 0. Rows are recycled through the tag, so each visual property is set
 * again on every bind.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.CheckBox;
import com.sg.soldaza.R;
import com.sg.soldaza.common.domain.Userbonus;

import java.text.SimpleDateFormat;
import java.util.List;

public class VoucherSelectAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private List<Userbonus> fys;
    private Context context;
    /**
     * One clock reading taken at construction; every row's expiry and day count is measured
     * against it.
     */
    long nowTime;
    public VoucherSelectAdapter(Context context, List<Userbonus> fys) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fys = fys;
        nowTime = System.currentTimeMillis();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.my_voucher_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Userbonus bonus = fys.get(position);
        holder.money.setText(""+bonus.getTypemoney());
        holder.endtime.setText(dateFormat.format(bonus.getUseenddate()*1000L));
        holder.title.setText(bonus.getTypename());
        // Set back to visible first because a recycled row may have been hidden earlier by an
        // expired voucher.
        holder.checkBox.setVisibility(View.VISIBLE);
        long days = getDays(bonus.getUseenddate()*1000L);
        if(bonus.getUseenddate()*1000L<=nowTime){
            holder.checkBox.setVisibility(View.GONE);
            bonus.setStatus(-1);
            holder.sy_time.setText("已过期");
        }else {
            bonus.setStatus(0);
            holder.sy_time.setText("还剩"+days+"天过期");
        }
        // Both branches are needed because a recycled checkbox keeps its previous checked state.
        if (bonus.isCheck()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Each bind replaces the row's old listener with one for the current position.
        // setVoucherCheck must be called before any tap, because the listener calls voucherCheck
        // without a check.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voucherCheck.check(position);
            }
        });
        return convertView;
    }

    public VoucherSelectAdapter.VouCherCheck getVoucherCheck() {
        return voucherCheck;
    }

    public void setVoucherCheck(VoucherSelectAdapter.VouCherCheck voucherCheck) {
        this.voucherCheck = voucherCheck;

    }

    private VoucherSelectAdapter.VouCherCheck voucherCheck;

    public interface VouCherCheck {
        void check(int position);
    }


    public long getDays(long endTime){
        long days = 0;
        try {
            // Truncating division by 86,400,000 ms per day: an end 36 hours ahead gives 1.
            days = (endTime-nowTime)/(1000*24*3600);
        }catch (Exception e){

        }

        return days;
    }


    static class ViewHolder {

        @BindView(R.id.voucher_item_money)
        TextView money;
        @BindView(R.id.voucher_item_sy_time)
        TextView sy_time;
        @BindView(R.id.voucher_item_time)
        TextView endtime;
        @BindView(R.id.my_bank_bankcode)
        TextView title;

        @BindView(R.id.my_rel)
        RelativeLayout rel;

        @BindView(R.id.car_item_check)
        CheckBox checkBox;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
