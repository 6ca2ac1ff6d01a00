// Part of the catalog API stand-in: the user and commerce paths (account, cart, orders, coupons, addresses, posts).
package catalogapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

import static catalogapi.CatalogApiServer.ApiError;
import static catalogapi.CatalogApiServer.Request;
import static catalogapi.CatalogApiServer.route;
import static catalogapi.Store.page;

final class ShopRoutes {
    private static final String UPLOAD = "http://api.catalog.example:8080/xinglu/upload/";
    private static final String SHARE = "http://share.example:8080/app/share.html?";
    private static final Random RANDOM = new Random();

    static void register() {
        registerUser();
        registerCart();
        registerOrder();
        registerCoupon();
        registerAddress();
        registerPost();
        registerMessage();
    }

    // ---------------------------------------------------------------- account

    private static void registerUser() {
        // "0": the number is registered, "1005": it is not (LoginActivity, RegisterActivity)
        route("XingluUser/ValidationPhone", r -> {
            if (Store.find("users", "phone", r.param("phone")) == null) {
                throw new ApiError("1005", "该手机号未注册");
            }
            return "";
        });
        route("XingluUser/register", r -> {
            if (r.param("phone").isEmpty() || Store.find("users", "phone", r.param("phone")) != null) {
                throw new ApiError("1001", "此号码已被注册");
            }
            JSONObject u = newUser();
            u.put("phone", r.param("phone"));
            u.put("password", r.param("password"));
            u.put("nickname", r.param("nickname"));
            u.put("inviteCode", r.param("inviteCode"));
            signIn(u, r.param("tokenName"));
            return "0";
        });
        route("XingluUser/Login", r -> {
            JSONObject u = Store.find("users", "phone", r.param("phone"));
            if (u == null) {
                throw new ApiError("1005", "您输入的账号不存在");
            }
            if (!r.param("password").equals(u.getString("password"))) {
                throw new ApiError("1012", "密码输入错误");
            }
            return signIn(u, r.param("tokenName"));
        });
        route("XingluUser/thirdLogin", r -> {
            JSONObject u = null;
            for (JSONObject o : items("users")) {
                if (r.param("openId").equals(o.getString("openId")) && r.param("access_type").equals(o.getString("type"))) {
                    u = o;
                }
            }
            if (u == null) {
                u = newUser();
                u.put("openId", r.param("openId"));
                u.put("type", r.intParam("access_type", 0));
                u.put("nickname", r.param("nickname"));
                u.put("avatar", r.param("avatar"));
            }
            u.put("access_token", r.param("access_token"));
            return signIn(u, r.param("tokenName"));
        });
        route("XingluUser/logout", r -> {
            JSONObject u = Store.find("users", "tokenName", r.param("tokenName"));
            if (u != null && !r.param("tokenName").isEmpty()) {
                u.put("tokenName", "");
            }
            return "";
        });
        route("XingluUser/changePassward", r -> {
            JSONObject u = Store.find("users", "phone", r.param("phone"));
            if (u == null) {
                throw new ApiError("1005", "该手机号未注册");
            }
            u.put("password", r.param("password"));
            return "0";
        });
        route("XingluUser/changePawd", r -> {
            JSONObject u = user(r);
            if (!r.param("oldPassword").equals(u.getString("password"))) {
                throw new ApiError("1012", "原密码错误");
            }
            u.put("password", r.param("password"));
            return "0";
        });
        // true while the profile still lacks a name, gender or birthday (MyActivity shows the prompt row)
        route("XingluUser/isPerfectUsername", r -> {
            JSONObject u = user(r);
            return empty(u.getString("nickname")) || empty(u.getString("gender")) || empty(u.getString("birthDate"));
        });
        route("XingluUser/Bandphone", r -> {
            JSONObject u = user(r);
            JSONObject other = Store.find("users", "phone", r.param("boundPhone"));
            if (r.param("boundPhone").isEmpty() || other != null && other != u) {
                throw new ApiError("1001", "该手机号已被绑定");
            }
            u.put("phone", r.param("boundPhone"));
            // the first binding gives the new-user coupons (type "3"); BindingMobileActivity tells so
            if ("0".equals(u.getString("ftft"))) {
                for (JSONObject kind : items("coupons")) {
                    if ("3".equals(kind.getString("type"))) {
                        give(u, kind.getString("id"));
                    }
                }
                u.put("ftft", "1");
            }
            return view(u);
        });
        route("XingluUser/jiebanPhone", r -> {
            JSONObject u = user(r);
            u.put("phone", "");
            return view(u);
        });

        route("XingluUserData/insertUserData", r -> {
            JSONObject u = user(r);
            for (String key : new String[]{"nickname", "gender", "birthDate", "email", "wechat"}) {
                u.put(key, r.param(key));
            }
            putArea(u, r.param("districtId"), "provinceId");
            return "";
        });
        route("XingluUserData/insertAvatar", r -> {
            JSONObject u = user(r);
            u.put("avatar", UPLOAD + "avatar-" + u.getString("id") + "-" + Store.newId() + ".png");
            return u.getString("avatar");
        });
        route("XingluUserData/findMyBalance", r -> object("balance", user(r).getString("balance")));
        route("XingluUserData/findMyIntegral", r -> object("integral", user(r).getString("integral")));

        route("XingluSystem/verificationCode", r -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Store.codes.put(r.param("phone"), code);
            return object("code", code);
        });
        route("XingluSystem/getRYToken", r -> {
            JSONObject u = user(r);
            JSONObject o = object("token", "rong-" + u.getString("id") + "-" + u.getString("tokenName"));
            o.put("userId", u.getString("id"));
            o.put("targetId", "KEFU001");
            return o;
        });

        route("XingluIdeaFeedback/submitIdeaFeedback", r -> {
            JSONObject f = object("id", Store.newId());
            f.put("userId", user(r).getString("id"));
            f.put("content", r.param("content"));
            f.put("date", now());
            Store.list("feedback").add(f);
            return "";
        });
        route("XingluIdeaFeedback/sharePhone", r -> "400-800-1234");

        route("XingluWithdraw/withdraw", r -> {
            JSONObject u = user(r);
            double money = number(r.param("money"));
            if (money <= 0 || money > number(u.getString("balance"))) {
                throw new ApiError("1", "输入金额大于余额，不可提现");
            }
            u.put("balance", money(number(u.getString("balance")) - money));
            JSONObject w = object("id", Store.newId());
            w.put("userId", u.getString("id"));
            w.put("money", money(money));
            w.put("name", r.param("name"));
            w.put("account", r.param("account"));
            w.put("status", "0");
            w.put("date", now());
            Store.list("withdrawals").add(w);
            return "";
        });
    }

    private static JSONObject newUser() {
        JSONObject u = object("id", Store.newId());
        u.put("phone", "");
        u.put("password", "");
        u.put("type", 0);
        u.put("ftft", "0");
        u.put("balance", "0.00");
        u.put("integral", "0");
        Store.list("users").add(u);
        return u;
    }

    /** Gives the user the token the app sent (a fresh one if none), taken from any other user, and answers the User. */
    private static JSONObject signIn(JSONObject u, String tokenName) {
        String token = empty(tokenName) ? UUID.randomUUID().toString() : tokenName;
        items("users").forEach(o -> o.replace("tokenName", token, ""));
        u.put("tokenName", token);
        return view(u);
    }

    /** The user as model/User reads it: no password, balance or points. */
    private static JSONObject view(JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.putAll(u);
        v.remove("password");
        v.remove("balance");
        v.remove("integral");
        v.remove("inviteCode");
        return v;
    }

    /** The user of the tokenName (or token) the app sends; "5000" (signed in elsewhere) otherwise. */
    private static JSONObject user(Request r) {
        String token = r.params.containsKey("tokenName") ? r.param("tokenName") : r.param("token");
        JSONObject u = token.isEmpty() ? null : Store.find("users", "tokenName", token);
        if (u == null) {
            throw new ApiError("5000", "您的账号已在其他设备登录");
        }
        return u;
    }

    // ---------------------------------------------------------------- cart

    private static void registerCart() {
        // "7001" short of stock, "7003" off the shelf (as GoodsDetailsFragmer reads them)
        route("XingluShoppingCar/AddToCart", r -> {
            JSONObject u = user(r);
            JSONObject[] sku = sku(r.param("id"));
            if (sku == null) {
                throw new ApiError("7003", "该商品已下架");
            }
            JSONObject line = null;
            for (JSONObject o : mine("cartLines", u)) {
                if (r.param("id").equals(o.getString("sizeId"))) {
                    line = o;
                }
            }
            int count = line == null ? 1 : line.getIntValue("count") + 1;
            if (count > stock(sku)) {
                throw new ApiError("7001", "库存不足");
            }
            if (line == null) {
                line = object("id", Store.newId());
                line.put("userId", u.getString("id"));
                line.put("sizeId", r.param("id"));
                Store.list("cartLines").add(line);
            }
            line.put("count", count);
            return "";
        });
        // the app takes the response "0" as success
        route("XingluShoppingCar/EditAmount", r -> {
            JSONObject u = user(r);
            JSONArray list = JSONArray.parseArray(r.param("list"));
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject line = Store.find("cartLines", "id", list.getJSONObject(i).getString("id"));
                int amount = list.getJSONObject(i).getIntValue("amount");
                if (line != null && u.getString("id").equals(line.getString("userId")) && amount > 0) {
                    line.put("count", amount);
                }
            }
            return "0";
        });
        route("XingluShoppingCar/wipeProduct", r -> {
            JSONObject u = user(r);
            List<String> ids = ids(r.param("id"));
            for (JSONObject o : mine("cartLines", u)) {
                if (ids.contains(o.getString("id"))) {
                    Store.list("cartLines").remove(o);
                }
            }
            return "";
        });
        CatalogApiServer.Route cart = r -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : mine("cartLines", user(r))) {
                JSONObject[] sku = sku(o.getString("sizeId"));
                JSONObject m = object("id", o.getString("id"));
                m.put("count", o.getString("count"));
                if (sku == null) {
                    m.put("productName", "");
                    m.put("salesPrice", "0");
                    m.put("isLose", "2");
                } else {
                    line(m, sku);
                    m.put("inventory", stock(sku));
                    m.put("isLose", stock(sku) > 0 ? "1" : "2");
                }
                out.add(m);
            }
            return out;
        };
        route("XingluShoppingCar/myShoppingCarList", cart);
        route("ShoppingCar/myShoppingCarList", cart);
    }

    /** The product, colour and size of a size id in the catalogue, or null. */
    private static JSONObject[] sku(String sizeId) {
        for (JSONObject p : items("products")) {
            for (JSONObject c : Store.items(p.getJSONArray("colours"))) {
                for (JSONObject s : Store.items(c.getJSONArray("sizes"))) {
                    if (s.getString("id").equals(sizeId)) {
                        return new JSONObject[]{p, c, s};
                    }
                }
            }
        }
        return null;
    }

    private static int stock(JSONObject[] sku) {
        return (int) number(sku[2].getString("stock"));
    }

    /** Puts the product keys a cart line and an order line share. */
    private static void line(JSONObject m, JSONObject[] sku) {
        m.put("productId", sku[0].getString("id"));
        m.put("barCode", sku[2].getString("barcode"));
        m.put("productName", sku[0].getString("productName"));
        m.put("productNo", sku[0].getString("productNo"));
        m.put("productImage", first(sku[1].getString("imageUrl"), sku[0].getString("imageUrl")));
        m.put("colourUrl", sku[1].getString("imageUrl"));
        m.put("size", sku[2].getString("size"));
        m.put("salesPrice", sku[0].getString("salesPrice"));
        m.put("tagPrice", sku[0].getString("tagPrice"));
        m.put("privilegePrice", sku[0].getString("privilegePrice"));
        m.put("isPrivilege", sku[0].getString("isPrivilege"));
    }

    // ---------------------------------------------------------------- orders

    private static void registerOrder() {
        route("XingluOrder/orderForPay", r -> {
            JSONObject u = user(r);
            List<String> cartIds = ids(r.param("shoppingCarId"));
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject o : mine("cartLines", u)) {
                if (cartIds.contains(o.getString("id"))) {
                    lines.add(o);
                }
            }
            if (lines.isEmpty()) {
                throw new ApiError("7001", "订单信息有误");
            }
            JSONObject address = Store.find("addresses", "id", r.param("addressId"));
            if (address == null || !u.getString("id").equals(address.getString("userId"))) {
                throw new ApiError("1", "请先选择收货地址");
            }
            JSONArray items = new JSONArray();
            double pay = 0;
            int count = 0;
            for (JSONObject o : lines) {
                JSONObject[] sku = sku(o.getString("sizeId"));
                if (sku == null) {
                    throw new ApiError("7001", "有商品已下架，请重新选择");
                }
                if (o.getIntValue("count") > stock(sku)) {
                    throw new ApiError("7003", sku[0].getString("productName") + "库存不足");
                }
                JSONObject item = object("id", Store.newId());
                line(item, sku);
                item.put("sizeId", o.getString("sizeId"));
                item.put("count", o.getString("count"));
                item.put("totalPrice", money(number(sku[0].getString("salesPrice")) * o.getIntValue("count")));
                item.put("status", "0");
                items.add(item);
                pay += number(item.getString("totalPrice"));
                count += o.getIntValue("count");
            }
            double face = 0;
            JSONObject coupon = null;
            if (!r.param("discountUserId").isEmpty()) {
                coupon = Store.find("userCoupons", "id", r.param("discountUserId"));
                JSONObject kind = coupon == null ? null : Store.find("coupons", "id", coupon.getString("discountId"));
                if (kind == null || !u.getString("id").equals(coupon.getString("userId")) || "1".equals(coupon.getString("used"))
                        || number(kind.getString("condition")) > pay || today().compareTo(kind.getString("startDate")) < 0
                        || today().compareTo(kind.getString("pastDate")) > 0) {
                    throw new ApiError("1", "此优惠券不可用");
                }
                face = number(kind.getString("faceValue"));
            }
            double balance = number(r.param("balance"));
            if (balance < 0 || balance > number(u.getString("balance"))) {
                throw new ApiError("1", "余额不足");
            }
            double reality = Math.max(0, pay - face - balance);
            u.put("balance", money(number(u.getString("balance")) - balance));
            if (coupon != null) {
                coupon.put("used", "1");
            }
            Store.list("cartLines").removeAll(lines);

            JSONObject order = object("id", Store.newId());
            order.put("userId", u.getString("id"));
            order.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.getString("id"));
            // nothing left to pay: the order is paid as it is made (SettlementActivity shows success)
            order.put("type", reality == 0 ? "2" : "1");
            order.put("recipients", address.getString("name"));
            order.put("recipients_phone", address.getString("phone"));
            order.put("recipients_address", address.getString("province") + address.getString("city")
                    + address.getString("district") + address.getString("address"));
            order.put("orderDate", now());
            order.put("orderProductCount", String.valueOf(count));
            order.put("orderPrice", money(pay));
            order.put("reality", money(reality));
            order.put("faceValue", money(face));
            order.put("balanceNum", money(balance));
            order.put("discountUserId", r.param("discountUserId"));
            order.put("invoice", r.param("invoice"));
            order.put("userMessage", r.param("userMessage"));
            order.put("expressageName", "");
            order.put("expressageNum", "");
            order.put("item", items);
            Store.list("orders").add(order);
            JSONObject out = object("orderNo", order.getString("orderNo"));
            out.put("id", order.getString("id"));
            return out;
        });
        route("XingluOrder/findMyOrder", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : mine("orders", user(r))) {
                if ("0".equals(r.param("type")) || r.param("type").equals(o.getString("type"))) {
                    list.add(0, o);
                }
            }
            return page(list, r);
        });
        // cancels an unpaid order: the balance and coupon it took are given back
        route("XingluOrder/deleteOrder", r -> {
            JSONObject o = order(r, "1");
            JSONObject u = user(r);
            u.put("balance", money(number(u.getString("balance")) + number(o.getString("balanceNum"))));
            JSONObject coupon = Store.find("userCoupons", "id", o.getString("discountUserId"));
            if (coupon != null) {
                coupon.put("used", "0");
            }
            Store.list("orders").remove(o);
            return "";
        });
        route("XingluOrder/getGoods", r -> {
            order(r, "3").put("type", "4");
            return "";
        });
        route("XingluOrder/getLogistics", r -> {
            JSONObject o = Store.find("orders", "id", r.param("id"));
            if (o == null) {
                throw new ApiError("1", "订单不存在");
            }
            JSONObject out = object("orderNo", o.getString("orderNo"));
            out.put("expressageNum", o.getString("expressageNum"));
            out.put("responseLogistics_date", o.containsKey("logistics") ? o.getJSONArray("logistics") : new JSONArray());
            return out;
        });
        route("XingluOrder/checkInventory", r -> {
            JSONObject o = Store.find("orders", "id", r.param("id"));
            if (o == null) {
                throw new ApiError("1", "订单不存在");
            }
            for (JSONObject item : Store.items(o.getJSONArray("item"))) {
                JSONObject[] sku = sku(item.getString("sizeId"));
                if (sku == null || item.getIntValue("count") > stock(sku)) {
                    throw new ApiError("7003", item.getString("productName") + "库存不足");
                }
            }
            return "";
        });

        route("XingluSystem/getAlipayConfig2", r -> {
            JSONObject o = object("partner", "2088000000000000");
            o.put("sellerEmail", "pay@shop.example");
            o.put("notifyUrl", "http://api.shop.example:8080/xinglu/api/XingluSystem/alipayNotify");
            return o;
        });
        // a WeChat prepay request; the order stays unpaid (billing is a stand-in that answers unpaid)
        route("XingluSystem/payRequest3", r -> {
            JSONObject order = Store.find("orders", "orderNo", r.param("orderNo"));
            if (order == null || !"1".equals(order.getString("type"))) {
                throw new ApiError("1", "订单不存在或已支付");
            }
            JSONObject o = object("partnerid", "1900000000");
            o.put("prepayid", "wx" + order.getString("orderNo"));
            o.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            o.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.put("sign", "stand-in");
            o.put("package", "Sign=WXPay");
            return o;
        });

        route("XingluRefund/applyRefund", r -> refund(r, r.param("orderItemId"), r.param("explains")));
        route("XingluRefund/afterSale", r -> refund(r, r.param("id"), r.param("excuses")));
        // the express of goods sent back after an approved after-sale ("2"): the line waits for the check ("4")
        route("XingluInfoCheck/checkInfo", r -> {
            for (JSONObject o : mine("orders", user(r))) {
                for (JSONObject item : Store.items(o.getJSONArray("item"))) {
                    if (item.getString("id").equals(r.param("orderItemId")) && "2".equals(item.getString("status"))) {
                        item.put("status", "4");
                        item.put("expressCompany", r.param("expressCompany"));
                        item.put("expressNO", r.param("expressNO"));
                        return "0";
                    }
                }
            }
            throw new ApiError("1", "订单商品不存在");
        });
    }

    /** The user's order of the id the app sends, which must be in the given state. */
    private static JSONObject order(Request r, String type) {
        JSONObject o = Store.find("orders", "id", r.param("id"));
        if (o == null || !user(r).getString("id").equals(o.getString("userId")) || !type.equals(o.getString("type"))) {
            throw new ApiError("1", "订单状态已改变，请刷新");
        }
        return o;
    }

    /** A refund or after-sale request for one order line: the line goes to "1" (applying). */
    private static Object refund(Request r, String itemId, String reason) {
        JSONObject u = user(r);
        for (JSONObject o : mine("orders", u)) {
            for (JSONObject item : Store.items(o.getJSONArray("item"))) {
                if (item.getString("id").equals(itemId)) {
                    item.put("status", "1");
                    JSONObject f = object("id", Store.newId());
                    f.put("userId", u.getString("id"));
                    f.put("orderItemId", itemId);
                    f.put("type", r.param("type"));
                    f.put("reason", reason);
                    f.put("images", upload(r, "refund-" + f.getString("id")));
                    f.put("date", now());
                    Store.list("refunds").add(f);
                    return "";
                }
            }
        }
        throw new ApiError("1", "订单商品不存在");
    }

    // ---------------------------------------------------------------- coupons

    private static void registerCoupon() {
        // "unReceive": the user's coupons not used yet (to pay with); "Receive": those plus the ones
        // still to receive (type "4")
        route("XingluDiscountUser/findMyList", r -> {
            JSONObject u = user(r);
            List<JSONObject> list = new ArrayList<>();
            List<String> owned = new ArrayList<>();
            for (JSONObject o : mine("userCoupons", u)) {
                owned.add(o.getString("discountId"));
                JSONObject kind = Store.find("coupons", "id", o.getString("discountId"));
                if (kind != null && !"1".equals(o.getString("used"))) {
                    JSONObject c = coupon(kind);
                    c.put("id", o.getString("id"));
                    c.put("type", "1");
                    list.add(c);
                }
            }
            if ("Receive".equals(r.param("mark"))) {
                for (JSONObject kind : items("coupons")) {
                    if ("4".equals(kind.getString("type")) && !owned.contains(kind.getString("id"))) {
                        list.add(coupon(kind));
                    }
                }
            }
            return page(list, r);
        });
        route("XingluDiscountUser/receive", r -> {
            JSONObject u = Store.find("users", "id", r.param("userId"));
            JSONObject kind = Store.find("coupons", "id", r.param("discountId"));
            if (u == null || kind == null || !"4".equals(kind.getString("type"))) {
                throw new ApiError("1", "优惠券不存在");
            }
            for (JSONObject o : mine("userCoupons", u)) {
                if (kind.getString("id").equals(o.getString("discountId"))) {
                    throw new ApiError("1", "您已领取过此优惠券");
                }
            }
            give(u, kind.getString("id"));
            return "";
        });
        route("XingluDiscountUser/exchange", r -> {
            JSONObject u = user(r);
            JSONObject code = Store.find("couponCodes", "num", r.param("num").trim());
            if (code == null || Store.find("coupons", "id", code.getString("discountId")) == null) {
                throw new ApiError("1", "兑换码不存在");
            }
            if (!empty(code.getString("userId"))) {
                throw new ApiError("1", "兑换码已被使用");
            }
            code.put("userId", u.getString("id"));
            give(u, code.getString("discountId"));
            return "";
        });
    }

    private static JSONObject coupon(JSONObject kind) {
        JSONObject c = new JSONObject(true);
        for (String key : new String[]{"id", "type", "discountName", "faceValue", "condition", "startDate", "pastDate", "bgImg"}) {
            c.put(key, kind.get(key));
        }
        return c;
    }

    private static void give(JSONObject u, String discountId) {
        JSONObject o = object("id", Store.newId());
        o.put("userId", u.getString("id"));
        o.put("discountId", discountId);
        o.put("used", "0");
        Store.list("userCoupons").add(o);
    }

    // ---------------------------------------------------------------- addresses

    private static void registerAddress() {
        route("XingluAddress/findMyList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : mine("addresses", user(r))) {
                out.add(o);
            }
            return out;
        });
        route("XingluAddress/addAddress", r -> {
            JSONObject u = user(r);
            JSONObject a = object("id", Store.newId());
            a.put("userId", u.getString("id"));
            a.put("isDefault", mine("addresses", u).isEmpty() ? "1" : "0");
            Store.list("addresses").add(a);
            return fill(a, r);
        });
        route("XingluAddress/EditAddress", r -> fill(address(r), r));
        route("XingluAddress/defaultAddress", r -> {
            JSONObject a = address(r);
            for (JSONObject o : mine("addresses", user(r))) {
                o.put("isDefault", o == a ? "1" : "0");
            }
            return "";
        });
        route("XingluAddress/deleteAddress", r -> {
            JSONObject a = address(r);
            Store.list("addresses").remove(a);
            List<JSONObject> rest = mine("addresses", user(r));
            if ("1".equals(a.getString("isDefault")) && !rest.isEmpty()) {
                rest.get(0).put("isDefault", "1");
            }
            return "";
        });
    }

    private static JSONObject address(Request r) {
        JSONObject a = Store.find("addresses", "id", r.param("id"));
        if (a == null || !user(r).getString("id").equals(a.getString("userId"))) {
            throw new ApiError("1", "地址不存在");
        }
        return a;
    }

    private static Object fill(JSONObject a, Request r) {
        a.put("name", r.param("name"));
        a.put("phone", r.param("phone"));
        a.put("address", r.param("address"));
        putArea(a, r.param("districtId"), "provincialId");
        return "";
    }

    /** Puts the names and ids of a district and of its city and province (from the "areas" list). */
    private static void putArea(JSONObject o, String districtId, String provinceKey) {
        JSONObject district = Store.find("areas", "id", districtId);
        JSONObject city = district == null ? null : Store.find("areas", "id", district.getString("parentId"));
        JSONObject province = city == null ? null : Store.find("areas", "id", city.getString("parentId"));
        o.put("district", district == null ? "" : district.getString("name"));
        o.put("districtId", districtId);
        o.put("city", city == null ? "" : city.getString("name"));
        o.put("cityId", city == null ? "" : city.getString("id"));
        o.put("province", province == null ? "" : province.getString("name"));
        o.put(provinceKey, province == null ? "" : province.getString("id"));
    }

    // ---------------------------------------------------------------- posts, comments, collections, praises

    private static void registerPost() {
        route("Comment/issue", r -> {
            JSONObject u = user(r);
            if (r.files.isEmpty()) {
                throw new ApiError("1", "请至少上传一张图片");
            }
            JSONObject p = object("id", Store.newId());
            p.put("userId", u.getString("id"));
            p.put("title", r.param("title"));
            p.put("createDate", today());
            JSONArray images = new JSONArray();
            int i = 0;
            for (Map.Entry<String, byte[]> f : new TreeMap<>(r.files).entrySet()) {
                JSONObject img = object("imgUrl", UPLOAD + "show-" + p.getString("id") + "-" + i++ + ".png");
                int[] size = size(f.getValue());
                img.put("imgWidth", String.valueOf(size[0]));
                img.put("imgHeight", String.valueOf(size[1]));
                images.add(img);
            }
            p.put("praiseNum", "0");
            p.put("images", images);
            Store.list("buyerShows").add(p);
            return "";
        });
        route("XingluComment/findCommentList", r -> comments(r.param("objectId"), r));
        route("XingluComment/clickComment", r -> {
            JSONObject u = user(r);
            JSONObject c = object("id", Store.newId());
            c.put("objectId", r.param("objectId"));
            c.put("userId", u.getString("id"));
            c.put("nickName", u.getString("nickname"));
            c.put("content", r.param("content"));
            c.put("date", now());
            c.put("starRank", r.param("starRank"));
            Store.list("comments").add(c);
            r.params.put("pageNo", "0");
            return comments(r.param("objectId"), r);
        });

        route("CollectPraise/clickPraise", r -> mark("praises", r, Store.find("buyerShows", "id", r.param("objectId")) != null ? "show" : "imageText"));
        route("CollectPraise/cancelPraise", r -> unmark("praises", r, r.param("objectId"), null));
        route("CollectPraise/clickCollect", r -> mark("collections", r, "imageText"));
        route("CollectPraise/productCollect", r -> mark("collections", r, "product"));
        route("CollectPraise/cancelCollect", r -> unmark("collections", r, r.param("ids"), "imageText"));
        route("CollectPraise/deleteMyGoods", r -> unmark("collections", r, r.param("ids"), "product"));
        route("CollectPraise/myCollect", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : collected(r, "imageText")) {
                JSONObject t = imageText(c.getString("targetId"));
                if (t != null) {
                    JSONObject m = object("id", t.getString("id"));
                    m.put("type", t.getString("type"));
                    m.put("title", t.getString("title"));
                    m.put("describes", t.getString("describes"));
                    m.put("imgUrl", first(t.getString("imgUrl"), t.getString("imageUrl")));
                    list.add(m);
                }
            }
            return page(list, r);
        });
        route("CollectPraise/myGoods", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : collected(r, "product")) {
                JSONObject p = Store.find("products", "id", c.getString("targetId"));
                if (p != null) {
                    JSONArray colours = p.getJSONArray("colours");
                    JSONObject m = object("id", p.getString("id"));
                    m.put("colorId", colours == null || colours.isEmpty() ? "" : colours.getJSONObject(0).getString("id"));
                    m.put("goodsName", p.getString("productName"));
                    m.put("price", p.getString("salesPrice"));
                    m.put("imgUrl", p.getString("imageUrl"));
                    list.add(m);
                }
            }
            return page(list, r);
        });
        route("CollectPraise/myIssue", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : mine("buyerShows", user(r))) {
                JSONObject m = object("id", p.getString("id"));
                m.put("title", p.getString("title"));
                m.put("createDate", p.getString("createDate"));
                JSONArray images = p.getJSONArray("images");
                m.put("imgUrl", images == null || images.isEmpty() ? "" : images.getJSONObject(0).getString("imgUrl"));
                list.add(0, m);
            }
            return page(list, r);
        });
        route("XingluCollectPraise/deleteMyIssue", r -> {
            List<String> ids = ids(r.param("ids"));
            for (JSONObject p : mine("buyerShows", user(r))) {
                if (ids.contains(p.getString("id"))) {
                    Store.list("buyerShows").remove(p);
                }
            }
            return "";
        });

        route("XingluCollectPraise/returnShareString", r -> SHARE + "id=" + r.param("id"));
        route("XingluCollectPraise/singleShare", r -> SHARE + "productId=" + r.param("productId") + "&colorId=" + r.param("colorId"));
        route("XingluCollectPraise/matchShare", r -> SHARE + "match=week");
        route("XingluCollectPraise/trialShare", r -> {
            List<Object> images = upload(r, "trial-" + Store.newId());
            return images.isEmpty() ? "" : SHARE + "image=" + images.get(0);
        });
    }

    /** A comments page in the shape of model/CommentsModel, newest first. */
    private static JSONObject comments(String objectId, Request r) {
        List<JSONObject> list = new ArrayList<>();
        double stars = 0;
        for (JSONObject c : items("comments")) {
            if (objectId.equals(c.getString("objectId"))) {
                list.add(0, c);
                stars += number(c.getString("starRank"));
            }
        }
        JSONObject out = object("starMean", list.isEmpty() ? "0" : String.format("%.1f", stars / list.size()));
        out.put("count", String.valueOf(list.size()));
        out.put("arrayList", page(list, r));
        return out;
    }

    private static Object mark(String listName, Request r, String type) {
        JSONObject u = user(r);
        for (JSONObject o : mine(listName, u)) {
            if (r.param("objectId").equals(o.getString("targetId")) && type.equals(o.getString("type"))) {
                return "";
            }
        }
        JSONObject o = object("userId", u.getString("id"));
        o.put("targetId", r.param("objectId"));
        o.put("type", type);
        Store.list(listName).add(o);
        return "";
    }

    /** Removes the user's marks on the comma-separated targets (of the type, when one is given). */
    private static Object unmark(String listName, Request r, String targets, String type) {
        List<String> ids = ids(targets);
        for (JSONObject o : mine(listName, user(r))) {
            if (ids.contains(o.getString("targetId")) && (type == null || type.equals(o.getString("type")))) {
                Store.list(listName).remove(o);
            }
        }
        return "";
    }

    private static List<JSONObject> collected(Request r, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : mine("collections", user(r))) {
            if (type.equals(o.getString("type"))) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** An article of the catalogue (test report, trend, dressing guide, event) by id. */
    private static JSONObject imageText(String id) {
        return Store.find("imageTexts", "id", id);
    }

    // ---------------------------------------------------------------- messages

    private static void registerMessage() {
        // the page shown is read by the user from then on
        route("XingluUserMessage/findSystemMessage", r -> {
            String userId = user(r).getString("id");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : items("messages")) {
                list.add(0, m);
            }
            JSONArray out = new JSONArray();
            for (JSONObject m : Store.items(page(list, r))) {
                if (m.getJSONArray("readBy") == null) {
                    m.put("readBy", new JSONArray());
                }
                if (!m.getJSONArray("readBy").contains(userId)) {
                    m.getJSONArray("readBy").add(userId);
                }
                out.add(message(m));
            }
            return out;
        });
        route("XingluUserMessage/messageUnread", r -> {
            String userId = user(r).getString("id");
            int unread = 0;
            for (JSONObject m : items("messages")) {
                JSONArray readBy = m.getJSONArray("readBy");
                if (readBy == null || !readBy.contains(userId)) {
                    unread++;
                }
            }
            return object("systemCount", String.valueOf(unread));
        });
        route("XingluPushMessage/findPushMessage", r -> {
            JSONArray out = new JSONArray();
            JSONObject m = Store.find("messages", "id", r.param("id"));
            if (m != null) {
                out.add(message(m));
            }
            return out;
        });
    }

    /** A message as model/MessageCenterModel reads it. */
    private static JSONObject message(JSONObject m) {
        JSONObject o = object("id", m.getString("id"));
        o.put("title", m.getString("title"));
        o.put("date", m.getString("date"));
        o.put("content", m.getString("content"));
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject object(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static List<JSONObject> items(String listName) {
        return Store.items(Store.list(listName));
    }

    /** The items of a list that belong to the user. */
    private static List<JSONObject> mine(String listName, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : items(listName)) {
            if (user.getString("id").equals(o.getString("userId"))) {
                list.add(o);
            }
        }
        return list;
    }

    /** The uploaded files of a request as image URLs. */
    private static List<Object> upload(Request r, String name) {
        List<Object> urls = new ArrayList<>();
        for (int i = 0; i < r.files.size(); i++) {
            urls.add(UPLOAD + name + "-" + i + ".png");
        }
        return urls;
    }

    /** Width and height of an uploaded picture (600 x 800 when it can't be read). */
    private static int[] size(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null) {
                return new int[]{img.getWidth(), img.getHeight()};
            }
        } catch (IOException e) {
            // not a picture the JDK reads
        }
        return new int[]{600, 800};
    }

    private static List<String> ids(String csv) {
        return Arrays.asList(csv.split(","));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String first(String a, String b) {
        return empty(a) ? b : a;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
