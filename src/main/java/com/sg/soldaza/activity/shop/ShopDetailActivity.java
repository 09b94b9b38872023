/*
 * Shows one product's detail page: onCreate reads the "goodsid" extra, getData posts it to the
 * server, and a successful reply is stored in `detail` and rendered by initview while the layout
 * stays hidden until then. Almost every other method reads `detail`, so they depend on that load
 * having succeeded. A bottom popup is built from `detail` on the first startPop call and then
 * reused; its attribute list `attrs` and quantity `num` are read by createOrder and createSample
 * when the popup's button is pressed. Scrolling fades the toolbar in and moves the product image
 * for a parallax effect, and a countdown timer runs while a promotion is active.
 */
package com.sg.soldaza.activity.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.IndexActivity;
import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.activity.order.OrderCreateActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.StatusBarCompat;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.adapter.AttrItemAdapter;
import com.sg.soldaza.common.db.CarDao;
import com.sg.soldaza.common.domain.Attr;
import com.sg.soldaza.common.domain.BaseCallBack;
import com.sg.soldaza.common.domain.BaseGson;
import com.sg.soldaza.common.domain.CarItem;
import com.sg.soldaza.common.domain.DetailBack;
import com.sg.soldaza.common.domain.GoodsDetail;
import com.sg.soldaza.common.domain.GoodsDetailGson;
import com.sg.soldaza.common.util.DoubleUtil;
import com.sg.soldaza.common.util.ImageLoaderUtil;
import com.sg.soldaza.common.util.SizeUtil;
import com.sg.soldaza.common.util.URLImageParser;
import com.sg.soldaza.common.view.stickheadgrid.StickyGridHeadersGridView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.himanshusoni.quantityview.QuantityView;

import okhttp3.Call;

/**
 * Implements the scroll-view callbacks so that onScrollChanged receives every scroll position and
 * can drive the toolbar alpha and image parallax.
 */
public class ShopDetailActivity extends AppCompatActivity implements  ObservableScrollViewCallbacks{
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbarView;

    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.scroll)
    ObservableScrollView mScrollView;
    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque; read from a dimension
     * resource in onCreate and used as the divisor in onScrollChanged.
     */
    int mParallaxImageHeight;
    @BindView(R.id.goods_detail_image)
    ImageView goodsDetailImage;
    @BindView(R.id.goods_detail_name)
    TextView goodsDetailName;
    @BindView(R.id.goods_detail_price)
    TextView goodsDetailPrice;
    @BindView(R.id.goods_detail_marktprice)
    TextView goodsDetailMarktprice;
    @BindView(R.id.goods_grid_item_xl)
    TextView goodsGridItemXl;
    @BindView(R.id.linearLayout5)
    LinearLayout linearLayout5;
    @BindView(R.id.html_text)
    TextView htmlText;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.goods_detail_laterTime)
    LinearLayout goodsDetailLaterTime;
    @BindView(R.id.goods_detail_tv_laterTime)
    TextView goodsDetailTvLaterTime;
    @BindView(R.id.price_one)
    TextView priceOne;
    @BindView(R.id.sole_count)
    TextView soleCount;
    @BindView(R.id.textView11)
    TextView textView11;

    @BindView(R.id.imageCar)
    ImageView toCar;
    @BindView(R.id.detail_collect)
    ImageView collect;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.imageAdd)
    ImageView addSample;
    @BindView(R.id.send_area)
    TextView sendArea;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    /**
     * Shared by getData and subCollect, which each assign a new dialog here; their network
     * callbacks dismiss whatever dialog this field holds when the reply arrives.
     */
    SweetAlertDialog dialog;
    /**
     * Taken from the launching intent's extras and sent as the "goodsid" form parameter by both
     * getData and subCollect.
     */
    private String goodsid;

    /**
     * Set to 1 by initview when the current time falls inside the promotion window, otherwise
     * stays -1.
     */
    private int isPromote = -1;

    /**
     * Quantity chosen in the popup's QuantityView, starting at 1; createOrder compares it with
     * stock and both builders copy it into the CarItem.
     */
    private int num = 1;

    @BindView(R.id.imageBack)
    ImageView imageback;
    //组合商品
    @BindView(R.id.comb_lin)
    LinearLayout combLin;
    @BindView(R.id.comb_rel1)
    RelativeLayout combRel1;
    @BindView(R.id.comb_rel2)
    RelativeLayout combRel2;
    @BindView(R.id.comb_rel3)
    RelativeLayout combRel3;
    @BindView(R.id.comb_tv1)
    TextView combTv1;
    @BindView(R.id.comb_tv2)
    TextView combTv2;
    @BindView(R.id.comb_tv3)
    TextView combTv3;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;


    /**
     * Created and started only when initview finds an active promotion, so it stays null otherwise
     * and onDestroy must null-check it.
     */
    MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_detail);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        StatusBarCompat.compat(this);

        // Makes the product image square, with Constant.width on both sides.
        LinearLayout.LayoutParams ly = new LinearLayout.LayoutParams(Constant.width,Constant.width);
        goodsDetailImage.setLayoutParams(ly);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Toolbar background and title start at alpha 0 so they are invisible over the image until
        // onScrollChanged raises the alpha.
        mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.primary)));
        headTitle.setTextColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.white)));

        mScrollView.setScrollViewCallbacks(this);
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
        //在未获取到数据之前隐藏整个布局
        goodsid = getIntent().getExtras().getString("goodsid");
        // Hidden until getData gets a reply with status 1; on any failure the page stays hidden
        // and only a toast is shown.
        main.setVisibility(View.GONE);
        getData();
    }

    /**
     * Fills the page from `detail`; does nothing when it is null. Called from getData's success
     * callback after `detail` is set.
     */
    private void initview(){
        if (detail!=null){
            goodsDetailName.setText(detail.getGoodsname());
            Picasso.with(this).load(Url.IMAGEIP+detail.getGoodsimg()).into(goodsDetailImage);//显示图片
            goodsDetailMarktprice.setText("￥"+detail.getMarketprice());
            goodsDetailPrice.setText("￥"+detail.getShopprice());
            goodsGridItemXl.setText("库存:"+detail.getGoodsnumber());
            sendArea.setText(detail.getSuppliersname());
            soleCount.setText(detail.getSalesvolume());
            // Promotion dates are compared after multiplying by 1000L, i.e. treated as seconds
            // against the millisecond clock; a start of 1,000,000 becomes 1,000,000,000 ms. Both
            // comparisons are strict, so the exact start or end instant counts as outside the
            // promotion.
            Long currentTime = System.currentTimeMillis();
            if (currentTime>detail.getPromotestartdate()*1000L&&currentTime<detail.getPromoteenddate()*1000L){
                isPromote = 1;
                goodsDetailLaterTime.setVisibility(View.VISIBLE);
                // During a promotion the displayed price is replaced by the promotional price, and
                // the timer counts down the remaining milliseconds in one-second ticks.
                goodsDetailPrice.setText("￥"+detail.getPromoteprice());
                mc  = new MyCount(detail.getPromoteenddate()*1000L-currentTime,1000L);
                mc.start();
            }
            if (detail.getIsattention()==1){
                collect.setImageResource(R.drawable.collect_remove);
            }else {
                collect.setImageResource(R.drawable.collect_add);
            }

            // Unit price is the shop price divided by qty, skipped when qty is 0 so no division by
            // zero occurs; for example a shop price of 120 with qty 24 gives 5.0, which is passed
            // through DoubleUtil.get2double before display.
            if (detail.getQty()!=0){
                double onePrice = detail.getShopprice()/detail.getQty();
                priceOne.setText("￥"+ DoubleUtil.get2double(onePrice));
            }
            //初始化加入组合，展示第一张和后面的两张
            initComb();
            // ORs the strike-through flag into the existing paint flags so the flags already set
            // on the market-price text are kept.
            goodsDetailMarktprice.getPaint().setFlags(goodsDetailMarktprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The image loader is initialised before the HTML description is parsed, because
            // URLImageParser supplies the drawables for the description's image tags into
            // htmlText.
            ImageLoaderUtil.initLoad(this);
            htmlText.setText(Html.fromHtml(detail.getGoodsdesc(), new URLImageParser(htmlText,this), null));

        }
    }
    /**
     * Converts milliseconds to whole days, hours, minutes and seconds, dropping the sub-second
     * part. Example: 90,061,500 ms gives 90,061 s; 1 day uses 86,400, leaving 3,661, which is 1
     * hour, 1 minute and 1 second, producing "1天1小时1分钟1秒".
     */
    public  String getTime(long millisUntilFinished) {
        long time = millisUntilFinished/1000;
        long day = (time)/86400;
        long hour = (time-24*day*3600)/3600;
        long minute = (time-24*day*3600-3600*hour)/60;
        long second = time-24*day*3600-3600*hour-60*minute;
        return day+"天"+hour+"小时"+minute+"分钟"+second+"秒";
    }

    /**
     * Only the first combo entry is used. With goods in it, slot 1 shows this product's thumbnail
     * and shop price, slot 2 the first combo good, and slot 3 the second when there are two or
     * more; goods past the second are not shown. With no combo, or an empty goods list, the whole
     * combo row is hidden.
     */
    private void initComb(){
        List<GoodsDetail.ComboEntity>  comboEntities = detail.getCombo();
        if (comboEntities!=null&&comboEntities.size()!=0){
            List<GoodsDetail.ComboEntity.GoodslistEntity> goodslist = comboEntities.get(0).getGoodslist();
            if (goodslist!=null&&goodslist.size()!=0){
                combRel1.setVisibility(View.VISIBLE);
                Picasso.with(this).load(Url.IMAGEIP+detail.getGoodsthumb()).into(image1   );
                combTv1.setText("￥"+ detail.getShopprice());
                switch (goodslist.size()){
                    case 1:
                        combRel2.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(Url.IMAGEIP+goodslist.get(0).getGoodsthumb()).into(image2);
                        combTv2.setText("￥"+goodslist.get(0).getGoodsprice());
                        break;
                    default:
                        combRel2.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(Url.IMAGEIP+goodslist.get(0).getGoodsthumb()).into(image2   );
                        combTv2.setText("￥"+ goodslist.get(0).getGoodsprice());
                        combRel3.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(Url.IMAGEIP+goodslist.get(1).getGoodsthumb()).into(image3);
                        combTv3.setText("￥"+ goodslist.get(1).getGoodsprice());
                        break;
                }
            }else {
                combLin.setVisibility(View.GONE);
            }
        }else {
            combLin.setVisibility(View.GONE);
        }
    }

    /**
     * Each case compares the clicked view's id with an R.id constant; ids with no case here do
     * nothing.
     */
    @OnClick({2131558811, 2131558890, 2131558877, 2131558892, 2131558866, 2131558843, 2131558845, 2131558896, 2131558895})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy://打开自定义弹窗，直接购买
                // Buying needs a non-empty token; with one, the popup opens only once `detail` is
                // loaded, since startPop reads it throughout.
                if (Constant.TOKEN.equals("")){
                    subLogin();
                }else{
                    if (detail!=null){
                        startPop("直接购买");
                    }
                }
                break;
            case R.id.toolbar_saoyisao://返回之前的界面
                onBackPressed();
                break;
            case R.id.detail_collect://添加收藏
            subCollect();
            break;
            // Passes the whole loaded goods record as the Serializable extra "item" to
            // CombGoodsActivity.
            case R.id.comb_lin://组合商品

                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("item",detail);
                startActivity(new Intent(this, CombGoodsActivity.class).putExtras(bundle1));

                break;
            case R.id.btn_add_car://加入购物车
                // The login prompt appears only when `detail` is loaded and no token is held;
                // every other combination goes straight to startPop.
                if (detail!=null&&Constant.TOKEN.equals("")){
                    subLogin();
                }else {
                    startPop("加入购物车");
                }
                break;
            case R.id.head_back:
                onBackPressed();
                break;
            // Opens IndexActivity with position 1 in the extras, the same bundle the add-to-cart
            // success dialog sends.
            case R.id.imageCar:
                Bundle bundle = new Bundle();
                bundle.putInt("position",1);
                startActivity(new Intent(this, IndexActivity.class).putExtras(bundle));
                break;
            // Sample requests skip the token check here; the "申请样品" label makes startPop hide the
            // quantity row and route the button to createSample.
            case R.id.imageAdd:
                startPop("申请样品");
                break;
        }
    }



    private  GoodsDetail detail;

    /**
     * Shows a progress dialog, posts goodsid with the token header, and on status 1 reveals the
     * layout, stores the result in `detail` and calls initview. Network errors and any other
     * status dismiss the dialog and show the same failure toast.
     */
    private void getData(){

        dialog = new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中。。。");
        dialog.show();
        HashMap<String,String> params = new HashMap<>();
        params.put("goodsid",goodsid);
        OkHttpUtils.post().addHeader("token", Constant.TOKEN).url(Url.IP + Url.GOODSDETAIL).params(params).build().execute(new DetailBack() {
            @Override
            public void onError(Call call, Exception e) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(),"加载失败",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(GoodsDetailGson response) {
                dialog.dismiss();
                    if (response!=null&&response.getStatus()==1){
                        main.setVisibility(View.VISIBLE);
                        detail = response.getResult();
                        initview();
                    }else {
                        Toast.makeText(getApplicationContext(),"加载失败",Toast.LENGTH_LONG).show();
                    }
            }
        });
    }
    /**
     * Popup state kept across startPop calls: the window, quantity row, adapter and button are
     * created once and reused, and `attrs` is filled only on that first build.
     */
    PopupWindow popupWindow;
    RelativeLayout relNum;
    AttrItemAdapter adapter;
    Button btn;
    List<Attr.AttrlistEntity> attrs  = new ArrayList<>();
    /**
     * First call builds the popup from `detail` and shows it. Later calls relabel the button and
     * toggle the quantity row, then either dismiss the popup and return if it is showing, or show
     * it again. The button listener is bound again on each call that shows the popup, so the label
     * captured in `name` decides what the button does.
     */
    private void startPop(final String name){
        if (popupWindow==null){
            View popView = LayoutInflater.from(this).inflate(R.layout.select_add_attr,null);
            //设置头部信息
            ImageView imageView = (ImageView) popView.findViewById(R.id.add_attr_goods_img);//图片展示
            Picasso.with(this).load(Url.IMAGEIP+detail.getGoodsimg()).into(imageView);
            TextView tv_name = (TextView) popView.findViewById(R.id.add_attr_goods_name);
            QuantityView quantityView= (QuantityView)popView.findViewById(R.id.quantityView_default);
            relNum =  (RelativeLayout)popView.findViewById(R.id.rel_num);
            tv_name.setText(detail.getGoodsname());
            // Refreshes the favourite icon from the current attention flag of `detail`.
            if (detail.getIsattention()==1){
                collect.setImageResource(R.drawable.collect_remove);
            }else {
                collect.setImageResource(R.drawable.collect_add);
            }
            // Sample requests hide the quantity row; `num` keeps whatever value was last chosen.
            if(name.equals("申请样品")){
                relNum.setVisibility(View.GONE);
            }else {
                relNum.setVisibility(View.VISIBLE);
            }
            TextView tv_price = (TextView) popView.findViewById(R.id.add_attr_goods_price);
            tv_price.setText(new StringBuilder().append("￥").append(detail.getShopprice()).toString());
            //设置商品加减
            quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                @Override
                public void onQuantityChanged(int newQuantity, boolean programmatically) {
                    num = newQuantity;
                }
                @Override
                public void onLimitReached() {

                }
            });
            //设置按钮
            btn = (Button) popView.findViewById(R.id.attr_btn_buy);
            btn.setText(name);
            //加载商品属性
            if (detail.getSpe()!=null){
                // The group count capped at 3 is used only for the grid height, at 105dp per
                // group: 2 groups give 210dp, 5 groups give 315dp. The loop below still adds the
                // values of every group.
                int size = detail.getSpe().size();
                if (size>=4) size= 3;
                // Flattens each spec group's values into `attrs`, tagging each with the group's
                // attrid as pid and the group's name as hname; Integer.parseInt throws
                // NumberFormatException if an attrid is not numeric.
                for (int i=0;i<detail.getSpe().size();i++){
                    GoodsDetail.SpeEntity att = detail.getSpe().get(i);
                    List<GoodsDetail.SpeEntity.ValuesEntity> attr = att.getValues();
                    if (attr!=null){
                        for (int j=0;j<attr.size();j++){
                            Attr.AttrlistEntity entity = new Attr.AttrlistEntity();
                            GoodsDetail.SpeEntity.ValuesEntity value = attr.get(j);
                            entity.setPid(Integer.parseInt(att.getAttrid()));
                            // The first value in each group starts selected, so every group with
                            // values has exactly one selection before any click.
                            if (j==0){
                                entity.setSelected(1);//默认选中每组的第一个
                            }else {
                                entity.setSelected(0);
                            }
                            entity.setId(value.getId());
                            entity.setPrice(value.getPrice());
                            entity.setHname(att.getName());
                            entity.setTitle(value.getLabel());
                            attrs.add(entity);
                        }
                    }
                }
                StickyGridHeadersGridView gridView  = (StickyGridHeadersGridView)popView.findViewById(R.id.asset_grid);
                LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams)gridView.getLayoutParams();
                params.height = SizeUtil.dip2px(this,105)*size;
                params.width = Constant.width;
                gridView.setLayoutParams(params);
                adapter = new AttrItemAdapter(this,attrs);
                gridView.setAdapter(adapter);
                //设置属性点击监听
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
                        Attr.AttrlistEntity attr = attrs.get(position);
                        for (int i=0;i<attrs.size();i++){
                            if (attr.getPid()==attrs.get(i).getPid()){
                                if (i!=position){
                                    attrs.get(i).setSelected(0);
                                }else {
                                    attrs.get(i).setSelected(1);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            //设置空白区域点击
            popView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popupWindow.dismiss();
                    return false;
                }
            });
            // Full-screen, non-focusable window anchored to the bottom of `main`, shown with the
            // AnimBottom animation style.
            popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, false);
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            popupWindow.setFocusable(false);
            popupWindow.showAtLocation(main, Gravity.BOTTOM ,0,0);
        }else {
            btn.setText(name);
            if(name.equals("申请样品")){
                relNum.setVisibility(View.GONE);
            }else {
                relNum.setVisibility(View.VISIBLE);
            }
            if (popupWindow.isShowing()){
                popupWindow.dismiss();
                return;
            }
            popupWindow.showAtLocation(main, Gravity.BOTTOM ,0,0);
        }
        //设置加入购物车或者是直接购买
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //打开购物车或者是直接购买界面
                if (name.equals("直接购买")){
                    createOrder(true);
                }else if (name.equals("加入购物车")){
                    createOrder(false);
                }else {
                    createSample();
                }
            }
        });
    }

    /**
     * Builds a CarItem from the selected attributes, `num` and `detail`, then either opens order
     * creation (isbuy true) or adds it to the local cart.
     */
    private void createOrder(boolean isbuy){
        CarItem caritem = new CarItem();
        StringBuffer strattrname = new StringBuffer();
        StringBuffer strids = new StringBuffer();
        int i;
        // Joins each selected attribute as "hname:title " and its id as "id,"; selections A:x and
        // B:y with ids 3 and 8 give "A:x B:y" and "3,8" once the trailing separator is removed.
        for (i=0;i<attrs.size();i++){
            Attr.AttrlistEntity attr = attrs.get(i);
            if (attr.getSelected()==1){
                    strattrname.append(attr.getHname()).append(":").append(attr.getTitle()).append(" ");
                    strids.append(attr.getId()).append(",");
            }
        }
        // Both buffers are appended together, so strids is non-empty whenever strattrname is and
        // deleting its last character is safe; with nothing selected both stay empty.
        if (strattrname.length()!=0){
            strattrname.deleteCharAt(strattrname.length()-1);//属性名字
            strids.deleteCharAt(strids.length()-1);//属性id
        }

        // A quantity above stock only shows a toast and builds nothing; a quantity equal to stock
        // is allowed.
        if (num>detail.getGoodsnumber()){
        Toast.makeText(getApplicationContext(),"购买数量超出库存" ,Toast.LENGTH_LONG).show();
        }else {
            caritem.setAttrname(strattrname.toString());
            caritem.setAttrids(strids.toString());
            caritem.setNum(num);

            // The promotion window is checked again at order time, so the price follows the
            // current clock; the promotional price string is parsed with Double.parseDouble.
            Long currentTime = System.currentTimeMillis();
            if (currentTime>detail.getPromotestartdate()*1000L&&currentTime<detail.getPromoteenddate()*1000L){
                caritem.setPrice(Double.parseDouble(detail.getPromoteprice()));
            }else {
                caritem.setPrice(detail.getShopprice());
            }
            caritem.setCatid(detail.getFirstcatid());
            caritem.setRegionId(detail.getSuppliersid());
            caritem.setRegionname(detail.getSuppliersname());
            // The goods id arrives as a string and is parsed to int; the cart duplicate check
            // below compares these int ids.
            caritem.setGoodsid(Integer.parseInt(detail.getGoodsid()));
            caritem.setGoodsname(detail.getGoodsname());
            caritem.setPic(detail.getGoodsimg());
            // Direct purchase hands the item as Serializable extra "item" to OrderCreateActivity
            // without touching the cart.
            if (isbuy){
                //提交订单状态 z直接购买进入到确认订单页面
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("item",caritem);
                startActivity(new Intent(this,OrderCreateActivity.class).putExtras(bundle));
            }else {

                popupWindow.dismiss();
                // The duplicate check matches on goods id alone, so the same goods with different
                // attributes is also refused with the "already in cart" toast.
                List<CarItem> items = MyApplication.getInstance().getCarItems();
                boolean ishas = false;
                for (i=0;i<items.size();i++){
                    CarItem item = items.get(i);
                    if (item.getGoodsid()==caritem.getGoodsid()){
                        ishas = true;
                        break;
                    }
                }
                if (ishas){
                    Toast.makeText(getApplicationContext(),"该商品已经在购物车里" ,Toast.LENGTH_LONG).show();
                    return;
                }
                // A new item is added to the in-memory cart list and also saved through CarDao, so
                // both copies receive it.
                MyApplication.getInstance().getCarItems().add(caritem);
                CarDao carDao = new CarDao(this);
                carDao.savaCar(caritem);//加入本地购物车
                SweetAlertDialog dialog = new SweetAlertDialog(this,SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText("加入购物车成功");
                dialog.setContentText("商品成功加入购物车");
                // Confirm opens IndexActivity with position 1 and finishes this page; cancel only
                // dismisses the dialog and stays here.
                dialog.setConfirmText("去购物结算").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position",1);
                        startActivity(new Intent(ShopDetailActivity.this, IndexActivity.class).putExtras(bundle));
                        finish();
                        sweetAlertDialog.dismiss();
                    }
                }).setCancelText("再逛逛").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }



    /**
     * Builds the CarItem the same way as createOrder, but without the stock check and without
     * setting catid, and sends it as extra "carItem" with addcompany false to AddSampleActivity.
     */
    private void createSample(){
        CarItem caritem = new CarItem();
        StringBuffer strattrname = new StringBuffer();
        StringBuffer strids = new StringBuffer();
        for (int i=0;i<attrs.size();i++){
            Attr.AttrlistEntity attr = attrs.get(i);
            if (attr.getSelected()==1){
                strattrname.append(attr.getHname()).append(":").append(attr.getTitle()).append(" ");
                strids.append(attr.getId()).append(",");
            }
        }
        if (strattrname.length()!=0){
            strattrname.deleteCharAt(strattrname.length()-1);//属性名字
            strids.deleteCharAt(strids.length()-1);//属性id
        }

        caritem.setAttrname(strattrname.toString());
        caritem.setAttrids(strids.toString());
        caritem.setNum(num);

        Long currentTime = System.currentTimeMillis();
        if (currentTime>detail.getPromotestartdate()*1000L&&currentTime<detail.getPromoteenddate()*1000L){
            caritem.setPrice(Double.parseDouble(detail.getPromoteprice()));
        }else {
            caritem.setPrice(detail.getShopprice());
        }
        caritem.setRegionId(detail.getSuppliersid());
        caritem.setRegionname(detail.getSuppliersname());
        caritem.setGoodsid(Integer.parseInt(detail.getGoodsid()));
        caritem.setGoodsname(detail.getGoodsname());
        caritem.setPic(detail.getGoodsimg());
        Bundle bundle = new Bundle();
        bundle.putSerializable("carItem",caritem);
        bundle.putBoolean("addcompany",false);
        startActivity(new Intent(this,AddSampleActivity.class).putExtras(bundle));


    }


    /**
     * Toggles the favourite. Without a token the progress dialog turns into a warning whose
     * confirm opens LoginActivity and finishes this page. With a token it posts goodsid to the
     * collect endpoint and reads the status from the reply.
     */
    private void subCollect() {
        dialog = new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在提交");
        dialog.show();
        if(Constant.TOKEN.equals("")){
            dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("用户未登录");
            dialog.setConfirmText("去登录").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    startActivity(new Intent(ShopDetailActivity.this, LoginActivity.class));
                    finish();
                    sweetAlertDialog.dismiss();
                }
            }).setCancelText("稍后").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            });
        }else {
            HashMap<String,String> params = new HashMap<>();
            params.put("goodsid",goodsid);
            OkHttpUtils.post().addHeader("token",Constant.TOKEN).url(Url.IP + Url.ADDCOLLECT).params(params).build().execute(new BaseCallBack() {
                @Override
                public void onError(Call call, Exception e) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(),"添加失败",Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(BaseGson response) {
               // Status 1 means the toggle succeeded; the same request is used for adding and
               // removing, and which one happened is judged from the local attention flag before
               // it is flipped.
               if (response.getStatus()==1){
                   dialog.dismiss();
                   if (detail.getIsattention() == 1) {
                       Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_LONG).show();
                       detail.setIsattention(0);
                       collect.setImageResource(R.drawable.collect_add);
                   }else {
                       Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_LONG).show();
                       detail.setIsattention(1);
                       collect.setImageResource(R.drawable.collect_remove);
                       // Only adding a favourite sets Constant.needRefresh; removing one leaves it
                       // unchanged.
                       Constant.needRefresh = true;
                   }
               } else if (response.getStatus()==-1){
                   dialog.setTitleText(getResources().getString(R.string.prot));
                   dialog.setConfirmText("重新登录").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                       @Override
                       public void onClick(SweetAlertDialog sweetAlertDialog) {
                           startActivity(new Intent(ShopDetailActivity.this, LoginActivity.class));
                           finish();
                           sweetAlertDialog.dismiss();
                       }
                   }).setCancelText("稍后").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                       @Override
                       public void onClick(SweetAlertDialog sweetAlertDialog) {
                           sweetAlertDialog.dismiss();
                       }
                   });

               }else {
                   dialog.dismiss();
                   Toast.makeText(getApplicationContext(),"操作失败,请稍后重试" ,Toast.LENGTH_LONG).show();

               }
                }
            });
        }
    }

    /**
     * Warning dialog for actions that need a token; unlike subCollect, confirming opens
     * LoginActivity without finishing this page.
     */
    public void subLogin(){
        SweetAlertDialog dialog = new SweetAlertDialog(ShopDetailActivity.this,SweetAlertDialog.WARNING_TYPE).setTitleText("用户未登录");
        dialog.setConfirmText("去登录").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                startActivity(new Intent(ShopDetailActivity.this, LoginActivity.class));
                sweetAlertDialog.dismiss();
            }
        }).setCancelText("稍后").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Scroll callbacks run only when the view scrolls, so the toolbar alpha and icons are
     * reapplied for the restored scroll position.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        onScrollChanged(mScrollView.getCurrentScrollY(), false, false);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = getResources().getColor(R.color.primary);
        // Alpha is the scroll offset over the parallax height, capped at 1: with a height of 300,
        // scrollY 150 gives 0.5 and scrollY 600 gives 1.
        float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
        int white = getResources().getColor(R.color.white);
        mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        headTitle.setTextColor(ScrollUtils.getColorWithAlpha(alpha,white));
        // From alpha 0.5 upward the back, sample and cart icons use the first set of resources;
        // below it they use the second set.
        if (alpha>=0.5){
            imageback.setImageResource(R.mipmap.fanhuibai);
            addSample.setImageResource(R.mipmap.shenqing);
            toCar.setImageResource(R.mipmap.gouwuche_white);
        }else {
            imageback.setImageResource(R.mipmap.fanhuihui);
            addSample.setImageResource(R.mipmap.shenqingyangpin);
            toCar.setImageResource(R.mipmap.gouwuche);
        }
        // Moves the image by half the scroll offset so it scrolls at half speed; integer division
        // makes scrollY 151 give 75.
        ViewHelper.setTranslationY(goodsDetailImage,scrollY / 2);
    }

    /**
     * Required by ObservableScrollViewCallbacks; no action is taken on a down event.
     */
    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Required by ObservableScrollViewCallbacks; no action is taken when the touch ends.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
    /**
     * Cancels the promotion timer so its ticks stop updating views after the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mc!=null){
            mc.cancel();
        }
    }

    /**
     * Inner countdown that writes the remaining time from getTime to the promotion label on each
     * tick, and "已结束" when it finishes.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture,countDownInterval);

        }

        @Override
        public void onFinish() {
             goodsDetailTvLaterTime.setText("已结束");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            goodsDetailTvLaterTime.setText(getTime(millisUntilFinished));
        }
    }
}
