/*
 * Defines the server base addresses and the endpoint paths that requests use. ONLYIP is read from
 * the soldaza.server system property, falling back to a built-in default, and IP and IMAGEIP
 * append the API and image directories to it. All are static final, so the property is read once
 * when Url is first loaded and setting it later has no effect.
 */
package com.sg.soldaza.common;

/**
 * Endpoint paths carry no leading slash and IP ends with one, so appending LOGIN to IP gives the
 * base plus cxyhAPI/Index.php/home/user/login. Some names share one path: ADDSAMPLE and ADDCOMPANY
 * both point at home/Sample/addSample, and SAMPLE_LIST and GETSAMPLELIST both point at
 * home/Sample/getSampleList. GOODSATTRS ends in ?id=, so the goods id is appended straight after
 * it.
 */
public class Url {
    /**
     * The property value must end with a slash, because IP and IMAGEIP are formed by plain string
     * concatenation with the directory names below.
     */
    public static final String ONLYIP = System.getProperty("soldaza.server", "https://203.0.113.10/");
    public static final String IP = ONLYIP + "cxyhAPI/Index.php/";
    /**
     * Image paths from item data, such as the pic and thumb values the adapters display, are
     * appended directly to this base.
     */
    public static final String IMAGEIP = ONLYIP + "cxyh/";

    //检查更新
   public static final String CHECK_UPDATE = "home/AndroidVersion/anCheckUpdate";

    //登录注册
    //登录
    public static final String LOGIN = "home/user/login";
    //注册--检查手机号重复
    public static final String REGISTER = "home/user/verUsername";
    //发送验证
    public static final String SEND_CODE = "home/user/sendCodeUnLogin";
    //完成注册
    public static final String REGISTER_FINISH = "home/user/register";
    //忘记密码--检测验证码
    public static final String FIND_CODE = "home/user/forgotPasswordAnd";
    //忘记密码--设置密码
    public static final String FIND_PWDCODE = "home/user/verifyForgotCode";


    //首页
    //顶部八个活动
    public static final String IndexInfo1 = "home/index/indexAd";
    //首页助力和广告
    public static final String IndexInfo2 = "home/index/indexHot";
    //分享参数
    public static final String SHARE = "home/index/indexShare";

    //商品信息
    //商品详情
    public static final String GOODSDETAIL = "home/goods/getGoodsDetail";
    //商品属性信息
    public static final String GOODSATTRS = "home/goods/getGoodsSpe?id=";
    //加入收藏列表
    public static final String ADDCOLLECT = "home/goods/addAttention";
    //个人收藏列表
    public static final String GETCOLLECT = "home/goods/getAttention";
    //商品列表
    public static final String GOODSLIST = "home/goods/getGoods?";
    /**
     * Like GOODSLIST, this ends with a bare ?, so the query string is appended straight after it
     * without another separator.
     */
    public static final String GOODSSEARCH = "home/goods/search?";


    //助力商品
    public static final String RECOMEND_PRO = "home/goods/getRecommendGoods";
    /**
     * A bare path with no query part, unlike GOODSLIST and GOODSSEARCH above.
     */
    public static final String RECOMEND_ERS = "home/goods/getSecondGoods";
    //首页分类
    public static final String CATE = "home/goods/getGoodsType";
    //热门搜索
    public static final String GETHOT = "home/goods/getHotGoods";
    //首页通知
    public static final String GETPROMOTEGOODS = "home/goods/getPromoteGoods";


    //购物车
    //购物车验证
    public static final String CAR_YZ = "Home/OrderInfo/checkScart";

    //个人中心
    //获取用户基本信息
    public static final String USERINFO = "home/UserCenter/userInfoCount";
    //个人会员等级
    public static final String GETMEMBER = "home/user/getUserRank";
    //用户余额信息
    public static final String USER_BALANCE = "home/UserCenter/getUserBalance";
    //个人红包信息
    public static final String USER_BONUS = "home/UserCenter/getUserBonusList";
    //获取个人地址列表
    public static final String GETADDRESS = "home/UserCenter/getUserAddressList";
    //添加个人收货地址
    public static final String ADDADDRESS = "home/UserCenter/addNewUserAddress";
    //修改个人收货地址
    public static final String UPDATEADDRESS = "home/UserCenter/updateUserAddress";
    //修改用户名
    public static final String UPDATNICKNAME = "home/user/updateNickName";
    //修改手机号
    public static final String UPDATPHONE = "home/user/updateMobilePhone";
    //修改密码
    public static final String UPDATEPWD = "home/user/updatePWD";
    //提交报样信息
    public static final String ADDSAMPLE = "home/Sample/addSample";
    //提交注册相关信息
    public static final String ADDCOMPANY = "home/Sample/addSample";
   //修改头像
    public static final String UPDATAVATAR="home/user/updateAvatar";

    //订单信息
    //生成订单
    public static final String ORDERCREATE = "home/OrderInfo/confirmOrder";
    //订单信息
    public static final String ORDERINIT = "home/OrderInfo/settleAccounts";
    //组合商品订单信息
    public static final String COMBORDERINIT = "home/OrderInfo/groupGoodsSettleAccounts";
    //订单可使用红包信息
    public static final String CHECKACTIVITY = "home/OrderInfo/getActBonusInfo";
    //删除个人收货地址
    public static final String delAddress = "home/UserCenter/deleteUserAddress";
    //查询订单信息
    public static final String ORDER_INFO = "home/OrderInfo/getOrderInfoStatus";
    //查询订单详情
    public static final String ORDER_DETAIL = "home/OrderInfo/getOrderInfoDetails";
    //订单取消
    public static final String ORDER_CANCEL = "home/OrderInfo/cancelOrder";
    //查询订单运输方式
    public static final String ORDER_SHIP = "home/Shipping/getShippingStyle";
    //计算运费
    public static final String COUNTSHIPFREE = "home/OrderInfo/shippingCost";
    //添加银行卡信息
    public static final String PAY_BANK = "home/OrderInfo/updateBankCard";


    //助力市场
    //取得商家列表
    public static final String GETAREA = "home/goods/getSuppliers";
    //获取报样信息
    public static final String GETSAMPLE = "home/Sample/getSamplecomInfo";
    //获取报样列表
    public static final String SAMPLE_LIST = "home/Sample/getSampleList";
    //获取活动列表
    public static final String GETSAMPLELIST = "home/Sample/getSampleList";
    //获取属性
    public static final String GETATTR = "home/goods/getGoodsDetailSpe";

    //获取个人领取活动
    public static final String GETACTIVITY = "home/goods/getUserActivity";

    //支付
    //支付宝支付
    public static final String PAY_ALIPAY = "home/AliPayAction/doalipay";
    //余额支付
    public static final String PAY_BALANCE = "home/Account/userRechargeAmount";
    //微信支付
    public static final String PAY_WECHAT = "home/WxPayAction/dowxpay";


    //充值
    //支付宝充值
    public static final String CZ_ALIPAY = "home/AliPayAction/doalipayrecharge";
    //微信充值
    public static final String CZ_WECHAT = "home/WxPayAction/dowxpayrecharge";
}
