/*
 * Shows a combo offer: the main goods from the intent extra plus the combo's bundled goods. The
 * user picks one value per attribute group for each item in a bottom popup, while the screen keeps
 * a running total and saving, and the combo is then submitted for order creation. initview builds
 * the main CarItem and its attribute set, getData builds the bundled CarItems and fetches their
 * attributes, and startPop builds the popup once. The shared map from goods id to AttrSize is the
 * selection store: viewPop points attrs at one entry, grid clicks edit it in place and adjust
 * price, and updateView writes the result into the edited CarItem.
 */
package com.sg.soldaza.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.activity.order.CombOrderCreateActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.AttrItemAdapter;
import com.sg.soldaza.common.adapter.CombItemAdapter;
import com.sg.soldaza.common.domain.AtrrDetailGson;
import com.sg.soldaza.common.domain.Attr;
import com.sg.soldaza.common.domain.AttrDetailCallBack;
import com.sg.soldaza.common.domain.AttrSize;
import com.sg.soldaza.common.domain.CarItem;
import com.sg.soldaza.common.domain.GoodsDetail;
import com.sg.soldaza.common.domain.OrderInfoCallBack;
import com.sg.soldaza.common.domain.OrderInfoGson;
import com.sg.soldaza.common.util.OrderJsonUtil;
import com.sg.soldaza.common.util.PriceUtil;
import com.sg.soldaza.common.util.SizeUtil;
import com.sg.soldaza.common.view.ShoppingdetailListView;
import com.sg.soldaza.common.view.stickheadgrid.StickyGridHeadersGridView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.himanshusoni.quantityview.QuantityView;

import okhttp3.Call;

public class CombGoodsActivity extends BaseActivity {
    @BindView(R.id.create_order_btn)
    Button createOrderBtn;
    @BindView(R.id.create_order_total_money)
    TextView totalMoney;
    @BindView(R.id.create_order_remove_money)
    TextView removeMoney;
    @BindView(R.id.lin_bottom)
    RelativeLayout linBottom;
    @BindView(R.id.item_comb_image)
    ImageView itemCombImage;
    @BindView(R.id.item_comb_name)
    TextView itemCombName;
    @BindView(R.id.item_combmain_price)
    TextView itemCombPrice;
    @BindView(R.id.item_combmain_attrname)
    TextView itemCombattrname;
    @BindView(R.id.item_comb_rel)
    RelativeLayout itemCombRel;
    @BindView(R.id.item_comb_num)
    TextView itemCombNum;
    @BindView(R.id.goods_list)
    ShoppingdetailListView goodsList;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.line_cate)
    RelativeLayout lincate;
    ImageView imageView;
    TextView tv_name;
    TextView tv_price;
    Button btn;
    PopupWindow popupWindow;
    StickyGridHeadersGridView gridView;
    /**
     * Attribute set of the goods being edited in the popup; viewPop replaces a null one with an
     * empty set before use.
     */
    AttrSize attrsize;
    /**
     * Cart item currently edited in the popup: mainItem when the category row is tapped, otherwise
     * one of carItems.
     */
    CarItem item;
    CarItem mainItem;
    AttrItemAdapter adapter;//属性适配
    /**
     * Running combo total: the main shop price plus each bundled goods price, moved up or down as
     * priced attribute values are selected in the popup.
     */
    private double price;
    /**
     * Sum of the main shop price and the bundled goods' original prices; its difference from price
     * is shown as the saving.
     */
    private double orgprice;
    private GoodsDetail detail;
    List<GoodsDetail.ComboEntity.GoodslistEntity> goods;
    private ArrayList<CarItem> carItems;
    CombItemAdapter itemAdapter;
    SweetAlertDialog dialog;

    /**
     * True while the popup edits the main goods, so updateView refreshes the main attribute label
     * instead of the bundled list.
     */
    private boolean clickMain = true;

    /**
     * Goods id to attribute set. Entries come from initview for the main goods and from each
     * attribute response in getData, and the popup edits their lists in place.
     */
    Map<Integer, AttrSize> map = new HashMap<Integer, AttrSize>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comb_goods);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // The extras must hold a serializable GoodsDetail under "item"; initview reads it and its
        // first combo entry without null checks.
        detail = (GoodsDetail) getIntent().getExtras().getSerializable("item");
        initview();
        setTitle("套餐商品");
        // Builds the popup here, after initview, so that viewPop can rely on gridView, adapter and
        // popupWindow existing when the user taps.
        startPop("确定");

    }

    private void initview() {
        // Only the first combo of the goods is used, here and for the group id sent at submission.
        goods = detail.getCombo().get(0).getGoodslist();
        carItems = new ArrayList<CarItem>();
        itemCombNum.setText("x 1");
        itemCombName.setText(detail.getGoodsname());
        itemCombPrice.setText("￥" + detail.getShopprice());
        mainItem = new CarItem();
        mainItem.setGoodsid(Integer.parseInt(detail.getGoodsid()));
        mainItem.setGoodsname(detail.getGoodsname());
        mainItem.setPrice(detail.getShopprice());
        mainItem.setOriginalprice(detail.getShopprice());
        mainItem.setCatid(detail.getFirstcatid());
        mainItem.setNum(1);
        mainItem.setRegionId(detail.getSuppliersid());
        mainItem.setPic(detail.getGoodsthumb());

        // Goods without specifications get an empty attribute id string, which submission accepts,
        // and the category row is hidden so the popup cannot be opened for them.
        if (detail.getSpe() == null || detail.getSpe().size() == 0) {
            mainItem.setAttrids("");
            lincate.setVisibility(View.GONE);
        }

        List<Attr.AttrlistEntity> atters = new ArrayList<Attr.AttrlistEntity>();
        // Flattens every specification group into one list of values, each tagged with its group
        // id (pid) and group name; the first value of each group starts selected. Example: groups
        // Color(Red, Blue) and Size(M) give three entries, with Red and M selected.
        for (int i = 0; detail.getSpe() != null && i < detail.getSpe().size(); i++) {
            GoodsDetail.SpeEntity att = detail.getSpe().get(i);
            List<GoodsDetail.SpeEntity.ValuesEntity> attr = att.getValues();
            if (attr != null) {
                for (int j = 0; j < attr.size(); j++) {
                    Attr.AttrlistEntity entity = new Attr.AttrlistEntity();
                    GoodsDetail.SpeEntity.ValuesEntity value = attr.get(j);
                    entity.setPid(Integer.parseInt(att.getAttrid())); // 属性id
                    if (j == 0) {
                        entity.setSelected(1);
                    } else {
                        entity.setSelected(0);
                    }
                    entity.setId(value.getId()); // 属性值的唯一标识
                    entity.setPrice(value.getPrice()); // 属性的价格
                    entity.setHname(att.getName());
                    entity.setTitle(value.getLabel());
                    atters.add(entity);
                }
            }
        }

        AttrSize attrsize = new AttrSize();
        attrsize.setAttrs(atters);
        // Size is the number of groups, which viewPop uses to set the grid height.
        attrsize.setSize(detail.getSpe() == null ? 0 : detail.getSpe().size());

        map.put(mainItem.getGoodsid(), attrsize);
        // Seeds both totals with the main goods; getData adds the bundled goods to them.
        price += detail.getShopprice();
        orgprice += detail.getShopprice();
        Picasso.with(this).load(Url.IMAGEIP + detail.getGoodsthumb()).into(itemCombImage);
        getData();
    }

    private void getData() {
        // For each bundled goods: add its prices to both totals, build its CarItem with the main
        // goods' region and first category, and request its attributes.
        for (GoodsDetail.ComboEntity.GoodslistEntity entity : goods) {
            price += entity.getGoodsprice();
            orgprice += entity.getOrgprice();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("goodsid", entity.getGoodsid());
            CarItem carItem = new CarItem(entity);
            carItem.setRegionId(detail.getSuppliersid());
            carItem.setCatid(detail.getFirstcatid());
            carItems.add(carItem);
            // The request is asynchronous; its callback fills map for this goods and refreshes the
            // list through itemAdapter, which is assigned after this loop.
            OkHttpUtils.post().params(params).url(Url.IP + Url.GETATTR).build().execute(new AttrDetailCallBack() {
                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(AtrrDetailGson response) {
                    // Status 1 means success; any other status shows the server message and leaves
                    // no map entry, so the click handler below falls back to an empty attribute
                    // list.
                    if (response.getStatus() == 1) {
                        List<GoodsDetail.SpeEntity> entities = response.getResult();
                        List<Attr.AttrlistEntity> atters = new ArrayList<Attr.AttrlistEntity>();
                        for (int i = 0; entities != null && i < entities.size(); i++) {
                            GoodsDetail.SpeEntity att = entities.get(i);
                            List<GoodsDetail.SpeEntity.ValuesEntity> attr = att.getValues();
                            if (attr != null) {
                                for (int j = 0; j < attr.size(); j++) {
                                    Attr.AttrlistEntity entity = new Attr.AttrlistEntity();
                                    GoodsDetail.SpeEntity.ValuesEntity value = attr.get(j);
                                    entity.setPid(Integer.parseInt(att.getAttrid())); // 属性id
                                    if (j == 0) {
                                        entity.setSelected(1);
                                    } else {
                                        entity.setSelected(0);
                                    }
                                    entity.setId(value.getId()); // 属性值的唯一标识
                                    entity.setPrice(value.getPrice()); // 属性的价格
                                    entity.setHname(att.getName());
                                    entity.setTitle(value.getLabel());
                                    atters.add(entity);
                                }
                            }
                        }

                        // Matches the response to its cart item by goods id; a goods with no
                        // attributes gets empty ids and is marked as having none.
                        for (CarItem item : carItems) {
                            if (item.getGoodsid() == response.getGoodsid()) {
                                if (entities == null || entities.size() == 0) {
                                    item.setAttrids("");
                                    item.setHasattr(false);
                                }
                                itemAdapter.notifyDataSetChanged();
                                break;
                            }
                        }


                        AttrSize attrsize = new AttrSize();
                        attrsize.setAttrs(atters);
                        attrsize.setSize(entities == null ? 0 : entities.size());

                        // Keyed by the goods id in the response, since several requests from the
                        // loop may be pending at once.
                        map.put(response.getGoodsid(), attrsize);
                    } else {
                        Toast.makeText(CombGoodsActivity.this.getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
        itemAdapter = new CombItemAdapter(this, carItems);

        goodsList.setAdapter(itemAdapter);

        itemAdapter.setCilckListener(new CombItemAdapter.CilckListener() {
            @Override
            public void click(int position) {
                // Points the popup at the tapped bundled item and its stored attribute list; a
                // goods whose attributes never arrived gets a fresh empty list.
                item = carItems.get(position);
                attrsize = map.get(item.getGoodsid());
                attrs = attrsize == null ? null : attrsize.getAttrs();

                if (attrs == null)
                    attrs = new ArrayList<Attr.AttrlistEntity>();
                clickMain = false;
                viewPop();
            }
        });
        // Example: a main shop price of 100 plus bundled goods priced 30 and 40 with original
        // prices 35 and 50 gives price 170, orgprice 185 and a shown saving of 15.
        totalMoney.setText("￥" + price);
        removeMoney.setText("￥" + (orgprice - price));
    }

    private int num = 1;
    List<Attr.AttrlistEntity> attrs = new ArrayList<Attr.AttrlistEntity>();

    /**
     * Builds the popup only on the first call. The adapter starts on the empty attrs list; viewPop
     * later swaps in the edited goods' list.
     */
    private void startPop(String name) {
        if (popupWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.select_add_attr, null);
            imageView = (ImageView) popView.findViewById(R.id.add_attr_goods_img);
            tv_name = (TextView) popView.findViewById(R.id.add_attr_goods_name);
            QuantityView quantityView = (QuantityView) popView.findViewById(R.id.quantityView_default);
            quantityView.setVisibility(View.GONE);
            tv_price = (TextView) popView.findViewById(R.id.add_attr_goods_price);
            quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                @Override
                public void onQuantityChanged(int newQuantity, boolean programmatically) {
                    price += (newQuantity - num) * item.getPrice();
                    item.setNum(num);
                }

                @Override
                public void onLimitReached() {
                }
            });
            btn = (Button) popView.findViewById(R.id.attr_btn_buy);
            btn.setText(name);// 设置键的名字
            gridView = (StickyGridHeadersGridView) popView.findViewById(R.id.asset_grid);
            adapter = new AttrItemAdapter(CombGoodsActivity.this, attrs);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: group 5 has Red selected at price 10 and Blue at price 15; tapping
                    // Blue subtracts 10 and adds 15 to price and to the item's price and original
                    // price, a net +5. Tapping the already selected value changes nothing.
                    Attr.AttrlistEntity attr = attrs.get(position);
                    // only one value per attribute group stays selected; prices follow the selection
                    for (int i = 0; i < attrs.size(); i++) {
                        if (attr.getPid() == attrs.get(i).getPid()) {
                            if (i != position) {
                                if (attrs.get(i).getSelected() == 1) {
                                    double lastAddMoney = PriceUtil.StringToDouble(attrs.get(i).getPrice());

                                    price -= lastAddMoney;
                                    item.setPrice(item.getPrice() - lastAddMoney);
                                    item.setOriginalprice(item.getOriginalprice() - lastAddMoney);
                                }

                                attrs.get(i).setSelected(0);


                            } else {
                                if (attrs.get(i).getSelected() == 0) {
                                    double addMoney = PriceUtil.StringToDouble(attrs.get(i).getPrice());
                                    price += addMoney;
                                    item.setPrice(item.getPrice() + addMoney);
                                    item.setOriginalprice(item.getOriginalprice() + addMoney);
                                }
                                attrs.get(i).setSelected(1);

                            }
                        }
                    }
                    // Shows the item's original price including the values now selected.
                    tv_price.setText("￥" + item.getOriginalprice());
                    adapter.notifyDataSetChanged();
                }
            });
            // Touches on the popup root that no child consumes close it without calling
            // updateView; selections and price changes already made stay in place.
            popView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popupWindow.dismiss();
                    return false;
                }
            });
            // Confirm writes the selection into the item and the total label, then closes.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateView();
                    popupWindow.dismiss();
                }
            });

            // Fills the screen and does not take focus.
            popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            popupWindow.setFocusable(false);
        }

    }

    /**
     * Fills and shows the popup for item and attrsize, which the caller must set first; nothing is
     * shown while item is null.
     */
    private void viewPop() {

        if (attrsize == null) {
            attrsize = new AttrSize();
            attrsize.setAttrs(new ArrayList<Attr.AttrlistEntity>());
        }


        if (item != null) {

            Picasso.with(this).load(Url.IMAGEIP + item.getPic()).into(imageView);
            tv_price.setText("￥" + item.getOriginalprice());
            tv_name.setText(item.getGoodsname());
            int size = attrsize.getSize();
            attrs = attrsize.getAttrs();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            // Grid height grows by 105 dp per attribute group: two groups give 210 dp converted to
            // pixels, and none gives zero.
            params.height = (SizeUtil.dip2px(this, 105)) * size;
            params.width = Constant.width;
            gridView.setLayoutParams(params);
            // attrs now refers to the list stored in map, so grid clicks change the stored
            // selection for this goods directly.
            adapter.setFys(attrs);
            adapter.notifyDataSetChanged();


            popupWindow.showAtLocation(main, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Rebuilds the item's label and id string from the selected values. Example: Color:Red (id 3)
     * and Size:M (id 7) selected give attrname "Color:Red Size:M" and attrids "3,7".
     */
    private void updateView() {
        totalMoney.setText("￥" + price);
        StringBuffer strattrname = new StringBuffer();
        StringBuffer strids = new StringBuffer();
        for (int i = 0; i < attrs.size(); i++) {
            Attr.AttrlistEntity attr = attrs.get(i);
            if (attr.getSelected() == 1) {
                strattrname.append(attr.getHname() + ":" + attr.getTitle() + " ");
                strids.append(attr.getId() + ",");
            }
        }
        if (strattrname.length() != 0) {
            // Drops the trailing space and comma; both buffers are filled together, since each
            // selected value appends to both.
            strattrname.deleteCharAt(strattrname.length() - 1);
            strids.deleteCharAt(strids.length() - 1);
        }
        // With nothing selected both become empty strings, which for the main goods still counts
        // as ready for submission.
        item.setAttrids(strids.toString());
        item.setAttrname(strattrname.toString());

        if (clickMain) {
            if (item.getAttrids().equals("")) {
            }
            itemCombattrname.setText(item.getAttrname());
        } else {
            itemAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.create_order_btn, R.id.line_cate})
    public void onClick(View view) {
        switch (view.getId()) {
            // Edits the main goods with the attribute set initview stored for it.
            case R.id.line_cate:
                item = mainItem;
                attrsize = map.get(item.getGoodsid());
                clickMain = true;
                viewPop();
                break;
            case R.id.create_order_btn:
                dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在提交");
                dialog.show();
                // mainItem's attribute ids stay null until the goods has no specifications or its
                // popup is confirmed. An empty result from either branch stops submission.
                String groupJson = mainItem.getAttrids() == null ? "" : OrderJsonUtil.getJSON(carItems);
                if (groupJson.equals("")) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "请选择商品属性", Toast.LENGTH_LONG).show();
                    return;
                }
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("groupinfo", groupJson);
                params.put("parentid", detail.getGoodsid());
                params.put("groupid", detail.getCombo().get(0).getGroupid());
                params.put("parentcount", "1");
                params.put("parentattr", mainItem.getAttrids());
                params.put("parentfcid", mainItem.getCatid() + "");

                OkHttpUtils.post().addHeader("token", Constant.TOKEN).url(Url.IP + Url.COMBORDERINIT).params(params).build().execute(new OrderInfoCallBack() {

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "网络解析出错,请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(OrderInfoGson response) {
                        dialog.dismiss();
                        if (response.getStatus() == 1) {
                            // Passes the main goods first, then the bundled items, through the
                            // application object; the server result travels as the "info" extra.
                            ArrayList<CarItem> items = new ArrayList<CarItem>(carItems);
                            items.add(0, mainItem);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", response.getResult());
                            MyApplication.getInstance().setCombItems(items);
                            startActivity(new Intent(CombGoodsActivity.this, CombOrderCreateActivity.class).putExtras(bundle));
                        } else {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
                break;

        }
    }

}
