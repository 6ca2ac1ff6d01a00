/*
 * Drives the browsing screens under Robolectric and checks what each shows and which screen each
 * tap opens. The catalog API is set up once for the class. Before each test the catalogapi.Store
 * data is reset and the device clock is moved to the wall-clock time; after each test pending
 * answers are settled. The helpers find views by the text they show, then climb to the nearest
 * clickable view or list row to tap it; they also read popups and lists, and add products so that
 * paging can be checked. A screen that was opened is checked through its Intent's class and
 * extras, and it is only started when the test goes on into it.
 */
package com.seltevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltevio.catalog.activity.BuyersShowActivity;
import com.seltevio.catalog.activity.ConsultingActivity;
import com.seltevio.catalog.activity.GoodsListActivity;
import com.seltevio.catalog.activity.HomePageActivity;
import com.seltevio.catalog.activity.HotActivity;
import com.seltevio.catalog.activity.ShufflingDetailsActivity;
import com.seltevio.catalog.activity.StoreActivity;
import com.seltevio.catalog.activity.StoreDetailsActivity;
import com.seltevio.catalog.activity.TestReportActivity;
import com.seltevio.catalog.activity.WeekCollocationActivity;
import com.seltevio.catalog.gallery.Gallery;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.ShufflingDetailsModel;
import com.seltevio.catalog.model.ShufflingModel;
import com.seltevio.catalog.ui.brandstory.BrandStoryActivity;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.ui.goodlist.GoodListActivity;
import com.seltevio.catalog.ui.goshop.GoShopActivity;
import com.seltevio.catalog.ui.mall.MallActivity;
import com.seltevio.catalog.ui.mustbut.MustBuyActivity;
import com.seltevio.catalog.ui.newrecommend.NewRecommendActivity;
import com.seltevio.catalog.ui.series.SeriesActivity;
import com.seltevio.catalog.ui.shopdetail.ShopDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Browsing: the mall, the product lists, the stores and the older home page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the whole class, while AccountJobsTest calls Ui.server before every test.
        Ui.server();
    }

    @Before
    public void reset() {
        catalogapi.Store.reset();
        // the device clock reads the real time, so the app's double-click guards let a first tap through
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - SystemClock.uptimeMillis()));
    }

    /** The app's answers still on their way are handled in this test, not in the next. */
    @After
    public void tearDown() {
        Ui.settle();
    }

    private static List<String> texts(Activity a) {
        return Ui.texts(a.getWindow().getDecorView());
    }

    /** Waits until the screen shows every given text. */
    private static void shows(Activity a, String... wanted) {
        try {
            // When the wait gives up with an AssertionError, it is rethrown with the texts the
            // screen did show, so a failure says what was there.
            Ui.waitUntil(() -> texts(a).containsAll(Arrays.asList(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + Arrays.asList(wanted) + ", shown " + texts(a));
        }
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    private static void click(View root, String text) {
        try {
            Ui.waitUntil(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + Ui.texts(root));
        }
        // Looks the view up again because the view found inside the wait's lambda is not kept.
        View v = find(root, text);
        // Climbs from the text to the nearest view with a click listener, the text view itself
        // included, and clicks that view.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** Clicks the list row showing the text, as a tap on it does. */
    private static void clickItem(Activity a, String text) {
        clickItem(a.getWindow().getDecorView(), text);
    }

    private static void clickItem(View root, String text) {
        try {
            Ui.waitUntil(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + Ui.texts(root));
        }
        View v = find(root, text);
        // Climbs until the parent is an AdapterView, so v is the row itself and its position in
        // the list is known.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        // performItemClick calls the list's item-click listener with the row's position and id, as
        // a tap does, rather than any click listener on the row.
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    private static View find(View v, String text) {
        // Hidden and gone views are skipped together with everything under them, so a text on a
        // hidden tab or page is not found.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text only: ¥299 does not match a view showing ¥299.00.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Searches depth first in child order and returns the first match, so when a text
            // appears twice the earlier one in the tree wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the popup window shown last. */
    private static View popup() {
        // The content of the most recent popup the application showed, read through the
        // application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The RecyclerView with id recyclerView inside the view with the given id. */
    private static RecyclerView list(Activity a, int in) {
        // Searching inside the given container picks out the list in that container when several
        // views share the recyclerView id.
        return (RecyclerView) a.findViewById(in).findViewById(R.id.recyclerView);
    }

    /** Adds n copies of product 101 to a classify, named "加购款 1" … */
    private static void addProducts(String classifyId, int n) {
        for (int i = 1; i <= n; i++) {
            // The product is copied through JSON, so each added product is a separate object and
            // product 101 stays unchanged.
            JSONObject p = JSON.parseObject(catalogapi.Store.find("products", "id", "101").toJSONString());
            // For n = 9 the new ids run from 91 to 99.
            p.put("id", "9" + i);
            p.put("productName", "加购款 " + i);
            p.put("classifyId", classifyId);
            catalogapi.Store.list("products").add(p);
        }
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Reads the started intent, consuming it, and checks the class it opens.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void mallMenuSwitchesFragmentsAndItemsOpen() {
        Activity a = Robolectric.buildActivity(MallActivity.class).setup().get();
        shows(a, "服饰", "鞋帽", "配饰", "特惠区", "门店", "上衣", "裤装", "外套");
        click(a, "上衣");
        Intent list = next(a, GoodListActivity.class);
        // The first menu's 上衣 entry opens the goods list for classify 11.
        assertEquals("11", list.getStringExtra("classifyId"));
        click(a, "鞋帽");
        shows(a, "休闲鞋", "帽子");
        click(a, "配饰");
        shows(a, "包袋", "围巾");
        click(a, "特惠区");
        shows(a, "棉麻衬衫", "¥299.00");
        click(a, "棉麻衬衫");
        assertEquals("69101011", next(a, GoodDetailActivity.class).getStringExtra("barcode"));
        click(a, "门店");
        shows(a, "型录 · 三里屯体验店", "010-60000001");
        click(a, "型录 · 三里屯体验店");
        next(a, ShopDetailsActivity.class);
    }

    @Test
    public void goodListTabsPopupsAndPaging() {
        // Classify 11 belongs to classify 10, so the 9 added products show in this list of 10.
        addProducts("11", 9);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), GoodListActivity.class)
                .putExtra("classifyId", "10").putExtra("classifyName", "服饰");
        Activity a = Robolectric.buildActivity(GoodListActivity.class, home).setup().get();
        shows(a, "服饰", "棉麻衬衫", "¥299");
        // 9 added + 6 seeded in classify 10: a full first page and its header, then one more page
        RecyclerView rv = list(a, R.id.fl_content);
        // 11 is the header plus a first page of 10; scrolling far down loads the rest, 15 products
        // in all, giving 16.
        assertEquals(11, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 5000);
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 16);
        click(a, "分类");
        click(popup(), "上衣");
        // After the 上衣 filter, the list is again the header plus a full page of 10.
        Ui.waitUntil(() -> list(a, R.id.fl_content).getAdapter().getItemCount() == 1 + 10);
        shows(a, "上衣");
        click(a, "造型");
        click(popup(), "周末休闲");
        // classify 11 in scene 2: the striped T-shirt only
        Ui.waitUntil(() -> list(a, R.id.fl_content).getAdapter().getItemCount() == 2);
        shows(a, "条纹T恤");
        click(a, "条纹T恤");
        assertEquals("69102011", next(a, GoodDetailActivity.class).getStringExtra("barcode"));
    }

    /** The product names a goods adapter holds, in order. */
    private static String names(Adapter adapter) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Casts each item to GoodsListModel, so this works only with adapters holding that
            // model.
            out.append(i == 0 ? "" : ",").append(((GoodsListModel) adapter.getItem(i)).getProductName());
        }
        return out.toString();
    }

    @Test
    public void goodsListSortsSwitchesFiltersAndPages() {
        addProducts("11", 9);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("data", "10").putExtra("name", "服饰").putExtra("sceneId", "");
        Activity a = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        shows(a, "服饰", "棉麻衬衫", "￥299.00");
        GridView grid = (GridView) a.findViewById(R.id.gv_goods_results);
        // This grid has no header, so its first page is just 10 products.
        assertEquals(10, grid.getAdapter().getCount());
        grid.smoothScrollToPosition(9);
        // smoothScrollToPosition animates, so the main looper's clock is moved on one second to
        // let the scroll reach the end and ask for the next page; 15 is the 9 added plus the 6
        // seeded products.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.waitUntil(() -> grid.getAdapter().getCount() == 15);
        click(a, "销量");
        // Sorting by 销量 puts these three products first.
        Ui.waitUntil(() -> names(grid.getAdapter()).startsWith("条纹T恤,直筒牛仔裤,棉麻衬衫,"));
        click(a, "分类");
        clickItem(popup(), "裤装");
        // The 裤装 filter leaves two products, and 价格 then swaps their order.
        Ui.waitUntil(() -> "九分西裤,直筒牛仔裤".equals(names(grid.getAdapter())));
        shows(a, "裤装");
        click(a, "价格");
        Ui.waitUntil(() -> "直筒牛仔裤,九分西裤".equals(names(grid.getAdapter())));
        // ll_title_customer_service switches from the grid to the list view, and the list keeps
        // the filtered and sorted products.
        a.findViewById(R.id.ll_title_customer_service).performClick();
        shows(a, "直筒牛仔裤", "￥259.00");
        assertTrue(a.findViewById(R.id.lv_goods_results).isShown() && !grid.isShown());
        clickItem(a, "直筒牛仔裤");
        assertEquals("69104011", next(a, GoodDetailActivity.class).getStringExtra("barcode"));
    }

    @Test
    public void seriesShowsBannerNewArrivalsTabsAndPages() {
        addProducts("11", 9);
        // the home scene row opens the series with the scene's id
        Intent home = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class).putExtra("id", "1");
        Activity a = Robolectric.buildActivity(SeriesActivity.class, home).setup().get();
        // the banner shows the hotspots of the scene's suit; arrows turn it and title it
        shows(a, "棉麻衬衫", "九分西裤", "托特包");
        a.findViewById(R.id.iv_right).performClick();
        shows(a, "通勤衬衫搭配");
        // then the new arrivals and the first classify's products, a page of 10 and one more
        RecyclerView rv = list(a, android.R.id.content);
        // Two leading rows plus a first page of 10; after scrolling far down, the next page brings
        // 2 more.
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 2 + 10);
        // A RecyclerView only has views for the rows on screen, so the list is scrolled to a row
        // before its texts are looked for.
        rv.scrollToPosition(2);
        shows(a, "新品上架 >", "¥299", "棉麻衬衫");
        rv.scrollBy(0, 10000);
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 2 + 12);
        rv.scrollToPosition(1);
        click(a, "配饰");
        click(popup(), "包袋");
        // Choosing 包袋 does two things: it opens GoodListActivity for classify 31 in scene 1, and
        // it reloads this screen's list with that classify's single product.
        Intent goods = next(a, GoodListActivity.class);
        assertEquals("31", goods.getStringExtra("classifyId"));
        assertEquals("1", goods.getStringExtra("sceneId"));
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 2 + 1);
        rv.scrollToPosition(2);
        shows(a, "托特包", "¥399");
        click(a, "¥399");
        assertEquals("69109011", next(a, GoodDetailActivity.class).getStringExtra("barcode"));
        click(a, "新品上架 >");
        assertEquals("1", next(a, NewRecommendActivity.class).getStringExtra("sceneId"));
    }

    @Test
    public void newRecommendListsTheSceneNewProducts() {
        Intent more = new Intent(RuntimeEnvironment.getApplication(), NewRecommendActivity.class).putExtra("sceneId", "2");
        Activity a = Robolectric.buildActivity(NewRecommendActivity.class, more).setup().get();
        RecyclerView rv = list(a, android.R.id.content);
        // the scene's top image, then its three new products
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 1 + 3);
        rv.scrollToPosition(1);
        shows(a, "新品推荐", "条纹T恤", "￥129.00", "条纹T恤，精选面料，舒适合身。");
        // 查看详情 opens the detail of the product on that row.
        click(a, "查看详情");
        assertEquals("69102011", next(a, GoodDetailActivity.class).getStringExtra("barcode"));
    }

    @Test
    public void mustBuyListsItemsPlaysVideoAndOpensProduct() {
        Activity a = Robolectric.buildActivity(MustBuyActivity.class).setup().get();
        shows(a, "必买清单", "TOP1 · 秋冬必备", "羊毛大衣", "双面羊毛，轻而暖");
        RecyclerView rv = list(a, android.R.id.content);
        // Three rows, with no header row.
        assertEquals(3, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        row.findViewById(R.id.rl_video1).performClick();
        // Tapping the row's video area puts a VideoView as the first child of ll_video_content,
        // set to play that product's video.
        VideoView video = (VideoView) ((ViewGroup) row.findViewById(R.id.ll_video_content)).getChildAt(0);
        assertEquals("http://api.catalog.example:8080/xinglu/upload/mustbuy-105.mp4", shadowOf(video).getVideoPath());
        // another row's more link stops the video and gives the playing row its cover back
        rv.scrollBy(0, row.getHeight() - rv.getHeight() / 2);
        rv.getChildAt(1).findViewById(R.id.tv_more).performClick();
        next(a, GoodDetailActivity.class);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_video1).getVisibility());
        // The first row still opens its own product afterwards.
        row.findViewById(R.id.tv_more).performClick();
        assertEquals("69105011", next(a, GoodDetailActivity.class).getStringExtra("barcode"));
    }

    @Test
    public void hotShowsBuyerShowsAndEvaluations() {
        Activity a = Robolectric.buildActivity(HotActivity.class).setup().get();
        // buyer shows, newest first
        shows(a, "买家秀", "测评", "围巾颜色很温柔", "衬衫配西裤，通勤刚刚好");
        click(a, "围巾颜色很温柔");
        // A buyer-show item opens BuyersShowActivity with the show's id as a String extra.
        assertEquals("852", next(a, BuyersShowActivity.class).getStringExtra("id"));
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        shows(a, "实测三款面料的保暖度", "一千公里步行之后");
        clickItem(a, "一千公里步行之后");
        Intent report = next(a, TestReportActivity.class);
        assertEquals(1, report.getIntExtra("data", 0));
        assertEquals("202", report.getStringExtra("id"));
    }

    @Test
    public void storesOpenTheirDetails() {
        // the older home page's store entry loads the stores and opens the store list
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.ll_home_store).performClick();
        // The store entry first loads the stores, so the test waits until a screen has been
        // started; peek leaves that intent in place for next to read and check.
        Ui.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Each screen is built from the intent the previous screen sent, so the extras arrive
        // exactly as the app set them.
        Activity stores = Robolectric.buildActivity(StoreActivity.class, next(home, StoreActivity.class)).setup().get();
        shows(stores, "型录店铺", "型录 · 三里屯体验店", "北京市朝阳区示例路 1 号", "型录 · 陆家嘴体验店");
        clickItem(stores, "型录 · 陆家嘴体验店");
        Activity store = Robolectric.buildActivity(StoreDetailsActivity.class, next(stores, StoreDetailsActivity.class)).setup().get();
        shows(store, "门店详情", "型录 · 陆家嘴体验店", "上海市浦东新区示例大道 88 号");

        // the mall's shop tab opens a shop's details, which lead to the way there
        Activity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        click(mall, "门店");
        click(mall, "型录 · 陆家嘴体验店");
        Activity shop = Robolectric.buildActivity(ShopDetailsActivity.class, next(mall, ShopDetailsActivity.class)).setup().get();
        shows(shop, "型录 · 陆家嘴体验店", "上海市浦东新区示例大道 88 号", "江景旗舰店，全系列新品首发", "021-60000002");
        click(shop, "到店");
        Activity way = Robolectric.buildActivity(GoShopActivity.class, next(shop, GoShopActivity.class)).setup().get();
        // The way screen shows the store's coordinates from its record.
        shows(way, "到店", "经度 121.5  纬度 31.24");
    }

    @Test
    public void aShopWithoutCoordinatesKeepsItsDetailsOpen() {
        // With both coordinates removed from store 502, tapping 到店 opens nothing, while the
        // details screen keeps showing the store.
        catalogapi.Store.find("stores", "id", "502").remove("storeLongitude");
        catalogapi.Store.find("stores", "id", "502").remove("storeLatitude");
        Activity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        click(mall, "门店");
        click(mall, "型录 · 陆家嘴体验店");
        Activity shop = Robolectric.buildActivity(ShopDetailsActivity.class, next(mall, ShopDetailsActivity.class)).setup().get();
        shows(shop, "型录 · 陆家嘴体验店", "021-60000002");
        click(shop, "到店");
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void homePageShowsItsContent() {
        Activity a = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // the classifications drawer and the banner gallery
        shows(a, "服饰", "鞋帽", "配饰", "通勤系列上新");
        // Tapping 鞋帽 in the drawer list shows its classifies, and 帽子 among them opens classify 22.
        clickItem(a, "鞋帽");
        click(a, "帽子");
        assertEquals("22", next(a, GoodListActivity.class).getStringExtra("classifyId"));
        // the scenes with their classifies
        ExpandableListView scenes = (ExpandableListView) a.findViewById(R.id.lv_fragment);
        // setSelection scrolls the scenes list so that the scene row is laid out before it is
        // looked for.
        scenes.setSelection(2);
        clickItem(a, "都市通勤 URBAN");
        click(a, "包袋");
        Intent goods = next(a, GoodListActivity.class);
        assertEquals("31", goods.getStringExtra("classifyId"));
        assertEquals("1", goods.getStringExtra("sceneId"));
        // the suits of a banner, the week's match and the brand story
        Gallery gallery = (Gallery) a.findViewById(R.id.gallery);
        // Clicks the gallery view that carries banner 302 as its tag, and that banner's suits are
        // passed on as a Serializable model extra.
        clickTagged(gallery, "302");
        ShufflingDetailsModel suits = (ShufflingDetailsModel) next(a, ShufflingDetailsActivity.class).getSerializableExtra("model");
        assertEquals("周末休闲搭配", suits.getList().get(0).getSuits().get(0).getSuitName());
        a.findViewById(R.id.ll_home_head).performClick();
        next(a, WeekCollocationActivity.class);
        // Scrolls the scenes list to its last position, where the brand-story entry is.
        scenes.setSelection(scenes.getCount() - 1);
        click(a, "品牌故事 BRAND STORY");
        next(a, BrandStoryActivity.class);
    }

    /** Clicks the view under root whose tag is the banner with the id. */
    private static void clickTagged(View v, String id) {
        // Every view tagged with that banner is clicked, not only the first; the children of a
        // matching view are not searched.
        if (v.getTag() instanceof ShufflingModel && id.equals(((ShufflingModel) v.getTag()).getId())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickTagged(((ViewGroup) v).getChildAt(i), id);
            }
        }
    }

    @Test
    public void homeSectionsOpenTheirScreens() {
        // brand story, week match, news activity and a banner, with the extras the home adapter gives
        Application app = RuntimeEnvironment.getApplication();
        Activity story = Robolectric.buildActivity(BrandStoryActivity.class).setup().get();
        shows(story, "从一块棉麻开始", "设计师的一天");
        Activity week = Robolectric.buildActivity(WeekCollocationActivity.class).setup().get();
        shows(week, "周一 · 干练通勤", "衬衫配西裤，利落开启一周");
        Intent news = new Intent(app, ConsultingActivity.class).putExtra("isOnlyWindow", true);
        Activity activity = Robolectric.buildActivity(ConsultingActivity.class, news).setup().get();
        shows(activity, "衬衫的叠穿灵感", "围巾的五种系法");
        Intent banner = new Intent(app, TestReportActivity.class).putExtra("data", 4).putExtra("id", "204");
        Activity report = Robolectric.buildActivity(TestReportActivity.class, banner).setup().get();
        // The report screen, given the extras used for a banner, shows the banner's title.
        shows(report, "春季新品发布");
    }

    @Test
    public void emptyResultsShowTheirTips() {
        // no shoes in the urban scene: both product lists say so
        Application app = RuntimeEnvironment.getApplication();
        Intent goods = new Intent(app, GoodListActivity.class).putExtra("classifyId", "20")
                .putExtra("classifyName", "鞋帽").putExtra("sceneId", "1");
        // Classify 20 in scene 1 has no products, so each list shows 暂无商品 instead of rows.
        shows(Robolectric.buildActivity(GoodListActivity.class, goods).setup().get(), "暂无商品");
        Intent old = new Intent(app, GoodsListActivity.class).putExtra("data", "20").putExtra("name", "鞋帽").putExtra("sceneId", "1");
        shows(Robolectric.buildActivity(GoodsListActivity.class, old).setup().get(), "暂无商品");
        // no stores: the home page tells so and opens nothing
        catalogapi.Store.list("stores").clear();
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.ll_home_store).performClick();
        // Waits for a dialog whose texts include the tip, because the dialog only appears once the
        // empty store list has loaded.
        Ui.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂无线下店铺"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
