/*
 * Robolectric tests that drive the checkout, payment, order and after-sale screens through real
 * clicks, with `Store` holding the server-side records that each test reads and edits. Before each
 * test the store is reset, the demo user is placed in `Contants` and `ACache`, and the
 * payment-result flags and click guards are cleared. A test builds an activity with the intent its
 * caller would send and clicks its views. It follows each started activity with `opened`, hands
 * results back with `back`, and calls `until` whenever the app waits for an answer. Assertions
 * check both the texts on screen and the records left in `Store`.
 */
package com.seltevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.hor.utils.ACache;
import com.seltevio.catalog.activity.BalanceActivity;
import com.seltevio.catalog.activity.CommodityListActivity;
import com.seltevio.catalog.activity.CouponsActivity;
import com.seltevio.catalog.activity.InvoiceActivity;
import com.seltevio.catalog.activity.LogisticsQueryActivity;
import com.seltevio.catalog.activity.MyOrderActivity;
import com.seltevio.catalog.activity.OrderDetailsActivity;
import com.seltevio.catalog.activity.PayWayActivity;
import com.seltevio.catalog.activity.ReturnGoodsActivity;
import com.seltevio.catalog.activity.SalesServiceActivity;
import com.seltevio.catalog.activity.SettlementActivity;
import com.seltevio.catalog.activity.ShippingAddressListActivity;
import com.seltevio.catalog.fragment.MyOrderFragment;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.OrderModel;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.ui.inputexpress.InputExpressActivity;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import catalogapi.Store;
import io.github.wangeason.multiphotopicker.PhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Settlement, payment, orders, logistics, refunds and after-sale, against the catalog API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // tall enough that every row of these lists is laid out
public class CheckoutJobsTest {

    /**
     * Shared by the helpers that need a `Context`, and used for the cache, the cart request,
     * intents and the picker's files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the whole class, before any test, because it is static under
        // `@BeforeClass`.
        Ui.server();
    }

    @Before
    public void reset() throws Exception {
        // Must come first, because the user below is read from the freshly reset store.
        Store.reset();
        // the demo user signed in, as LoginActivity leaves it
        Contants.user = JSON.parseObject(Store.find("users", "phone", "13800000000").toJSONString(), User.class);
        // The user is a JSON round trip of the store record, so editing `Contants.user` never
        // touches the store; the password is then set on the parsed object.
        Contants.user.setPassword("123456");
        // Also put into the cache under the app's user key, so code that reads the user from
        // `ACache` sees the same one as `Contants.user`.
        ACache.get(app).put(Contants.ACACHE_User, Contants.user);
        // Cleared so that only `settle()` fills the cart that `SettlementActivity` reads.
        Contants.shoppingCartListModel = null;
        // Both payment flags start false, so each payment answers unpaid until a test sets the
        // flag for its round.
        WXAPIFactory.paid = false;
        PayTask.paid = false;
        // Runs before each test, so a click guard left by the previous test cannot swallow the
        // first click.
        clicksAllowed();
    }

    /** The app's answers still on their way are handled in this test, not in the next. */
    @After
    public void tearDown() {
        Ui.settle();
    }

    /** The app's double-click guards count real time; a new test is a new user action. */
    private static void clicksAllowed() throws Exception {
        // Both fields are static, so `null` is the target; `setAccessible` lets them be written
        // whatever their visibility, and zero puts the last click as far back as possible.
        for (String name : new String[]{"lastClickTime", "lastPayClickTime"}) {
            Field f = FastClick.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, 0);
        }
    }

    /** Runs the app (its delayed steps too) until the condition holds. */
    private static void until(BooleanSupplier condition) {
        Ui.waitUntil(() -> {
            // Each poll advances the main looper by 100 ms of virtual time, so `postDelayed` steps
            // and queued answers run before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static List<String> texts(Activity a) {
        return Ui.texts(a.getWindow().getDecorView());
    }

    /** The texts of the dialog shown last (the app's tips and questions). */
    private static List<String> dialog() {
        // Uses the most recent dialog only, so call it right after the click that should raise
        // one.
        return Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void click(Activity a, int id) {
        // `performClick` returns false when the view has no click listener, so the assert catches
        // a button that is not wired.
        assertTrue(a.findViewById(id).performClick());
    }

    /** Starts the activity that `from` opened last, as Android would. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // `getNextStartedActivity` consumes the intent, so each start can be taken once; to wait
        // for a start without consuming it, use `peekNextStartedActivity`, as
        // `ordersByStatusPayCancelAndReceive` does.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // `setup()` runs create, start and resume with the very intent the app built, so the
        // extras it passed are what the new screen reads.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the result of a finished child back to the activity that started it for a result. */
    private static void back(Activity from, Activity child) {
        // The child must have called `finish()`; only then are its result code and result intent
        // final.
        assertTrue(child.isFinishing());
        // The child's own intent is passed as the request, so Robolectric matches it to the
        // `startActivityForResult` that opened the child and calls `onActivityResult` on `from`.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Row pos of a list as laid out on screen. */
    private static View row(ListView lv, int pos) {
        // Rows are children only once they have been laid out, which is why the class config asks
        // for a tall screen.
        until(() -> lv.getChildCount() > pos);
        return lv.getChildAt(pos);
    }

    private static int rows(ListView lv) {
        // Counts data rows only, without headers and footers, and gives -1 while there is no
        // adapter; for example, an adapter of 3 with 1 header gives 2.
        return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static OrderModel order(String id) {
        // Parsed into a new `OrderModel`, so it can travel as an intent extra without the test's
        // later store edits reaching it.
        return JSON.parseObject(Store.find("orders", "id", id).toJSONString(), OrderModel.class);
    }

    private static JSONObject lastOrder() {
        // The newly placed order is the one at the end of the `orders` list.
        return Store.list("orders").getJSONObject(Store.list("orders").size() - 1);
    }

    /** The settlement page as the cart opens it: the cart in Contants.shoppingCartListModel, then GAcitvity.goSettlement. */
    private SettlementActivity settle() {
        final ShoppingCartListModel cart = new ShoppingCartListModel();
        // The cart is fetched through the app's own request; its handler runs on the main looper,
        // so it is only called while `until` idles that looper.
        HttpTask.myShoppingCarList(app, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The unchecked cast relies on the request putting the cart lines in `msg.obj`.
                cart.setList((List<ShoppingCartModel>) msg.obj);
            }
        }, false, Contants.user.getTokenName());
        until(() -> cart.getList() != null);
        // Must be set before the activity is built, since settlement reads the cart from this
        // field.
        Contants.shoppingCartListModel = cart;
        return Robolectric.buildActivity(SettlementActivity.class, new Intent(app, SettlementActivity.class)).setup().get();
    }

    /** The order details page as a row of the order list opens it (GAcitvity.goOrderDetails). */
    private OrderDetailsActivity details(String id) {
        OrderModel o = order(id);
        // The extra `data` carries the order's type, as the list row passes it alongside the
        // model.
        Intent i = new Intent(app, OrderDetailsActivity.class).putExtra("model", o).putExtra("data", o.getType());
        return Robolectric.buildActivity(OrderDetailsActivity.class, i).setup().get();
    }

    @Test
    public void settlementPlacesTheOrderAndWeChatAnswersUnpaid() {
        // The seeded cart totals ¥817 before any coupon.
        SettlementActivity a = settle();
        until(() -> texts(a).contains("北京市北京市朝阳区示例路 8 号院 3 号楼 1201"));
        assertTrue(texts(a).contains("¥817"));

        // Each choice below (pay way, address, invoice, coupon) opens a child for a result and is
        // handed back with `back` before the next.
        click(a, R.id.ll_settlement_pay_way);
        PayWayActivity way = opened(a, PayWayActivity.class);
        click(way, R.id.ll_pay_way_weixin);
        back(a, way);

        click(a, R.id.ll_settlement_address);
        ShippingAddressListActivity addresses = opened(a, ShippingAddressListActivity.class);
        ListView lv = addresses.findViewById(R.id.lv_shipping_address_list);
        until(() -> rows(lv) == 2);
        // Picks the second of the two addresses; the assertion below checks that its text replaces
        // the default one.
        lv.performItemClick(row(lv, 1), 1, 0);
        back(a, addresses);
        assertTrue(texts(a).contains("上海市上海市浦东新区样板大道 100 号 A 座 5 层"));

        click(a, R.id.ll_settlement_invoice);
        InvoiceActivity invoice = opened(a, InvoiceActivity.class);
        click(invoice, R.id.ll_settlement_need);
        ((EditText) invoice.findViewById(R.id.et_settlement_head)).setText("示例科技有限公司");
        click(invoice, R.id.bt_settlement_confirm);
        back(a, invoice);

        click(a, R.id.ll_settlement_coupons);
        CouponsActivity coupons = opened(a, CouponsActivity.class);
        // The amount is passed as the string form of a double, so 817 arrives as "817.0".
        assertEquals("817.0", coupons.getIntent().getStringExtra("money"));
        ListView cl = coupons.findViewById(R.id.lv_coupons);
        until(() -> rows(cl) == 2);
        // The first coupon takes 30 off: 817 − 30 = 787, which the next assertion expects on
        // screen.
        cl.performItemClick(row(cl, 0), 0, 0);
        back(a, coupons);
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("微信", "普通发票", "30元代金券", "¥787")));

        click(a, R.id.bt_settlement_pay);
        until(a::isFinishing);
        JSONObject o = lastOrder();
        // After paying, the new order is stored as type "1" with 787.00 paid, the invoice title
        // and the chosen address, and the cart lines are emptied.
        assertEquals("1", o.getString("type"));
        assertEquals("787.00", o.getString("reality"));
        assertEquals("示例科技有限公司", o.getString("invoice"));
        assertEquals("上海市上海市浦东新区样板大道 100 号 A 座 5 层", o.getString("recipients_address"));
        assertEquals(0, Store.list("cartLines").size());
        WXPayEntryActivity result = opened(a, WXPayEntryActivity.class);
        // WeChat answers unpaid because `reset` left `WXAPIFactory.paid` false.
        assertTrue(texts(result).contains("支付失败"));
    }

    @Test
    public void settlementWithoutAnAddressGivesTheTip() {
        Store.list("addresses").clear();
        SettlementActivity a = settle();
        // the address list has come (empty): the screen shows no change, so wait for the answer itself
        until(() -> ReflectionHelpers.getField(a, "mAddressList") != null);
        click(a, R.id.bt_settlement_pay);
        assertTrue(dialog().contains("请先选择收货地址"));
        // The store still holds only the 4 seeded orders, so no order was placed.
        assertEquals(4, Store.list("orders").size());
    }

    @Test
    public void payWayPaysAnUnpaidOrder() throws Exception {
        // the unpaid order as the order list hands it on (GAcitvity.goPayWay); Alipay is the default
        Intent intent = new Intent(app, PayWayActivity.class).putExtra("is", false).putExtra("model", order("31"));
        PayWayActivity p = Robolectric.buildActivity(PayWayActivity.class, intent).setup().get();
        assertTrue(texts(p).contains("¥299"));
        click(p, R.id.bt_pay_way_pay);
        until(p::isFinishing);
        assertTrue(texts(opened(p, WXPayEntryActivity.class)).contains("支付失败"));
        // A failed payment leaves the order at type "1".
        assertEquals("1", Store.find("orders", "id", "31").getString("type"));

        PayTask.paid = true;
        // Each round clicks pay again, so the pay guard is cleared; the activity is rebuilt from
        // the same intent because the previous one finished.
        clicksAllowed();
        p = Robolectric.buildActivity(PayWayActivity.class, intent).setup().get();
        click(p, R.id.bt_pay_way_pay);
        until(p::isFinishing);
        assertTrue(texts(opened(p, WXPayEntryActivity.class)).contains("支付成功"));

        // The third round switches to WeChat, whose answer the WeChat flag decides.
        WXAPIFactory.paid = true;
        clicksAllowed();
        p = Robolectric.buildActivity(PayWayActivity.class, intent).setup().get();
        click(p, R.id.ll_pay_way_weixin);
        click(p, R.id.bt_pay_way_pay);
        until(p::isFinishing);
        assertTrue(texts(opened(p, WXPayEntryActivity.class)).contains("支付成功"));
    }

    @Test
    public void balancePaysTheWholeOrder() {
        Store.list("cartLines").remove(Store.find("cartLines", "id", "22"));
        SettlementActivity a = settle();
        until(() -> texts(a).contains("张小录"));
        click(a, R.id.ll_settlement_balance);
        BalanceActivity b = opened(a, BalanceActivity.class);
        until(() -> texts(b).contains("￥520.00"));
        EditText amount = b.findViewById(R.id.et_balance_price);
        // The balance is ¥520, so 600 is refused with a dialog, while 299 is accepted and shown as
        // "299.0元".
        amount.setText("600");
        click(b, R.id.bt_balance_price_determine);
        assertTrue(dialog().contains("余额不足"));
        amount.setText("299");
        click(b, R.id.bt_balance_price_determine);
        back(a, b);
        assertTrue(texts(a).toString(), texts(a).contains("299.0元"));

        click(a, R.id.bt_settlement_pay);
        until(a::isFinishing);
        assertTrue(texts(opened(a, WXPayEntryActivity.class)).contains("支付成功"));
        assertEquals("2", lastOrder().getString("type"));
        // The order is stored as type "2", and the balance drops by 299: 520 − 299 = 221.00.
        assertEquals("221.00", Store.find("users", "id", "1").getString("balance"));
    }

    /** The list of one status tab of the order page. */
    private static ListView tab(MyOrderActivity m, int page) {
        ((TabLayout) m.findViewById(R.id.sliding_tabs)).getTabAt(page).select();
        // A one-element array, because a lambda can only assign into an effectively final holder.
        ListView[] lv = new ListView[1];
        until(() -> {
            for (Fragment f : m.getSupportFragmentManager().getFragments()) {
                // The fragment manager may hold the fragments of several tabs, so the list is
                // taken only from the fragment whose `mPage` is this tab and whose view exists.
                if (f instanceof MyOrderFragment && ((MyOrderFragment) f).mPage == page && f.getView() != null) {
                    lv[0] = f.getView().findViewById(R.id.lv_knowledge_fragment);
                }
            }
            // Waits for at least one row, so a tab that empties later is watched through the
            // `ListView` kept from an earlier call, not through a new `tab` call.
            return lv[0] != null && rows(lv[0]) > 0;
        });
        return lv[0];
    }

    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Clicks the yes view of the latest dialog, which answers the app's question.
        assertTrue(d.findViewById(R.id.tv_recommended_yes).performClick());
    }

    @Test
    public void ordersByStatusPayCancelAndReceive() {
        Intent intent = new Intent(app, MyOrderActivity.class).putExtra("is", true).putExtra("pos", 0);
        MyOrderActivity m = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        // The first tab lists all 4 seeded orders; each of tabs 1 to 4 holds one order, labelled
        // with its status. The empty first entry of `states` lets the array index match the tab
        // number.
        assertEquals(4, rows(tab(m, 0)));
        String[] states = {"", "待付款", "待发货", "待收货", "已完成"};
        for (int page = 1; page < 5; page++) {
            ListView lv = tab(m, page);
            assertEquals(1, rows(lv));
            assertTrue(Ui.texts(row(lv, 0)).contains(states[page]));
        }

        // unpaid: the stock is checked before paying
        ListView unpaid = tab(m, 1);
        // A count of 99 on order 31's first line makes the stock check fail; the count is set back
        // to 1 before the next try.
        Store.find("orders", "id", "31").getJSONArray("item").getJSONObject(0).put("count", "99");
        row(unpaid, 0).findViewById(R.id.bt_my_order_pay).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && dialog().contains("库存不足"));
        Store.find("orders", "id", "31").getJSONArray("item").getJSONObject(0).put("count", "1");
        row(unpaid, 0).findViewById(R.id.bt_my_order_pay).performClick();
        // The stock check answers asynchronously, so the test waits for the start with `peek`,
        // leaving the intent for `opened` to consume.
        until(() -> shadowOf(m).peekNextStartedActivity() != null);
        PayWayActivity p = opened(m, PayWayActivity.class);
        assertTrue(texts(p).contains("¥299"));

        row(unpaid, 0).findViewById(R.id.ll_my_order).performClick();
        assertTrue(texts(opened(m, OrderDetailsActivity.class)).contains("2018112010300031"));

        row(unpaid, 0).findViewById(R.id.bt_my_order_cancel).performClick();
        assertTrue(dialog().contains("是否要取消订单，取消后不可恢复"));
        confirm();
        until(() -> rows(unpaid) == 0);
        // A cancelled order is deleted from the store, not just marked.
        assertEquals(null, Store.find("orders", "id", "31"));

        ListView shipped = tab(m, 3);
        // On the shipped tab, this button confirms receipt; after the dialog is confirmed, order
        // 33 moves to type "4" and leaves the tab.
        row(shipped, 0).findViewById(R.id.bt_my_order_pay).performClick();
        confirm();
        until(() -> rows(shipped) == 0);
        assertEquals("4", Store.find("orders", "id", "33").getString("type"));
    }

    @Test
    public void orderDetailsListTheGoodsAndCancel() {
        OrderDetailsActivity d = details("32");
        // Order 32 has two goods lines, which the commodity list shows as "共2件".
        assertTrue(texts(d).containsAll(Arrays.asList("条纹T恤", "￥347.00", "￥327.00")));
        click(d, R.id.ll_goods_message);
        CommodityListActivity list = opened(d, CommodityListActivity.class);
        ListView lv = list.findViewById(R.id.lv_commodity_list);
        until(() -> lv.getChildCount() == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("共2件", "条纹T恤", "渔夫帽")));

        OrderDetailsActivity unpaid = details("31");
        click(unpaid, R.id.bt_make_orde_submit);
        assertTrue(texts(opened(unpaid, PayWayActivity.class)).contains("¥299"));
        click(unpaid, R.id.bt_make_orde_cancel);
        confirm();
        until(unpaid::isFinishing);
        assertEquals(null, Store.find("orders", "id", "31"));
        // Checks the value that cancelling leaves in `Contants.pay`.
        assertEquals(1000, Contants.pay);
    }

    @Test
    public void unpaidOrderWithoutAGoodsListGoesToPayment() {
        // Without an `item` array, submitting still goes straight to payment.
        Store.find("orders", "id", "31").remove("item");
        OrderDetailsActivity unpaid = details("31");
        click(unpaid, R.id.bt_make_orde_submit);
        assertTrue(texts(opened(unpaid, PayWayActivity.class)).contains("¥299"));
    }

    @Test
    public void logisticsOfAShippedOrder() {
        OrderDetailsActivity d = details("33");
        // For a shipped order this button opens the logistics query, which lists 3 tracking rows.
        click(d, R.id.bt_make_orde_cancel);
        LogisticsQueryActivity l = opened(d, LogisticsQueryActivity.class);
        ListView lv = l.findViewById(R.id.lv_logistics_query);
        until(() -> rows(lv) == 3);
        assertTrue(texts(l).containsAll(Arrays.asList("SF1000000033", "快件已到达【北京朝阳营业点】，正在派送")));
    }

    @Test
    public void expressNumberOfAnApprovedReturn() {
        // customer service approved the after-sale of the completed order's line
        Store.find("orders", "id", "34").getJSONArray("item").getJSONObject(0).put("status", "2");
        OrderDetailsActivity d = details("34");
        assertTrue(texts(d).contains("审核通过"));
        click(d, R.id.bt_list_order_return);
        InputExpressActivity e = opened(d, InputExpressActivity.class);
        click(e, R.id.tv_send);
        // Sending with empty fields only shows a toast; the activity stays open.
        assertEquals("请输入快递公司", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.edt_name)).setText("顺丰速运");
        ((EditText) e.findViewById(R.id.edt_number)).setText("SF9000000341");
        click(e, R.id.tv_send);
        until(e::isFinishing);
        // After sending, the app opens the order list at tab position 2, and the line moves to
        // status "4" with the express number saved.
        assertEquals(2, opened(e, MyOrderActivity.class).getIntent().getIntExtra("pos", -1));
        JSONObject item = Store.find("orders", "id", "34").getJSONArray("item").getJSONObject(0);
        assertEquals("4", item.getString("status"));
        assertEquals("SF9000000341", item.getString("expressNO"));
    }

    @Test
    public void refundOfAPaidOrder() {
        OrderDetailsActivity d = details("32");
        click(d, R.id.bt_list_order_return);
        ReturnGoodsActivity r = opened(d, ReturnGoodsActivity.class);
        // An empty reason raises a dialog; no refund is stored.
        click(r, R.id.bt_return_goods_send);
        assertTrue(dialog().contains("退款原因不能为空"));
        ((EditText) r.findViewById(R.id.et_return_goods_why)).setText("尺码偏小");
        click(r, R.id.bt_return_goods_send);
        until(r::isFinishing);
        assertEquals(2, opened(r, MyOrderActivity.class).getIntent().getIntExtra("pos", -1));
        JSONObject refund = Store.list("refunds").getJSONObject(0);
        assertEquals("321", refund.getString("orderItemId"));
        assertEquals("1", refund.getString("type"));
        assertEquals("尺码偏小", refund.getString("reason"));
    }

    @Test
    public void afterSaleWithPhotos() throws Exception {
        // Granted up front, so the app's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        OrderDetailsActivity d = details("34");
        click(d, R.id.bt_list_order_return);
        SalesServiceActivity s = opened(d, SalesServiceActivity.class);
        click(s, R.id.ll_sales_service_not);
        ((EditText) s.findViewById(R.id.et_sales_service_why)).setText("洗后开胶");

        RecyclerView grid = s.findViewById(R.id.rv_buyers_show_photos);
        // The grid starts with one cell, and clicking that cell starts the photo picker.
        until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        Intent picker = shadowOf(s).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // the test plays the picker: two photos picked
        ArrayList<String> photos = new ArrayList<>();
        // Two small files in the cache directory serve as the picked photos, since the picker only
        // returns their paths.
        for (int i = 0; i < 2; i++) {
            File f = new File(app.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("photo " + i).getBytes("UTF-8"));
            }
            photos.add(f.getPath());
        }
        // Delivered as the picker's result under the extra key `SELECTED_PHOTOS`.
        shadowOf(s).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // The grid then holds 3 children, one more than the two photos.
        until(() -> grid.getChildCount() == 3);

        click(s, R.id.bt_sales_service_send);
        until(s::isFinishing);
        assertEquals(4, opened(s, MyOrderActivity.class).getIntent().getIntExtra("pos", -1));
        JSONObject refund = Store.list("refunds").getJSONObject(0);
        assertEquals("341", refund.getString("orderItemId"));
        assertEquals("2", refund.getString("type"));
        assertEquals(2, refund.getJSONArray("images").size());
    }
}
