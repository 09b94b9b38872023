// Stands in for the app's PHP backend (the ThinkPHP API under cxyhAPI/Index.php and the image folders beside it),
// which can't be had: an in-memory server on 127.0.0.1, seeded from seed.json beside this file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAPAAAADwCAIAAACxN37FAAAB1klEQVR42u3SAQ0AAAjDsDtGEraQgw9oUgXLUj1wRiTA0GBoMDQYGkODocHQYGgwNIYGQ4OhwdBgaAwNhgZDg6HB0BgaDA2GBkODoTE0GBoMDYYGQ2NoMDQYGgwNhsbQYGgwNBgaQ4OhwdBgaDA0hgZDg6HB0GBoDA2GBkODocHQGBoMDYYGQ4OhMTQYGgwNhgZDY2gwNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDSGBkODocHQYGgMDYYGQ4OhwdAYGgwNhgZDg6ExNBgaDA2GBkNjaDA0GBoMDYbG0GBoMDQYGgyNocHQYGgwNIZWAUODocHQYGgMDYYGQ4OhwdAYGgwNhgZDg6ExNBgaDA2GBkNjaDA0GBoMDYbG0GBoMDQYGgyNocHQYGgwNBgaQ4OhwdBgaAwNhgZDg6HB0BgaDA2GBkODoTE0GBoMDYYGQ2NoMDQYGgwNhsbQYGgwNBgaDI2hwdBgaDA0GBpDg6HB0GBoDK0ChgZDg6HB0BgaDA2GBkODoTE0GBoMDYYGQ2NoMDQYGgwNhsbQYGgwNBgaDI2hwdBgaDA0GBpDg6HB0GBoMDSGBkODocHQGBoMDYYGQ4OhMTQYGgwNhgZDY2gwNBgaDA2G5osF17s/BghoG3kAAAAASUVORK5CYII=");
    static final int PAGESIZE = 12;

    /** Set by a test's own call: a route (lower case) answered with this raw body; an empty one fails with HTTP 500. */
    public static final Map<String, String> broken = new ConcurrentHashMap<>();

    private static HttpServer server;
    private static Db db;

    public static synchronized String start(int port) {
        if (server == null) {
            try {
                db = Db.load();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", StubServer::handle);
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) {
        System.out.println("Soldaza stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    // ---------------------------------------------------------------- HTTP

    static class Req {
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String token;
        String base;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** A refusal: answered as {"status":0,"msg":msg}. */
    static class Bad extends RuntimeException {
        Bad(String msg) {
            super(msg, null, false, false);
        }
    }

    static void badIf(boolean when, String msg) {
        if (when) {
            throw new Bad(msg);
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            byte[] body = readAll(ex.getRequestBody());
            int at = path.toLowerCase(Locale.ROOT).indexOf("/cxyhapi/index.php/");
            if (at < 0) {
                byte[] img = db.images.get(path.replaceFirst("^/(cxyh/)?", ""));
                // Every path except an uploaded avatar gets the same built-in PNG, and an .apk
                // path gets it too (only the content type changes). So no goods picture, share
                // page or update package served here is a real file.
                String type = img != null ? "image/jpeg" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
                send(ex, type, img != null ? img : PNG);
                return;
            }
            String route = path.substring(at + 19).replaceAll("/$", "").toLowerCase(Locale.ROOT);
            String raw = broken.get(route);
            if (raw != null) {
                if (raw.isEmpty()) {
                    ex.sendResponseHeaders(500, -1);
                    ex.close();
                } else {
                    send(ex, "application/json; charset=utf-8", raw.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Req r = new Req();
            r.token = ex.getRequestHeaders().getFirst("token");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            form(ex.getRequestURI().getRawQuery(), r.p);
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                multipart(body, ctype.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else {
                form(new String(body, StandardCharsets.UTF_8), r.p);
            }
            Object reply;
            synchronized (StubServer.class) {
                try {
                    reply = api(route, r);
                } catch (Bad e) {
                    reply = fail(0, e.getMessage());
                }
            }
            String text = GSON.toJson(reply);
            if (route.equals("home/index/indexad") || route.equals("home/index/indexhot")) {
                text = "   " + text; // the app drops the first three characters of these two
            }
            send(ex, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8", GSON.toJson(fail(0, "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void form(String text, Map<String, String> into) throws IOException {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String data = part.substring(split + 4).replaceFirst("\r\n$", "");
            Matcher m = name.matcher(head);
            if (!m.find()) {
                continue;
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(m.group(1), bytes);
            } else {
                r.p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> map = m("status", 1, "msg", "");
        map.putAll(m(kv));
        return map;
    }

    static Map<String, Object> fail(int status, String msg, Object... kv) {
        Map<String, Object> map = m("status", status, "msg", msg);
        map.putAll(m(kv));
        return map;
    }

    static String f2(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- routes

    static Object api(String route, Req r) {
        Account u = r.token != null && !r.token.isEmpty() && r.token.equals(db.account.token) ? db.account : null;
        switch (route) {
            case "home/user/login": {
                Account a = db.account;
                // Only the one seeded account exists here, matched by username or by phone, so any
                // other login fails.
                boolean known = r.s("username").equals(a.username) || r.s("username").equals(a.mobilephone);
                if (!known || !r.p.getOrDefault("password", "").equals(a.password)) {
                    return fail(0, "用户名或密码错误");
                }
                a.token = UUID.randomUUID().toString().replace("-", "");
                return ok("msg", "登录成功", "result", userJson(a));
            }
            case "home/index/indexad":
                return ok("result", m("ad", ads("top"), "goods", items(goodsWhere(2, r))));
            case "home/index/indexhot":
                return ok("result", m("ad", ads("hot"), "goods", items(goodsWhere(3, r))));
            case "home/index/indexshare": {
                Map<String, Object> share = new LinkedHashMap<>(db.share);
                share.put("tweets", r.base + "cxyh/Public/share/index.html?uid=" + (u == null ? 0 : u.id));
                share.put("ad", ads("share"));
                return ok("result", share);
            }
            case "home/goods/getgoodstype": {
                List<Object> cats = new ArrayList<>();
                for (Cate c : db.categories) {
                    List<Object> children = new ArrayList<>();
                    children.add(m("catid", c.catid, "catname", "全部"));
                    for (Cate child : c.children) {
                        children.add(m("catid", child.catid, "catname", child.catname));
                    }
                    cats.add(m("catid", c.catid, "catname", c.catname, "children", children));
                }
                return ok("result", cats);
            }
            case "home/goods/getsuppliers": {
                List<Object> list = new ArrayList<>();
                for (Supplier s : db.suppliers) {
                    List<Object> children = new ArrayList<>();
                    for (int city : s.regions) {
                        children.add(m("regionid", city, "regionname", db.region(city).region_name));
                    }
                    list.add(m("suppliersid", s.suppliersid, "suppliersname", s.suppliersname, "children", children));
                }
                return ok("result", list);
            }
            case "home/goods/getgoodsspe":
                return ok("result", filters(r.i("id")));
            case "home/goods/getgoods":
                return page(goodsWhere(0, r), r);
            case "home/goods/search":
                return page(goodsWhere(1, r), r);
            case "home/goods/getpromotegoods":
                return page(goodsWhere(2, r), r);
            case "home/goods/gethotgoods":
                return page(goodsWhere(3, r), r);
            case "home/goods/getgoodsdetail":
                return ok("result", detail(onSale(r.i("goodsid")), u));
            case "home/goods/getgoodsdetailspe": {
                Goods g = db.goods(r.i("goodsid"));
                if (g == null || g.offsale) {
                    return fail(0, "商品不存在或已下架", "goodsid", r.i("goodsid"));
                }
                return ok("goodsid", g.goodsid, "result", spe(g));
            }
            case "home/goods/getrecommendgoods":
                return ok("result", db.projects);
            case "home/goods/getsecondgoods":
                return ok("result", db.secondhand);
            case "home/user/getuserrank":
                return ok("result", db.ranks);
            case "home/orderinfo/checkscart": {
                List<String> bad = new ArrayList<>();
                for (String id : r.s("goodids").split(",")) {
                    if (id.trim().matches("\\d+")) {
                        Goods g = db.goods(Integer.parseInt(id.trim()));
                        if (g == null || g.offsale) {
                            bad.add(id.trim());
                        }
                    }
                }
                return bad.isEmpty() ? ok() : fail(0, "部分商品已失效", "goodids", String.join(",", bad));
            }
            case "home/androidversion/ancheckupdate": {
                Version v = db.version;
                if (r.i("version") >= v.code) {
                    return fail(0, "当前为最新版本");
                }
                return ok("msg", v.msg, "version", v.name, "versioncode", v.code, "url", r.base + "cxyh/Public/apk/soldaza-" + v.name + ".apk");
            }
        }
        if (u == null) {
            return fail(-1, "请重新登录");
        }
        switch (route) {
            case "home/goods/addattention": {
                Goods g = db.goods(r.i("goodsid"));
                badIf(g == null, "商品不存在");
                boolean had = u.favourites.remove(Integer.valueOf(g.goodsid));
                if (!had) {
                    u.favourites.add(g.goodsid);
                }
                return ok("msg", had ? "取消收藏成功" : "添加收藏成功");
            }
            case "home/goods/getuseractivity": {
                List<Object> list = new ArrayList<>();
                for (Activity a : db.activities) {
                    list.add(m("activityname", a.activityname, "activitydes", a.activitydes, "activityId", a.activityId));
                }
                return ok("result", list);
            }
            case "home/orderinfo/settleaccounts": {
                Goodmess mess = GSON.fromJson(r.s("orderinfo"), Goodmess.class);
                badIf(mess == null || mess.goodmess == null || mess.goodmess.isEmpty(), "请选择商品及其属性");
                List<Line> lines = new ArrayList<>();
                for (Mess one : mess.goodmess) {
                    lines.add(line(one, null));
                }
                return settle(u, lines);
            }
            case "home/orderinfo/groupgoodssettleaccounts": {
                Goods parent = onSale(r.i("parentid"));
                Combo combo = null;
                for (Combo c : parent.combo) {
                    if (String.valueOf(c.groupid).equals(r.s("groupid"))) {
                        combo = c;
                    }
                }
                badIf(combo == null, "套餐不存在");
                List<Line> lines = new ArrayList<>();
                lines.add(line(new Mess(parent.goodsid, r.s("parentattr"), Math.max(1, r.i("parentcount"))), null));
                Goodmess mess = GSON.fromJson(r.s("groupinfo"), Goodmess.class);
                for (Mess one : mess == null || mess.goodmess == null ? new ArrayList<Mess>() : mess.goodmess) {
                    Double price = combo.items.get(String.valueOf(one.goods_id));
                    badIf(price == null, "商品不在该套餐中");
                    lines.add(line(one, price));
                }
                return settle(u, lines);
            }
            case "home/orderinfo/shippingcost": {
                Order o = order(r.i("orderid"), false);
                Region district = db.region(r.i("district"));
                return ok("freight", freight(o.lines, district == null ? 0 : district.parent_id));
            }
            case "home/orderinfo/confirmorder":
                return confirm(u, order(r.i("orderinfoid"), false), r);
            case "home/orderinfo/getorderinfostatus": {
                List<Object> list = new ArrayList<>();
                List<Order> orders = new ArrayList<>(db.orderMap.values());
                Collections.reverse(orders);
                for (Order o : orders) {
                    if (o.confirmed && inTab(o, r.i("orderstatus"))) {
                        list.add(m("order", m("orderid", o.orderid, "ordersn", o.ordersn, "orderamount", o.orderamount,
                                "moneypaid", o.moneypaid, "goodscount", o.goodscount(), "shippingstatus", o.shippingstatus,
                                "paystatus", o.paystatus, "orderstatus", o.orderstatus), "goods", goodsInfo(o)));
                    }
                }
                return ok("orderList", list);
            }
            case "home/orderinfo/getorderinfodetails": {
                Order o = order(r.i("orderid"), true);
                Address a = o.address;
                List<Object> info = new ArrayList<>();
                info.add(m("orderid", o.orderid, "ordersn", o.ordersn, "orderamount", o.orderamount, "moneypaid", o.moneypaid,
                        "shippingfee", o.freight, "doorprice", o.doorprice, "shippingstatus", o.shippingstatus,
                        "paystatus", o.paystatus, "orderstatus", o.orderstatus, "addtime", "" + o.addtime,
                        "paytime", "" + o.paytime, "shippingtime", "" + o.shippingtime, "invcont", o.invcont, "invcontph", o.invcontph,
                        "consignee", a.consignee, "mobile", a.mobile, "provincename", db.name(a.province),
                        "cityname", db.name(a.city), "districtname", db.name(a.district), "address", a.address));
                return ok("orderInfo", info, "goodsInfo", goodsInfo(o));
            }
            case "home/orderinfo/cancelorder": {
                Order o = unpaid(r.i("orderid"));
                o.orderstatus = 2;
                for (Line l : o.lines) {
                    l.goods.goodsnumber += l.count;
                }
                for (Bonus b : u.bonus) {
                    if (b.orderid == o.orderid) {
                        b.orderid = 0;
                    }
                }
                return ok("msg", "取消订单成功");
            }
            case "home/orderinfo/updatebankcard": {
                Order o = unpaid(r.i("orderid"));
                badIf(r.s("cardnum").isEmpty(), "银行卡号不能为空");
                o.cardnum = r.s("cardnum");
                return ok("msg", "申请成功，请尽快汇款并等待审核");
            }
            case "home/orderinfo/getactbonusinfo": {
                Activity a = db.activity(r.i("actid"));
                if (a == null) {
                    return fail(0, "该活动不存在");
                }
                if (u.company == null) {
                    return fail(2, "信息未完善");
                }
                if (!a.ranks.contains(u.userlevel)) {
                    return fail(3, "该会员无法参加此活动");
                }
                if (u.joined.contains(a.activityId)) {
                    return fail(4, "该会员已经参加过此活动");
                }
                return ok("minamount", a.minamount, "actid", a.activityId);
            }
            case "home/usercenter/getuseraddresslist": {
                List<Object> list = new ArrayList<>();
                for (Address a : u.addresses) {
                    list.add(addressJson(a));
                }
                return ok("addressList", list);
            }
            case "home/usercenter/addnewuseraddress":
            case "home/usercenter/updateuseraddress": {
                Address a = route.equals("home/usercenter/addnewuseraddress") ? new Address() : address(u, r.i("addressid"));
                Region d = db.region(r.i("district"));
                Region c = d == null ? null : db.region(d.parent_id);
                badIf(d == null || d.region_type != 3 || c.region_id != r.i("city") || c.parent_id != r.i("province"), "请选择所在地区");
                badIf(r.s("consignee").isEmpty() || r.s("address").isEmpty(), "收货人和详细地址不能为空");
                badIf(!r.s("mobile").matches("1\\d{10}"), "手机号格式不正确");
                a.consignee = r.s("consignee");
                a.mobile = r.s("mobile");
                a.address = r.s("address");
                a.province = c.parent_id;
                a.city = c.region_id;
                a.district = d.region_id;
                if (a.addressid == 0) {
                    a.addressid = ++db.addressSeq;
                    u.addresses.add(a);
                }
                return ok("addressid", a.addressid);
            }
            case "home/usercenter/deleteuseraddress":
                u.addresses.remove(address(u, r.i("addressid")));
                return ok("msg", "删除成功");
            case "home/usercenter/getuserbalance":
                return ok("userMoney", f2(u.usermoney));
            case "home/usercenter/getuserbonuslist": {
                List<Object> list = new ArrayList<>();
                for (Bonus b : u.bonus) {
                    if (b.orderid == 0) {
                        list.add(bonusJson(b));
                    }
                }
                return ok("bonusList", list);
            }
            case "home/user/updatenickname":
                badIf(r.s("nickname").isEmpty(), "昵称不能为空");
                u.nickname = r.s("nickname");
                return ok("msg", "修改成功");
            case "home/user/updatemobilephone":
                badIf(!r.s("phone").matches("1\\d{10}"), "手机号格式不正确");
                u.mobilephone = r.s("phone");
                return ok("msg", "修改成功");
            case "home/user/updatepwd":
                badIf(!r.p.getOrDefault("password", "").equals(u.password), "原密码错误");
                badIf(r.p.getOrDefault("newPassword", "").length() < 6, "新密码不能少于6位");
                u.password = r.p.get("newPassword");
                return ok("msg", "密码修改成功");
            case "home/user/updateavatar": {
                byte[] img = r.files.get("headImg");
                if (img == null || img.length == 0) {
                    return fail(0, "请上传头像", "result", userJson(u));
                }
                u.avatar = "Public/Uploads/avatar/" + u.id + "_" + (++db.avatarSeq) + ".jpg";
                db.images.put(u.avatar, img);
                return ok("result", userJson(u));
            }
            case "home/sample/getsamplecominfo": {
                Company c = u.company;
                if (c == null) {
                    return fail(0, "还没有填写公司信息");
                }
                return ok("comname", c.comname, "buslicense", c.buslicense, "comaddress", c.comaddress, "comscale", c.comscale,
                        "contactway", c.contactway, "turnover", c.turnover, "province", c.province, "city", c.city, "district", c.district);
            }
            case "home/sample/addsample": {
                badIf(r.s("comname").isEmpty() || r.s("comaddress").isEmpty(), "请填写公司名称和地址");
                Sample s = null;
                if (r.i("goodsid") != -1) {
                    s = new Sample();
                    s.goodsid = onSale(r.i("goodsid")).goodsid;
                    s.goods_attr = r.s("goodsattr");
                    s.goods_des = r.s("goodsdes");
                    s.status = "1";
                }
                Company c = u.company == null ? new Company() : u.company;
                c.comname = r.s("comname");
                c.comaddress = r.s("comaddress");
                c.comscale = r.s("comscale");
                c.turnover = r.s("turnover");
                c.province = r.i("province");
                c.city = r.i("city");
                c.district = r.i("district");
                u.company = c;
                if (s != null) {
                    u.samples.add(s);
                }
                return ok("msg", "申请提交成功");
            }
            case "home/sample/getsamplelist": {
                List<Object> list = new ArrayList<>();
                for (Sample s : u.samples) {
                    if (r.i("status") == 0 || s.status.equals("" + r.i("status"))) {
                        Goods g = db.goods(s.goodsid);
                        list.add(m("goods_name", g.goodsname, "goods_thumb", g.thumb(), "goods_des", s.goods_des,
                                "goods_attr", s.goods_attr, "status", s.status));
                    }
                }
                return ok("sampleList", list);
            }
            case "home/account/userrechargeamount": {
                Order o = unpaid(r.i("orderid"));
                badIf(u.usermoney < o.orderamount, "余额不足");
                u.usermoney = r2(u.usermoney - o.orderamount);
                o.moneypaid = o.orderamount;
                o.orderamount = 0;
                o.paystatus = 2;
                o.orderstatus = 1;
                o.paytime = now();
                for (Line l : o.lines) {
                    l.goods.salesvolume += l.count;
                }
                return ok("msg", "支付成功");
            }
            case "home/alipayaction/doalipay": {
                Order o = unpaid(r.i("orderid"));
                return ok("result", alipay(o.ordersn, "索达扎订单" + o.ordersn, o.orderamount));
            }
            case "home/wxpayaction/dowxpay": {
                Order o = unpaid(r.i("orderid"));
                return ok("resule", wxpay(o.ordersn, o.orderamount));
            }
            case "home/alipayaction/doalipayrecharge":
            case "home/wxpayaction/dowxpayrecharge": {
                double amount = r.d("amount");
                badIf(amount <= 0, "请输入充值金额");
                if (r.i("actid") != -1 && r.i("actid") != 0) {
                    Activity a = db.activity(r.i("actid"));
                    badIf(a == null, "该活动不存在");
                    badIf(amount < Double.parseDouble(a.minamount), "充值金额不能低于" + a.minamount + "元");
                }
                String sn = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++db.rechargeSeq);
                return route.contains("alipay") ? ok("result", alipay(sn, "账户充值", amount)) : ok("resule", wxpay(sn, amount));
            }
        }
        return fail(0, "接口不存在");
    }

    // ---------------------------------------------------------------- goods

    static Goods onSale(int id) {
        Goods g = db.goods(id);
        badIf(g == null, "商品不存在");
        badIf(g.offsale, g.goodsname + "已下架");
        return g;
    }

    /** kind: 0 category list, 1 search, 2 promoted, 3 hot. */
    static List<Goods> goodsWhere(int kind, Req r) {
        int cat = r.i("id");
        int city = r.i("city");
        int brand = r.i("brand");
        double min = r.d("price_min");
        double max = r.d("price_max");
        String kw = r.s("keywords").toLowerCase(Locale.ROOT);
        List<Goods> rows = new ArrayList<>();
        for (Goods g : db.goods) {
            double price = g.price();
            boolean ok = !g.offsale
                    && (cat == 0 || g.catid == cat || db.top(g.catid) == cat)
                    && (city == 0 || db.supplier(g.suppliersid).regions.contains(city))
                    && (brand == 0 || g.brandid == brand)
                    && price >= min && (max == 0 || price < max)
                    && g.spe.keySet().containsAll(split(r.s("filterattr"), "\\."))
                    && (kind != 1 || g.goodsname.toLowerCase(Locale.ROOT).contains(kw) || g.goodsbrief.contains(kw))
                    && (kind != 2 || g.promoting())
                    && (kind != 3 || g.hot());
            if (ok) {
                rows.add(g);
            }
        }
        final int sign = r.s("order").equalsIgnoreCase("DESC") ? -1 : 1;
        if (r.s("sort").equals("sales_volume")) {
            rows.sort((a, b) -> sign * Integer.compare(a.salesvolume, b.salesvolume));
        } else if (r.s("sort").equals("shop_price")) {
            rows.sort((a, b) -> sign * Double.compare(a.shopprice, b.shopprice));
        }
        return rows;
    }

    static Set<String> split(String s, String regex) {
        Set<String> set = new HashSet<>();
        for (String one : s.split(regex)) {
            if (!one.trim().isEmpty()) {
                set.add(one.trim());
            }
        }
        return set;
    }

    static Object page(List<Goods> rows, Req r) {
        int from = Math.min(rows.size(), (Math.max(1, r.i("page")) - 1) * PAGESIZE);
        return ok("result", m("total", rows.size(), "rows", items(rows.subList(from, Math.min(rows.size(), from + PAGESIZE)))));
    }

    static List<Object> items(List<Goods> goods) {
        List<Object> list = new ArrayList<>();
        for (Goods g : goods) {
            list.add(m("goodsid", "" + g.goodsid, "goodsname", g.goodsname, "goodsnamestyle", "", "salesvolume", "" + g.salesvolume,
                    "commentsnumber", "0", "marketprice", f2(g.marketprice), "isnew", "" + g.isnew, "isbest", "" + g.isbest,
                    "ishot", g.hot() ? "1" : "0", "orgprice", f2(g.shopprice), "promoteprice", f2(g.promoteprice),
                    "goodstype", g.promoting() ? "1" : "0", "promotestartdate", g.promotestartdate, "promoteenddate", g.promoteenddate,
                    "goodsbrief", g.goodsbrief, "goodsthumb", g.thumb(), "goodsimg", g.img(),
                    "suppliersname", db.supplier(g.suppliersid).suppliersname));
        }
        return list;
    }

    static Object filters(int cat) {
        Set<Integer> brands = new HashSet<>();
        Set<String> values = new HashSet<>();
        Set<Integer> buckets = new HashSet<>();
        int[][] ranges = {{0, 50}, {50, 200}, {200, 1000}, {1000, 0}};
        for (Goods g : db.goods) {
            if (!g.offsale && (cat == 0 || g.catid == cat || db.top(g.catid) == cat)) {
                brands.add(g.brandid);
                values.addAll(g.spe.keySet());
                for (int i = 0; i < ranges.length; i++) {
                    if (g.price() >= ranges[i][0] && (ranges[i][1] == 0 || g.price() < ranges[i][1])) {
                        buckets.add(i);
                    }
                }
            }
        }
        List<Object> brandList = new ArrayList<>();
        for (Brand b : db.brands) {
            if (brands.contains(b.id)) {
                brandList.add(m("title", b.name, "url", "brand=" + b.id, "selected", 0));
            }
        }
        List<Object> spe = new ArrayList<>();
        for (Attribute a : db.attributes) {
            List<Object> attrlist = new ArrayList<>();
            for (Value v : a.values) {
                if (values.contains("" + v.id)) {
                    attrlist.add(m("title", v.label, "url", "filterattr=" + v.id, "selected", 0));
                }
            }
            if (!attrlist.isEmpty()) {
                spe.add(m("filterattrname", a.name, "attrlist", attrlist));
            }
        }
        List<Object> prices = new ArrayList<>();
        for (int i = 0; i < ranges.length; i++) {
            if (buckets.contains(i)) {
                prices.add(m("title", ranges[i][1] == 0 ? ranges[i][0] + "以上" : ranges[i][0] + "-" + ranges[i][1],
                        "url", "price_min=" + ranges[i][0] + "&price_max=" + ranges[i][1], "selected", 0));
            }
        }
        return m("brands", brandList, "spe", spe, "price", prices);
    }

    static Object detail(Goods g, Account u) {
        List<Object> combos = new ArrayList<>();
        for (Combo c : g.combo) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Double> e : c.items.entrySet()) {
                Goods item = db.goods(Integer.parseInt(e.getKey()));
                if (!item.offsale) {
                    list.add(m("goodsid", "" + item.goodsid, "goodsname", item.goodsname, "goodsthumb", item.thumb(),
                            "goodsprice", e.getValue(), "orgprice", item.shopprice));
                }
            }
            combos.add(m("groupid", "" + c.groupid, "goodslist", list));
        }
        return m("goodsid", "" + g.goodsid, "goodsname", g.goodsname, "goodsimg", g.img(), "goodsthumb", g.thumb(),
                "marketprice", f2(g.marketprice), "shopprice", g.shopprice, "promoteprice", f2(g.promoteprice),
                "promotestartdate", g.promotestartdate, "promoteenddate", g.promoteenddate, "goodsnumber", g.goodsnumber,
                "salesvolume", "" + g.salesvolume, "suppliersid", g.suppliersid, "suppliersname", db.supplier(g.suppliersid).suppliersname,
                "firstcatid", db.top(g.catid), "isattention", u != null && u.favourites.contains(g.goodsid) ? 1 : 0, "qty", g.qty,
                "goodsdesc", "<p>" + g.goodsbrief + "</p><p><img src=\"cxyh/Public/Uploads/Goods/desc_" + g.goodsid + ".jpg\"></p>",
                "spe", spe(g), "combo", combos);
    }

    static List<Object> spe(Goods g) {
        List<Object> out = new ArrayList<>();
        for (Attribute a : db.attributes) {
            List<Object> values = new ArrayList<>();
            for (Value v : a.values) {
                Double extra = g.spe.get("" + v.id);
                if (extra != null) {
                    values.add(m("id", "" + v.id, "label", v.label, "price", f2(extra)));
                }
            }
            if (!values.isEmpty()) {
                out.add(m("attrid", "" + a.attrid, "name", a.name, "values", values));
            }
        }
        return out;
    }

    static List<Object> ads(String position) {
        List<Object> list = new ArrayList<>();
        for (Ad a : db.ads) {
            if (a.position.equals(position)) {
                list.add(m("linktype", a.linktype, "attrid", a.attrid, "addesc", a.addesc, "adcode", a.adcode));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- orders

    /** Prices one line: the current (promotion or shop) price, or the combo price, plus the chosen attributes. */
    static Line line(Mess mess, Double comboPrice) {
        Goods g = onSale(mess.goods_id);
        badIf(mess.count <= 0, "商品数量不正确");
        badIf(mess.count > g.goodsnumber, g.goodsname + "库存不足");
        Line l = new Line();
        l.goods = g;
        l.count = mess.count;
        double price = comboPrice != null ? comboPrice : g.price();
        StringBuilder text = new StringBuilder();
        for (String id : split(mess.attr_id == null ? "" : mess.attr_id, ",")) {
            Double extra = g.spe.get(id);
            badIf(extra == null, g.goodsname + "没有该属性");
            price += extra;
            Value v = db.values.get(id);
            text.append(text.length() > 0 ? " " : "").append(v.attrname).append(":").append(v.label);
        }
        l.price = r2(price);
        l.attrtext = text.toString();
        return l;
    }

    static double freight(List<Line> lines, int city) {
        Map<Integer, Double> weights = new LinkedHashMap<>();
        for (Line l : lines) {
            weights.merge(l.goods.suppliersid, l.goods.weight * l.count, Double::sum);
        }
        double fee = 0;
        for (Map.Entry<Integer, Double> e : weights.entrySet()) {
            Supplier s = db.supplier(e.getKey());
            if (!s.regions.contains(city)) {
                return -1;
            }
            fee += s.firstfee + s.perkg * Math.max(0, Math.ceil(e.getValue()) - 1);
        }
        return r2(fee);
    }

    static double doorprice(List<Line> lines) {
        Set<Integer> suppliers = new HashSet<>();
        double door = 0;
        for (Line l : lines) {
            if (suppliers.add(l.goods.suppliersid)) {
                door += db.supplier(l.goods.suppliersid).doorprice;
            }
        }
        return door;
    }

    static Object settle(Account u, List<Line> lines) {
        Order o = new Order();
        o.orderid = ++db.orderSeq;
        o.lines = lines;
        for (Line l : lines) {
            o.totalprice = r2(o.totalprice + l.price * l.count);
        }
        db.orderMap.put(o.orderid, o);
        Address a = u.addresses.isEmpty() ? null : u.addresses.get(0);
        Bonus best = null;
        for (Bonus b : u.bonus) {
            BonusType t = db.bonusType(b.typeid);
            if (b.orderid == 0 && t.useenddate > now() && t.mingoodsamount <= o.totalprice
                    && (best == null || t.typemoney > db.bonusType(best.typeid).typemoney)) {
                best = b;
            }
        }
        return ok("result", m("orderinfoid", o.orderid, "totalprice", o.totalprice, "freight", a == null ? 0.0 : freight(lines, a.city),
                "doorprice", doorprice(lines), "address", a == null ? null : addressJson(a), "userbonus", best == null ? null : bonusJson(best)));
    }

    static Object confirm(Account u, Order o, Req r) {
        Address a = u.addresses.stream().filter(x -> x.addressid == r.i("addressid")).findFirst().orElse(null);
        badIf(a == null, "收货地址不能为空");
        double freight = freight(o.lines, a.city);
        badIf(freight < 0, "收货地址不匹配");
        List<Bonus> used = new ArrayList<>();
        double typemoney = 0;
        double needed = 0;
        for (String id : split(r.s("bonusid"), ",")) {
            if (id.equals("0")) {
                continue;
            }
            Bonus b = u.bonus.stream().filter(x -> ("" + x.bonusid).equals(id)).findFirst().orElse(null);
            BonusType t = b == null ? null : db.bonusType(b.typeid);
            badIf(t == null || b.orderid != 0 || t.useenddate <= now(), "优惠券不可用");
            used.add(b);
            typemoney += t.typemoney;
            needed += t.mingoodsamount;
        }
        badIf(needed > o.totalprice, "订单金额不满足优惠券使用条件");
        for (Line l : o.lines) {
            badIf(l.goods.offsale || l.count > l.goods.goodsnumber, l.goods.goodsname + (l.goods.offsale ? "已下架" : "库存不足"));
        }
        for (Line l : o.lines) {
            l.goods.goodsnumber -= l.count;
        }
        for (Bonus b : used) {
            b.orderid = o.orderid;
        }
        o.address = a.copy();
        o.freight = freight;
        o.doorprice = r.s("isdoor").equals("1") ? doorprice(o.lines) : 0;
        o.typemoney = Math.min(typemoney, o.totalprice);
        o.orderamount = r2(Math.max(0, o.totalprice + o.freight + o.doorprice - o.typemoney));
        o.addtime = now();
        o.ordersn = new SimpleDateFormat("yyyyMMdd").format(new Date(o.addtime * 1000)) + String.format("%05d", o.orderid);
        o.confirmed = true;
        return ok("msg", "订单提交成功", "result", m("orderinfoid", "" + o.orderid, "ordersn", o.ordersn, "totalprice", f2(o.totalprice),
                "freight", f2(o.freight), "doorprice", f2(o.doorprice), "typemoney", f2(o.typemoney), "consignee", a.consignee,
                "provincename", db.name(a.province), "cityname", db.name(a.city), "districtname", db.name(a.district),
                "address", a.address, "mobile", a.mobile, "confirmtime", "" + o.addtime));
    }

    static Order order(int id, boolean confirmed) {
        Order o = db.orderMap.get(id);
        badIf(o == null || o.confirmed != confirmed, "订单不存在");
        return o;
    }

    static Order unpaid(int id) {
        Order o = order(id, true);
        badIf(o.orderstatus == 2, "订单已取消");
        badIf(o.paystatus != 0, "订单已支付");
        return o;
    }

    static boolean inTab(Order o, int tab) {
        switch (tab) {
            case 2:
                return o.orderstatus != 2 && o.paystatus == 0;
            case 3:
                return o.orderstatus != 2 && o.paystatus == 2 && o.shippingstatus != 1 && o.shippingstatus != 2;
            case 4:
                return o.orderstatus != 2 && o.shippingstatus == 1;
            default:
                return true;
        }
    }

    static List<Object> goodsInfo(Order o) {
        List<Object> list = new ArrayList<>();
        for (Line l : o.lines) {
            list.add(m("goodsname", l.goods.goodsname, "goodsattr", l.attrtext, "goodsnumber", l.count,
                    "goodsprice", f2(l.price), "goodsthumb", l.goods.thumb()));
        }
        return list;
    }

    static String alipay(String sn, String subject, double amount) {
        // The partner and seller are fixed placeholders. The sign is a Base64 SHA-256 digest of
        // the order string, not the RSA signature that sign_type names, so Alipay itself would
        // refuse this string.
        String content = "partner=\"2088000000000000\"&seller_id=\"pay@soldaza.example\"&out_trade_no=\"" + sn
                + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + f2(amount)
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        return content + "&sign=\"" + Base64.getEncoder().encodeToString(digest("SHA-256", content)) + "\"&sign_type=\"RSA\"";
    }

    static Object wxpay(String sn, double amount) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = "" + now();
        // The prepay id is made up here rather than got from WeChat's unified order API. The sign
        // is an MD5 of four values run together, not WeChat Pay's signature over the sorted fields
        // with the merchant key, so WeChat would not accept this request.
        String prepay = "wx" + time + sn;
        StringBuilder sign = new StringBuilder();
        for (byte b : digest("MD5", prepay + nonce + time + f2(amount))) {
            sign.append(String.format("%02X", b));
        }
        return m("partnerid", "1900000109", "prepayid", prepay, "noncestr", nonce, "timestamp", time, "sign", sign.toString());
    }

    static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- account

    static Object userJson(Account a) {
        return m("id", a.id, "username", a.username, "nickname", a.nickname, "avatar", a.avatar, "token", a.token == null ? "" : a.token,
                "mobilephone", a.mobilephone, "userlevel", a.userlevel, "rankname", db.ranks.get(a.userlevel).rankname,
                "usermoney", a.usermoney);
    }

    static Address address(Account u, int id) {
        for (Address a : u.addresses) {
            if (a.addressid == id) {
                return a;
            }
        }
        throw new Bad("地址不存在");
    }

    static Object addressJson(Address a) {
        return m("addressid", a.addressid, "consignee", a.consignee, "mobile", a.mobile, "provincename", db.name(a.province),
                "cityname", db.name(a.city), "districtname", db.name(a.district), "address", a.address,
                "province", a.province, "cityid", a.city, "district", a.district);
    }

    static Object bonusJson(Bonus b) {
        BonusType t = db.bonusType(b.typeid);
        return m("bonusid", b.bonusid, "typename", t.typename, "typemoney", f2(t.typemoney),
                "mingoodsamount", f2(t.mingoodsamount), "useenddate", t.useenddate);
    }

    // ---------------------------------------------------------------- data

    static class Db {
        Version version;
        Account account;
        List<Order> orders;
        List<Rank> ranks;
        List<Region> regions;
        List<Supplier> suppliers;
        List<Cate> categories;
        List<Brand> brands;
        List<Attribute> attributes;
        List<String> hotkeywords;
        List<Goods> goods;
        List<Ad> ads;
        List<Activity> activities;
        List<BonusType> bonustypes;
        Map<String, String> share;
        List<Map<String, String>> projects, secondhand;
        // state built at load time
        transient Map<Integer, Order> orderMap;
        transient Map<String, Value> values;
        transient Map<String, byte[]> images;
        transient int orderSeq, addressSeq, avatarSeq, rechargeSeq;

        static Db load() throws IOException {
            Db db;
            // Data is read from seed.json on each start and nothing is written back. A restart
            // therefore undoes every order, address, avatar, favourite and balance payment made
            // since.
            try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
                if (in == null) {
                    throw new IOException("seed.json is not on the classpath");
                }
                db = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Db.class);
            }
            db.orderMap = new LinkedHashMap<>();
            db.values = new HashMap<>();
            db.images = new HashMap<>();
            for (Attribute a : db.attributes) {
                for (Value v : a.values) {
                    v.attrname = a.name;
                    db.values.put("" + v.id, v);
                }
            }
            for (Address a : db.account.addresses) {
                db.addressSeq = Math.max(db.addressSeq, a.addressid);
            }
            StubServer.db = db;
            for (Order o : db.orders) {
                o.lines = new ArrayList<>();
                for (Mess mess : o.goodmess) {
                    o.lines.add(line(mess, null));
                    o.totalprice = r2(o.totalprice + o.lines.get(o.lines.size() - 1).price * mess.count);
                }
                o.address = address(db.account, o.addressid).copy();
                o.freight = freight(o.lines, o.address.city);
                for (Bonus b : db.account.bonus) {
                    if (b.orderid == o.orderid) {
                        o.typemoney += db.bonusType(b.typeid).typemoney;
                    }
                }
                o.moneypaid = r2(o.totalprice + o.freight - o.typemoney);
                o.ordersn = new SimpleDateFormat("yyyyMMdd").format(new Date(o.addtime * 1000)) + String.format("%05d", o.orderid);
                o.confirmed = true;
                db.orderMap.put(o.orderid, o);
                db.orderSeq = Math.max(db.orderSeq, o.orderid);
            }
            return db;
        }

        Goods goods(int id) {
            for (Goods g : goods) {
                if (g.goodsid == id) {
                    return g;
                }
            }
            return null;
        }

        Supplier supplier(int id) {
            for (Supplier s : suppliers) {
                if (s.suppliersid == id) {
                    return s;
                }
            }
            throw new Bad("仓库不存在");
        }

        Region region(int id) {
            for (Region r : regions) {
                if (r.region_id == id) {
                    return r;
                }
            }
            return null;
        }

        String name(int regionId) {
            Region r = region(regionId);
            return r == null ? "" : r.region_name;
        }

        int top(int catid) {
            for (Cate c : categories) {
                for (Cate child : c.children) {
                    if (child.catid == catid) {
                        return c.catid;
                    }
                }
            }
            return catid;
        }

        Activity activity(int id) {
            for (Activity a : activities) {
                if (a.activityId == id) {
                    return a;
                }
            }
            return null;
        }

        BonusType bonusType(int id) {
            for (BonusType t : bonustypes) {
                if (t.typeid == id) {
                    return t;
                }
            }
            return null;
        }
    }

    static class Version {
        int code;
        String name, msg;
    }

    static class Account {
        int id, userlevel;
        String username, password, nickname, mobilephone, avatar, token;
        double usermoney;
        List<Integer> favourites, joined;
        List<Address> addresses;
        List<Bonus> bonus;
        Company company;
        List<Sample> samples;
    }

    static class Address {
        int addressid, province, city, district;
        String consignee, mobile, address;

        Address copy() {
            return GSON.fromJson(GSON.toJson(this), Address.class);
        }
    }

    static class Bonus {
        int bonusid, typeid, orderid;
    }

    static class BonusType {
        int typeid;
        String typename;
        double typemoney, mingoodsamount;
        long useenddate;
    }

    static class Company {
        String comname, buslicense = "", comaddress, comscale, contactway = "", turnover;
        int province, city, district;
    }

    static class Sample {
        int goodsid;
        String goods_attr, goods_des, status;
    }

    static class Rank {
        int rankid;
        String rankname, money, des;
    }

    static class Region {
        int region_id, parent_id, region_type;
        String region_name;
    }

    static class Supplier {
        int suppliersid;
        String suppliersname;
        List<Integer> regions;
        double firstfee, perkg, doorprice;
    }

    static class Cate {
        int catid;
        String catname;
        List<Cate> children = new ArrayList<>();
    }

    static class Brand {
        int id;
        String name;
    }

    static class Attribute {
        int attrid;
        String name;
        List<Value> values;
    }

    static class Value {
        int id;
        String label;
        transient String attrname;
    }

    static class Goods {
        int goodsid, catid, brandid, suppliersid, goodsnumber, salesvolume, qty, isnew, isbest;
        String goodsname, goodsbrief = "";
        double shopprice, marketprice, promoteprice, weight;
        long promotestartdate, promoteenddate;
        boolean offsale;
        Map<String, Double> spe = new LinkedHashMap<>();
        List<Combo> combo = new ArrayList<>();

        boolean promoting() {
            return promoteprice > 0 && promotestartdate <= now() && now() < promoteenddate;
        }

        double price() {
            return promoting() ? promoteprice : shopprice;
        }

        boolean hot() {
            for (String kw : db.hotkeywords) {
                if (goodsname.contains(kw)) {
                    return true;
                }
            }
            return false;
        }

        String thumb() {
            return "Public/Uploads/Goods/thumb_" + goodsid + ".jpg";
        }

        String img() {
            return "Public/Uploads/Goods/" + goodsid + ".jpg";
        }
    }

    static class Combo {
        int groupid;
        Map<String, Double> items;
    }

    static class Ad {
        String position, addesc, adcode;
        int linktype, attrid;
    }

    static class Activity {
        int activityId;
        String activityname, activitydes, minamount;
        List<Integer> ranks;
    }

    static class Goodmess {
        List<Mess> goodmess;
    }

    static class Mess {
        int goods_id, count;
        String attr_id;

        Mess() {
        }

        Mess(int goodsId, String attrId, int count) {
            this.goods_id = goodsId;
            this.attr_id = attrId;
            this.count = count;
        }
    }

    static class Line {
        Goods goods;
        int count;
        double price;
        String attrtext;
    }

    static class Order {
        int orderid, addressid, paystatus, shippingstatus, orderstatus;
        List<Mess> goodmess;
        long addtime, paytime, shippingtime;
        String invcont = "", invcontph = "";
        // worked out here, not read from the seed
        transient String ordersn, cardnum;
        transient List<Line> lines;
        transient Address address;
        transient double totalprice, freight, doorprice, typemoney, orderamount, moneypaid;
        transient boolean confirmed;

        int goodscount() {
            int n = 0;
            for (Line l : lines) {
                n += l.count;
            }
            return n;
        }
    }
}
