package com.seltevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hor.utils.ACache;
import com.seltevio.catalog.activity.CollectionActivity;
import com.seltevio.catalog.activity.GoodsDetailsActivity;
import com.seltevio.catalog.activity.LoginActivity;
import com.seltevio.catalog.activity.SettlementActivity;
import com.seltevio.catalog.activity.ShoppingCartActivity;
import com.seltevio.catalog.activity.TipActivity;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.swipemenulistview.SwipeMenuListView;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.utils.Contants;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Product detail, add to cart, the product pager and the shopping cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductCartJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Ui.server();
    }

    @Before
    public void reset() {
        catalogapi.Store.reset();
        Contants.user = null;
        Contants.shoppingCartListModel = null;
        Contants.isGo = false;
        ShareSDK.client = null;
    }

    /** The app's answers still on their way are handled in this test, not in the next. */
    @After
    public void tearDown() {
        Ui.settle();
    }

    @Test
    public void productDetail() {
        login();
        // the collected goods list opens the detail by product id and colour
        Activity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
        Ui.waitUntil(() -> texts(list).contains("羊毛大衣"));
        tapRow(list, "羊毛大衣");
        Intent open = next(list);
        assertEquals("105", open.getStringExtra("productId"));
        GoodDetailActivity a = Robolectric.buildActivity(GoodDetailActivity.class, open).setup().get();
        Ui.waitUntil(() -> texts(a).contains("羊毛大衣") && texts(a).contains("¥899"));
        assertTrue(texts(a).contains("¥1299"));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_content)).getChildCount()); // its colours
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        Ui.waitUntil(() -> banner.getAdapter().getCount() == 2); // the colour's pictures

        // size chart, upkeep and shopping guide from the product information panel
        a.findViewById(R.id.ll_goods_details_msg).performClick();
        a.findViewById(R.id.ll_dialog_goods_size).performClick();
        Ui.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("尺码指南", next(a).getStringExtra("title"));
        pause(510); // the same guard
        a.findViewById(R.id.ll_dialog_goods_composition).performClick();
        Ui.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("成分和保养", next(a).getStringExtra("title"));
        pause(510);
        a.findViewById(R.id.ll_dialog_goods_buy).performClick();
        Ui.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Activity guide = Robolectric.buildActivity(TipActivity.class, next(a)).setup().get();
        assertTrue(texts(guide).containsAll(Arrays.asList("购买指南", "如何选择尺码", "退换货政策")));

        // image-text and collocation tabs
        a.findViewById(R.id.ll_image_text_detail).performClick();
        Ui.waitUntil(() -> {
            ShadowWebView.LoadDataWithBaseURL html = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
            return html != null && html.data.contains("羊毛大衣：细节展示");
        });
        a.findViewById(R.id.ll_collocation).performClick();
        Ui.waitUntil(() -> texts(a).contains("九分西裤"));

        // un-collect (the demo user holds it), then collect again
        a.findViewById(R.id.ll_goods_details_collection).performClick();
        Ui.waitUntil(() -> dialogShows("取消收藏成功"));
        assertTrue(!collected("105"));
        a.findViewById(R.id.ll_goods_details_collection).performClick();
        Ui.waitUntil(() -> dialogShows("收藏成功"));
        assertTrue(collected("105"));

        // share through the share sheet; customer service opens the IM chat
        a.findViewById(R.id.ll_goods_details_share).performClick();
        Ui.waitUntil(() -> inWindows(R.id.ll_share_to_weixin) != null);
        ShareSDK.client = new PlatformDb("wx-1", "demo", "", "wx-token"); // the test plays WeChat
        pause(510); // the sheet drops taps within 0.5 s of the last guarded tap
        inWindows(R.id.ll_share_to_weixin).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_title_customer_service2).performClick();
        assertEquals("KEFU001", next(a).getStringExtra("targetId"));
    }

    @Test
    public void addToCart() {
        login();
        // lists open the detail by bar code (GoodDetailActivity.enterActivity)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("barcode", "69102011");
        ActivityController<GoodDetailActivity> c = Robolectric.buildActivity(GoodDetailActivity.class, open).setup();
        GoodDetailActivity a = c.get();
        Ui.waitUntil(() -> texts(a).contains("条纹T恤") && texts(a).contains("¥129"));

        // no size picked: the cart button opens the sizes, closing them gives the app's tip
        a.findViewById(R.id.tv_shopping_cart).performClick();
        tap(a, "关闭");
        assertTrue(dialogShows("请选择尺码，并将商品添加到你的购物车中"));

        // a size of the first colour is not kept for the second: the cart button asks for one again
        a.findViewById(R.id.tv_size).performClick();
        tap(a, "M");
        // the second colour in size M goes to the cart, and the cart opens
        ((ViewGroup) a.findViewById(R.id.ll_content)).getChildAt(1).performClick();
        a.findViewById(R.id.tv_shopping_cart).performClick();
        tap(a, "M");
        Ui.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent cart = next(a);
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(1, cartCount("102022"));
        assertEquals(0, cartCount("102012"));
        Activity list = Robolectric.buildActivity(ShoppingCartActivity.class, cart).setup().get();
        Ui.waitUntil(() -> texts(list).contains("¥946")); // 299 + 2 x 259 + 129

        // back on the detail, the badge counts the pieces in the cart
        c.pause().resume();
        assertEquals("4", ((TextView) a.findViewById(R.id.tv_title_shopping_num2)).getText().toString());
    }

    @Test
    public void productPager() {
        login();
        // one page per product of the classify, opened at the product tapped
        GoodsListModel item = new GoodsListModel();
        item.setId("101");
        item.setColourId("10101");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("model1", item).putExtra("sceneId", "").putExtra("classifyId", "11").putExtra("sales", "").putExtra("price", "");
        GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
        Ui.waitUntil(() -> texts(a).contains("棉麻衬衫") && texts(a).contains("￥299.00"));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        View page = page(a, "棉麻衬衫");

        // the goods that go with it are the last vertical page; they come in an answer after the
        // pictures', so swipe to the end until they show
        com.ryanharter.viewpager.ViewPager pictures = page.findViewById(R.id.pager);
        Ui.waitUntil(() -> {
            pictures.setCurrentItem(pictures.getAdapter().getCount() - 1);
            return Ui.texts(page).contains("九分西裤");
        });

        // the second colour in size M goes to the cart
        page.findViewById(R.id.img_goods_details_two_small).performClick();
        page.findViewById(R.id.ll_goods_details_size).performClick();
        tapRow(a, "M");
        page.findViewById(R.id.bt_goods_details_add_cart).performClick();
        Ui.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ShoppingCartActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(1, cartCount("101022"));

        // a bar code gives one page
        item.setBarCode("69107012");
        open.putExtra("model1", item).putExtra("isOnly", true);
        GoodsDetailsActivity b = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
        Ui.waitUntil(() -> texts(b).contains("帆布鞋"));
        assertEquals(1, ((ViewPager) b.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void productPagerWithoutProductsGoesBack() {
        login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("model1", new GoodsListModel()).putExtra("sceneId", "").putExtra("classifyId", "99").putExtra("sales", "").putExtra("price", "");
        GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
        Ui.waitUntil(() -> dialogShows("暂无商品详情"));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void shoppingCart() {
        login();
        // GAcitvity.goShoppingCart; the demo user holds 棉麻衬衫 x1 (299) and 羊绒围巾 x2 (259)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class);
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class, open).setup().get();
        Ui.waitUntil(() -> texts(a).contains("¥817"));

        // swipe the first row open and delete it
        SwipeMenuListView list = a.findViewById(R.id.lv_shopping_cart);
        View row = list.getChildAt(0);
        float x = row.getWidth() - 20;
        float y = row.getTop() + row.getHeight() / 2f;
        swipe(list, x, y, MotionEvent.ACTION_DOWN);
        swipe(list, x - 30, y, MotionEvent.ACTION_MOVE);
        swipe(list, x - 400, y, MotionEvent.ACTION_MOVE);
        swipe(list, x - 400, y, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view(row, "删除").performClick();
        Ui.waitUntil(() -> texts(a).contains("¥518"));
        assertEquals(0, cartCount("101012"));

        // one more 羊绒围巾
        a.findViewById(R.id.ll_right).performClick();
        tap(a, "+");
        assertTrue(texts(a).contains("¥777"));
        a.findViewById(R.id.ll_right).performClick();

        // nothing selected: the app's tip, no settling
        tapRow(a, "羊绒围巾");
        assertTrue(texts(a).contains("¥0"));
        a.findViewById(R.id.bt_shopping_cart_buy).performClick();
        assertTrue(dialogShows("你没有选择任何商品"));
        assertEquals(null, next(a));

        // selected again: the new amount is saved and settlement opens
        tapRow(a, "羊绒围巾");
        a.findViewById(R.id.bt_shopping_cart_buy).performClick();
        Ui.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SettlementActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(3, cartCount("110011"));
    }

    @Test
    public void cartRefusals() {
        login();
        // the pager tells a size out of stock (the user holds all 20 of 棉麻衬衫 white M)
        catalogapi.Store.find("cartLines", "id", "21").put("count", 20);
        GoodsListModel item = new GoodsListModel();
        item.setBarCode("69101012");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("model1", item).putExtra("sceneId", "");
        GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
        Ui.waitUntil(() -> texts(a).contains("棉麻衬衫"));
        a.findViewById(R.id.ll_goods_details_size).performClick();
        tapRow(a, "M");
        a.findViewById(R.id.bt_goods_details_add_cart).performClick();
        Ui.waitUntil(() -> dialogShows("库存不足"));
        assertEquals(20, cartCount("101012"));

        // the cart keeps amounts between 1 and the stock
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Ui.waitUntil(() -> texts(cart).contains("x20"));
        cart.findViewById(R.id.ll_right).performClick();
        tap(cart, "+");
        assertTrue(dialogShows("商品数量已达最大库存量"));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("barcode", "69102011");
        GoodDetailActivity a = Robolectric.buildActivity(GoodDetailActivity.class, open).setup().get();
        Ui.waitUntil(() -> texts(a).contains("条纹T恤"));
        for (int id : new int[]{R.id.ll_goods_details_collection, R.id.tv_shopping_cart, R.id.fl_title_shopping_cart2}) {
            a.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        }
        Activity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(cart).getComponent().getClassName());
    }

    /** The state LoginActivity leaves: the server's user with the token it signed in with, and the IM ids. */
    private static void login() {
        User u = JSON.parseObject(catalogapi.Store.find("users", "id", "1").toJSONString(), User.class);
        u.setTokenName("demo-token");
        u.setTargetId("KEFU001");
        Contants.user = u;
        ACache.get(RuntimeEnvironment.getApplication()).put(Contants.ACACHE_User, u);
    }

    private static List<String> texts(Activity a) {
        return Ui.texts(a.getWindow().getDecorView());
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The visible TextView showing the text, or null. */
    private static TextView view(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView v = view(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View v = view(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
    }

    private static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        Ui.waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static void swipe(View list, float x, float y, int action) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The pager page that shows the text. */
    private static View page(Activity a, String text) {
        View v = view(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof ViewPager)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** How many of the size the demo user holds in the cart. */
    private static int cartCount(String sizeId) {
        for (Object o : catalogapi.Store.list("cartLines")) {
            JSONObject line = (JSONObject) o;
            if ("1".equals(line.getString("userId")) && sizeId.equals(line.getString("sizeId"))) {
                return line.getIntValue("count");
            }
        }
        return 0;
    }

    /** Taps the view showing the text, or the nearest clickable view holding it. */
    private static void tap(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View v = view(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Whether the latest dialog (the app's tips) shows the text. */
    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    private static boolean collected(String productId) {
        for (Object o : catalogapi.Store.list("collections")) {
            JSONObject c = (JSONObject) o;
            if ("1".equals(c.getString("userId")) && productId.equals(c.getString("targetId"))) {
                return true;
            }
        }
        return false;
    }

    /** The view with the id in the showing windows (popups, dialogs), newest first. */
    private static View inWindows(int id) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
