/*
 * Renders orders as rows. Each row shows totals, a status label, an action bar chosen from the
 * order's states, and a nested list of its goods built with MyOrderGoodsAdapter. getView recycles
 * rows through a tagged ViewHolder and derives the label from shipping, pay and order status in a
 * fixed precedence. Every button and tap is forwarded, with the row position, to a
 * MyOrderItemClick listener. That listener must be set before the user taps, since the callbacks
 * use it without a check.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sg.soldaza.R;
import com.sg.soldaza.common.domain.MyOrder;
import com.sg.soldaza.common.view.ShoppingdetailListView;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;
  private List<MyOrder> fys;
  private MyOrderItemClick itemClickListener;

  public MyOrderItemClick getItemClickListener() {
    return itemClickListener;
  }

  public void setItemClickListener(MyOrderItemClick itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public MyOrderAdapter(Context context, List<MyOrder> fys) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.fys = fys;
  }

  public int getCount() {
    return this.fys.size();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0L;
  }

  /**
   * This replaces the list reference without notifying. Call notifyDataSetChanged afterwards so
   * the view re-reads getCount and the rows.
   */
  public void setFys(List<MyOrder> fys) {
    this.fys = fys;
  }

  public View getView(final int posi, View convertView, ViewGroup parent) {
    View view = null;
    MyOrderAdapter.ViewHolder holder = null;
    if (convertView != null) {

      view = convertView;
      holder = (MyOrderAdapter.ViewHolder) convertView.getTag();
    } else {
      view = this.inflater.inflate(R.layout.item_order, parent, false);
      holder = new MyOrderAdapter.ViewHolder(view);
      view.setTag(holder);
    }

    MyOrder.OrderEntity goods = this.fys.get(posi).getOrder();
    holder.num.setText("共有" + goods.getGoodscount() + "件商品");
    // The parentheses make the two amounts combine before the ￥ prefix is prepended.
    holder.price.setText("￥" + (goods.getOrderamount() + goods.getMoneypaid()));
    holder.ordercode.setText(goods.getOrdersn());
    // Label precedence: shipping status sets a base text for codes 0, 1, 2, 3 and 5, and any other
    // code leaves it empty. Unpaid (paystatus 0) overrides that, and cancelled (orderstatus 2)
    // overrides both. For example, shipping 1, pay 0 and order 0 shows 未付款.
    String status = "";
    //发货状态
    switch (goods.getShippingstatus()) {
      case 0:
        status = "待发货";
        break;
      case 1:
        status = "已发货";
        break;
      case 2:
        status = "已收货";
        break;
      case 3:
        status = "备货中";
        break;
      case 5:
        status = "发货中";
        break;
    }

    //支付状态
    if (goods.getPaystatus() == 0) {
      status = "未付款";
    }

    //订单状态
    if (goods.getOrderstatus() == 2) {
      status = "已取消";
    }

    holder.status.setText(status);

    // Reset cancel and xxpay to visible first, because a recycled row may have had them hidden by
    // the branch below.
    holder.cancel.setVisibility(View.VISIBLE);
    holder.xxpay.setVisibility(View.VISIBLE);
    // Order status 0 with shipping status 1: only pay stays visible, relabelled for confirmation.
    // Its tag is 1, so a click routes to sure.
    if (goods.getOrderstatus() == 0 && goods.getShippingstatus() == 1) {
      holder.relBottom.setVisibility(View.VISIBLE);
      holder.cancel.setVisibility(View.GONE);
      holder.xxpay.setVisibility(View.GONE);
      holder.pay.setText("订单确认");
      holder.pay.setTag(1);
      holder.pay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The tag, read at click time, decides between sure and pay. That lets the same listener
          // serve both the confirm and pay cases.
          if ((int) view.getTag() == 1) {
            itemClickListener.sure(posi);
          } else {
            itemClickListener.pay(posi);

          }
        }

      });
    }
    // Not cancelled and unpaid: cancel, xxpay and pay get listeners, and pay is tagged 0 so it
    // calls pay. If an order also matched the branch above, this one runs later and overwrites
    // pay's label, tag and listener, while cancel and xxpay stay hidden.
    if (goods.getOrderstatus() != 2 && goods.getPaystatus() == 0) {
      holder.relBottom.setVisibility(View.VISIBLE);
      holder.cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          itemClickListener.cancel(posi);
        }
      });

      holder.xxpay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          itemClickListener.xxpay(posi);

        }
      });
      holder.pay.setText("立即付款");
      holder.pay.setTag(0);
      holder.pay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if ((int) view.getTag() == 1) {
            itemClickListener.sure(posi);
          } else {
            itemClickListener.pay(posi);

          }
        }

      });
    } else if (goods.getOrderstatus() != 0 || goods.getShippingstatus() != 1) {
      holder.relBottom.setVisibility(View.GONE);
    }

    // A null goods list gets a null adapter, so a recycled row does not keep showing the previous
    // order's goods.
    if (this.fys.get(posi).getGoods() != null) {
      MyOrderGoodsAdapter goodsAdapter = new MyOrderGoodsAdapter(this.context, this.fys.get(posi).getGoods());
      holder.list.setAdapter(goodsAdapter);
    } else {
      holder.list.setAdapter(null);
    }

    // A tap on a goods line and a tap on the row itself both report orderclick with the order's
    // position, not the goods position.
    holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClickListener.orderclick(posi);
      }
    });

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        itemClickListener.orderclick(posi);
      }
    });

    return view;
  }


  /**
   * Every method receives the position of the order row within this adapter's list.
   */
  public interface MyOrderItemClick {
    void pay(int i);

    void xxpay(int i);

    void cancel(int pos);

    void sure(int i);

    void orderclick(int i);
  }

  static class ViewHolder {

    @BindView(R.id.my_order_item_orderid)
    TextView ordercode;
    @BindView(R.id.my_order_item_status)
    TextView status;
    @BindView(R.id.my_order_item_totalmoney)
    TextView price;
    @BindView(R.id.my_order_item_totalnum)
    TextView num;
    @BindView(R.id.my_order_item_cancelorder)
    TextView cancel;
    @BindView(R.id.my_order_item_paymoney)
    TextView pay;
    @BindView(R.id.my_order_item_xxpayorder)
    TextView xxpay;
    @BindView(R.id.my_order_rel)
    RelativeLayout relBottom;
    @BindView(R.id.rel_list)
    RelativeLayout relList;
    @BindView(R.id.my_order_goods_list)
    ShoppingdetailListView list;


    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
