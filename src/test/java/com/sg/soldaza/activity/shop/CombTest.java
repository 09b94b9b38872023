package com.sg.soldaza.activity.shop;

import static com.sg.soldaza.activity.order.OrderCreateTest.answer;
import static com.sg.soldaza.activity.order.OrderCreateTest.open;
import static com.sg.soldaza.activity.order.OrderCreateTest.pickAddress;
import static com.sg.soldaza.activity.order.OrderCreateTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sg.soldaza.AppTestBase;
import com.sg.soldaza.activity.car.CarTest;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.center.VouchSelectActivity;
import com.sg.soldaza.activity.order.CombOrderCreateActivity;
import com.sg.soldaza.activity.order.OrderContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CombTest extends AppTestBase {

    @Test
    public void aComboIsPricedAddressedAndConfirmedForPayment() throws Exception {
        logIn();
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("goodsid", "107")).setup().get();
        waitFor(() -> detail.goodsDetailName.length() > 0);
        detail.findViewById(R.id.comb_lin).performClick();
        CombGoodsActivity comb = Robolectric.buildActivity(CombGoodsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> comb.map.size() == 3);
        ListView items = (ListView) comb.findViewById(R.id.goods_list);
        items.getAdapter().getView(0, null, items).findViewById(R.id.line_cate).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.attr_btn_buy).performClick();
        comb.findViewById(R.id.create_order_btn).performClick();
        waitFor(() -> shadowOf(comb).peekNextStartedActivity() != null);

        CombOrderCreateActivity order = Robolectric.buildActivity(CombOrderCreateActivity.class, shadowOf(comb).getNextStartedActivity()).setup().get();
        assertEquals("￥208.0", text(order, R.id.order_create_wl));
        String total = text(order, R.id.create_order_total_money);
        pickAddress(order, 1);
        waitFor(() -> text(order, R.id.order_create_wl).equals("收货地址不匹配"));
        pickAddress(order, 0);
        waitFor(() -> text(order, R.id.order_create_wl).equals("￥208.0"));
        assertEquals(total, text(order, R.id.create_order_total_money));

        OrderContentActivity message = open(order, R.id.rel_ly, OrderContentActivity.class);
        ((EditText) message.findViewById(R.id.editText)).setText("周末送货");
        message.findViewById(R.id.bt_sub).performClick();
        answer(order, message);
        assertEquals("周末送货", text(order, R.id.order_create_ly));
        VouchSelectActivity vouchers = open(order, R.id.rel_yh, VouchSelectActivity.class);
        waitFor(() -> ((ListView) vouchers.findViewById(R.id.pull_list)).getAdapter().getCount() > 0);
        vouchers.findViewById(R.id.btn_add).performClick();
        answer(order, vouchers);
        assertEquals(shadowOf(vouchers).getResultIntent().getStringExtra("des"), text(order, R.id.order_create_yh));

        waitFor(() -> true);
        order.findViewById(R.id.create_order_btn).performClick();
        waitFor(order::isFinishing);
        assertEquals(PayAitivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }
}
