package com.sg.soldaza.common.domain;

//收藏商品列表
public class CollectGoodsGson extends BaseGson {
}
