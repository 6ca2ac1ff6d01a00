/*
 * Drives the catalog app's community screens end to end under Robolectric: news tabs, buyers
 * shows, events and reports, the fitting room, week match, brand story, the video player, customer
 * service chat, the scan tab and broadcasts. setUp clears the static fields the screens share, and
 * tests needing a signed-in user call login() first. Each test starts screens with start() or
 * follow(), acts through clicks and reflected listeners, and checks results with Ui.waitUntil
 * before asserting on shown texts, tips, started intents and Store records. tearDown calls
 * Ui.settle and clears the same static fields again.
 */
package com.seltevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hor.utils.ACache;
import com.hor.utils.Installation;
import com.seltevio.catalog.activity.BuyersShowActivity;
import com.seltevio.catalog.activity.ConsultingActivity;
import com.seltevio.catalog.activity.EventsActivity;
import com.seltevio.catalog.activity.HotActivity;
import com.seltevio.catalog.activity.ReleaseBuyersShowActivity;
import com.seltevio.catalog.activity.FittingRoomActivity;
import com.seltevio.catalog.activity.HomePageActivity;
import com.seltevio.catalog.activity.LoginActivity;
import com.seltevio.catalog.activity.MyMainActivity;
import com.seltevio.catalog.activity.ShufflingDetailsActivity;
import com.seltevio.catalog.activity.TestReportActivity;
import com.seltevio.catalog.activity.WeekCollocationActivity;
import com.seltevio.catalog.galleryflow.Gallery3DActivity;
import com.seltevio.catalog.model.FittingRightModel;
import com.seltevio.catalog.model.ShufflingModel;
import com.seltevio.catalog.ui.brandstory.BrandStoryActivity;
import com.seltevio.catalog.ui.brandstorydt.BrandStoryDetailActivity;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.ui.pop.PopActivity;
import com.seltevio.catalog.utils.Contants;

import catalogapi.Store;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import com.google.zxing.activity.CaptureActivity;
import io.github.wangeason.multiphotopicker.PhotoPickerActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** News, buyers show, events, fitting room, week match, brand story, chat and scan. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @Before
    public void setUp() throws Exception {
        Ui.server();
        Store.reset();
        // Contants fields are static and outlive a test, so each one is cleared here and again in
        // tearDown; a user left over from an earlier test would change what screens load.
        Contants.user = null;
        Contants.shoppingCartListModel = null;
        Contants.isNewShow = false;
        ShareSDK.client = null;
        // The RongIMClient instance comes from getInstance() and is shared across tests, so
        // logging out keeps a connection from an earlier test from satisfying the chat test's
        // wait.
        RongIMClient.getInstance().logout();
        // a user's finger is on the screen: lists show no keyboard selection
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /**
     * The app's answers still on their way are handled in this test, not in the next; the app's and
     * stand-ins' static state outlives a test: leave it as found for the other test classes.
     */
    @After
    public void tearDown() {
        Ui.settle();
        Contants.user = null;
        Contants.shoppingCartListModel = null;
        Contants.isNewShow = false;
        ShareSDK.client = null;
        RongIMClient.getInstance().logout();
        // Undoes the touch mode set in setUp, so later test classes start outside touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    // ---------------------------------------------------------------- helpers

    /** The state LoginActivity sets after the demo user signs in (the server then knows the device's token). */
    static User login() {
        // The device's installation id becomes the user's tokenName, so the user record and the
        // device agree on the token.
        String token = Installation.id(RuntimeEnvironment.getApplication());
        // Finds the demo user by phone; if Store has no such record, u is null and the next line
        // throws NullPointerException.
        JSONObject u = Store.find("users", "phone", "13800000000");
        u.put("tokenName", token);
        // Round-tripping through a JSON string builds a User from the record's fields.
        User user = JSON.parseObject(u.toJSONString(), User.class);
        // The password is set after parsing, so it replaces whatever the record held.
        user.setPassword("e14fcd72fc01736928c70c08a0328de5");
        Contants.user = user;
        // The user is also put in ACache under ACACHE_User, so code reading the cache sees the
        // same user as code reading Contants.user.
        ACache.get(RuntimeEnvironment.getApplication()).put(Contants.ACACHE_User, user);
        return user;
    }

    /**
     * Starts an activity through the full create, start and resume sequence and returns it. A null
     * intent is replaced by a plain explicit intent for type.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts what the activity started last, as Android would. */
    static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the intent started before it, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        // Loads the started class by name; asSubclass throws ClassCastException if it is not an
        // Activity.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static boolean shows(View root, String text) {
        // contains on the list matches a whole entry, not part of a text, so the text must be
        // given exactly as shown.
        return Ui.texts(root).contains(text);
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** The texts of the dialog shown last (the app's black tips). */
    static List<String> tip() {
        // Before any dialog has shown, getLatestDialog returns null, and tip() then gives an empty
        // list instead of failing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? new ArrayList<String>() : Ui.texts(d.getWindow().getDecorView());
    }

    static void waitForTip(String text) {
        try {
            Ui.waitUntil(() -> tip().contains(text));
        } catch (AssertionError e) {
            // The new message names the expected tip, the last tip and the latest toast, because a
            // failure may show up as a toast instead of a tip.
            throw new AssertionError("no tip " + text + "; last tip: " + tip() + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits until the screen shows every text. */
    static void await(Activity a, String... texts) {
        try {
            // Every text must show in the same check; one missing text makes the condition false.
            Ui.waitUntil(() -> {
                for (String t : texts) {
                    if (!shows(a, t)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            // Replaces the original error with the full list of texts the screen shows, to tell a
            // wrong text from a slow load.
            throw new AssertionError("screen shows " + Ui.texts(a.getWindow().getDecorView()));
        }
    }

    /** A user's pause: the app's delayed steps run and its quick-click guards (FastClick, 0.5 s) pass again. */
    static void pause(long millis) {
        // Real time passes first for code that reads System.currentTimeMillis; idleFor then moves
        // the main looper's clock by the same amount so delayed posts run.
        long end = System.currentTimeMillis() + millis;
        Ui.waitUntil(() -> System.currentTimeMillis() > end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Collects every view under root with the id, root included, in depth-first order; with
     * View.NO_ID it returns every view that has no id.
     */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // The view is added before its children are visited, so parents come before their
        // descendants.
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The row view (under root) that shows the text. */
    static View row(View root, int rowId, String text) {
        // The first matching row in tree order wins; shows checks the row's descendants too.
        for (View v : views(root, rowId)) {
            if (shows(v, text)) {
                return v;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the list item that shows the text. */
    static void clickItem(AdapterView<?> list, String text) {
        // Only rows that are laid out are searched, so the item must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                // Children are indexed from the first visible row: with first visible position 5
                // and child index 2, the adapter position is 7.
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    /** The page that the screen's pager shows now. */
    static View currentPage(Activity a) {
        // Each tab page holds its own lists with the same ids, so tests look inside the shown page
        // instead of asking the activity.
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages sit side by side one pager width apart: with width 480 and current item 2, the
            // page whose left edge is 960 is picked.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The pull-down gesture: the layout calls its refresh listener. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field, read here by reflection; with
        // no listener set, f.get returns null and the call throws NullPointerException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** The list is flung to its end and comes to rest. */
    static void scrollToEnd(AbsListView list) throws Exception {
        // Reads the list's private scroll listener by reflection and calls it the way a real
        // scroll to the end would.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(list);
        // First visible 0, visible count equal to total count: with 10 items that is
        // onScroll(list, 0, 10, 10), so the last row counts as shown.
        l.onScroll(list, 0, list.getCount(), list.getCount());
        // The idle state follows the scroll, as it does when a fling stops.
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Picks WeChat in the share sheet the screen shows, with the WeChat client played by the test. */
    static String shareToWechat() {
        try {
            // The sheet must be both created and showing; an older dismissed popup would otherwise
            // pass.
            Ui.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        } catch (AssertionError e) {
            throw new AssertionError("no share sheet; last tip: " + tip() + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The client is set only now, after the sheet shows; tearDown clears it again.
        ShareSDK.client = new PlatformDb("wx-1", "小录", "", "wx-token");
        pause(600);
        sheet.getContentView().findViewById(R.id.ll_share_to_weixin).performClick();
        // The share result comes back as the latest toast text, which the caller compares.
        return ShadowToast.getTextOfLatestToast();
    }

    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a 60 by 80 bitmap as a JPEG at quality 90 into the cache directory;
        // try-with-resources closes the stream even when compress fails.
        Bitmap bmp = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // ---------------------------------------------------------------- 1. news tab

    @Test
    public void newsTabListsTheThreeFeedsOpensReportsAndEventsAndShowsTheCartBadge() throws Exception {
        // The cart badge and the list contents assume a signed-in user.
        login();
        ConsultingActivity a = start(ConsultingActivity.class, null);
        await(a, "衬衫的叠穿灵感", "围巾的五种系法");
        // The badge is read only after the feeds show, once the screen has loaded its data.
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_title_shopping_num2)).getText().toString());

        clickItem((ListView) currentPage(a).findViewById(R.id.lv_fragment), "衬衫的叠穿灵感");
        // This intent is taken off the queue here, so follow() below gets the activity started
        // next.
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        // A news item opens TestReportActivity with its kind in "data" and its id in "id"; the
        // report test below starts the same screen this way.
        assertEquals(2, report.getIntExtra("data", -1));
        assertEquals("208", report.getStringExtra("id"));

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        await(a, "春季新品发布");
        ListView arrivals = (ListView) currentPage(a).findViewById(R.id.lv_fragment);
        clickItem(arrivals, "会员日双倍积分");
        Activity pop = follow(a);
        assertTrue(pop instanceof PopActivity);
        await(pop, "会员日双倍积分");
    }

    @Test
    public void buyersShowsListPraiseAndUnpraiseAndEvaluationsList() throws Exception {
        login();
        HotActivity a = start(HotActivity.class, null);
        View root = a.getWindow().getDecorView();
        Ui.waitUntil(() -> shows(root, "T恤面料柔软，尺码标准"));
        View item = row(root, R.id.ll_hot_show_item, "T恤面料柔软，尺码标准");
        assertTrue(shows(item, "8"));
        item.findViewById(R.id.ll_hot_show_zan).performClick();
        waitForTip("点赞成功");
        // The row is looked up again on each check because the list may replace its row views when
        // the count changes from 8 to 9.
        Ui.waitUntil(() -> shows(row(root, R.id.ll_hot_show_item, "T恤面料柔软，尺码标准"), "9"));
        // The praise is checked in Store as well as on screen.
        assertNotNull(Store.find("praises", "targetId", "802"));

        // The pause keeps the second tap on the same button from being dropped as a quick repeat.
        pause(600);
        row(root, R.id.ll_hot_show_item, "T恤面料柔软，尺码标准").findViewById(R.id.ll_hot_show_zan).performClick();
        waitForTip("取消点赞成功");
        Ui.waitUntil(() -> shows(row(root, R.id.ll_hot_show_item, "T恤面料柔软，尺码标准"), "8"));
        // Unpraising removes the praise record and brings the count back to 8.
        assertNull(Store.find("praises", "targetId", "802"));

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        Ui.waitUntil(() -> shows(root, "实测三款面料的保暖度"));
        // a tap on the row under the last evaluation (the list's footer) opens nothing
        ListView evaluations = (ListView) currentPage(a).findViewById(R.id.lv_fragment);
        // The first footer comes right after the items: with 6 entries, one of them a footer, the
        // footer's position is 5.
        int footer = evaluations.getCount() - evaluations.getFooterViewsCount();
        // A null view is passed, as only the position matters for this check.
        evaluations.performItemClick(null, footer, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- 2. buyers show

    @Test
    public void buyersShowShowsPostAndCommentsTakesACommentUnpraisesAndShares() throws Exception {
        login();
        // Show 801 is opened at list position 0, the extra the screen takes to place the show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyersShowActivity.class)
                .putExtra("id", "801").putExtra("position", 0);
        BuyersShowActivity a = start(BuyersShowActivity.class, intent);
        await(a, "大衣很挺括，颜色很正");
        // opening the comments scrolls the list down to them
        a.findViewById(R.id.bt_buyers_show_release).performClick();
        await(a, "（2人评论）", "颜色好看，求链接");
        View input = a.getWindow().getDecorView().findViewById(R.id.bt_buyers_show_input);
        // The first tap sends an empty comment, which must be refused with a tip.
        input.performClick();
        waitForTip("评论内容不能为空");

        ((EditText) a.getWindow().getDecorView().findViewById(R.id.et_buyers_show_input)).setText("版型好，想买同款");
        ((RatingBar) a.getWindow().getDecorView().findViewById(R.id.rb_buyers_show_input)).setRating(4);
        // The second tap sends text and a 4-star rating; the count changes from 2 to 3 comments.
        input.performClick();
        waitForTip("评论成功");
        await(a, "版型好，想买同款", "（3人评论）");

        // Show 801 starts out praised by the demo user, so this tap removes the praise.
        a.findViewById(R.id.img_buyers_show_thumb).performClick();
        waitForTip("取消点赞成功");
        assertNull(Store.find("praises", "targetId", "801"));

        a.findViewById(R.id.img_buyers_show_share).performClick();
        assertEquals("分享成功", shareToWechat());
    }

    // ---------------------------------------------------------------- 3. posting a buyers show

    @Test
    public void postingABuyersShowUploadsTextAndPickedPhotoAndTheListShowsIt() throws Exception {
        login();
        // Permissions are granted before the screen starts, so it has no request to make.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReleaseBuyersShowActivity a = start(ReleaseBuyersShowActivity.class, null);
        a.findViewById(R.id.bt_buyers_show_release).performClick();
        waitForTip("请输入要发表的内容");

        ((EditText) a.findViewById(R.id.et_release_buyers_show)).setText("新买的风衣，很合身");
        a.findViewById(R.id.img_buyers_show_photo).performClick();
        // The photo tap starts PhotoPickerActivity for a result, and the test answers as the
        // picker with one photo path under SELECTED_PHOTOS.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("coat.jpg").getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));

        // Pauses between picking and posting, and again after posting, give the app's delayed
        // steps and quick-click guards time.
        pause(600);
        a.findViewById(R.id.bt_buyers_show_release).performClick();
        pause(600);
        waitForTip("发布成功");
        assertNotNull(Store.find("buyerShows", "title", "新买的风衣，很合身"));

        // A new list screen shows that the post is served from Store, not only from the posting
        // screen.
        HotActivity list = start(HotActivity.class, null);
        await(list, "新买的风衣，很合身");
    }

    // ---------------------------------------------------------------- 4. events and reports

    @Test
    public void eventsListRefreshesLoadsMoreAndOpensTheEvent() throws Exception {
        // No login is needed here.
        EventsActivity a = start(EventsActivity.class, null);
        await(a, "春季新品发布", "会员日双倍积分");

        JSONObject added = new JSONObject();
        added.put("id", "299");
        added.put("type", "4");
        added.put("title", "周年庆");
        added.put("describes", "全场八折");
        added.put("content", "<p>全场八折</p>");
        // The new event goes to index 0 of imageTexts, so a refresh that reloads the list shows it
        // first.
        Store.list("imageTexts").add(0, added);
        pullToRefresh((SwipeRefreshLayout) a.findViewById(R.id.srf_swipe));
        await(a, "周年庆");

        scrollToEnd((ListView) a.findViewById(R.id.lv_fragment));
        // Scrolling to the end asks for another page, and the tip reports that there is none.
        waitForTip("没有更多数据了");

        clickItem((ListView) a.findViewById(R.id.lv_fragment), "周年庆");
        // The event opens a report screen, started the same way as the news items.
        Activity report = follow(a);
        await(report, "周年庆");
    }

    @Test
    public void reportsOfEachKindShowTheirContentCommentsPraiseAndCollect() throws Exception {
        // TestReportActivity is opened four times, with "data" 1 to 4 and a different report id
        // each time.
        login();
        Intent evaluation = new Intent(RuntimeEnvironment.getApplication(), TestReportActivity.class)
                .putExtra("data", 1).putExtra("id", "201");
        TestReportActivity a = start(TestReportActivity.class, evaluation);
        await(a, "羊毛大衣保暖测评");
        // the comments have come when their count shows
        Ui.waitUntil(() -> ((TextView) a.findViewById(R.id.tv_buyers_show_evaluation)).length() > 0);
        a.findViewById(R.id.bt_buyers_show_release).performClick();
        await(a, "测评很实用");
        // a pull to refresh with the comments open shows a comment someone else just wrote
        JSONObject other = new JSONObject();
        other.put("id", "75");
        other.put("objectId", "201");
        other.put("nickName", "小雨");
        other.put("content", "看完就下单了");
        other.put("date", "2018-11-05 09:30:00");
        other.put("starRank", "5");
        // The added comment belongs to report 201 through objectId, so only a reload of that
        // report's comments shows it.
        Store.list("comments").add(other);
        pullToRefresh((SwipeRefreshLayout) a.findViewById(R.id.srf_swipe));
        await(a, "看完就下单了");
        ((EditText) a.getWindow().getDecorView().findViewById(R.id.et_buyers_show_input)).setText("数据很详细");
        a.getWindow().getDecorView().findViewById(R.id.bt_buyers_show_input).performClick();
        waitForTip("评论成功");
        await(a, "数据很详细");
        // The thumb sits in a separate view from the comment input, so the praise is checked on
        // its own.
        a.findViewById(R.id.ll_buyers_show_thumb).performClick();
        waitForTip("点赞成功");
        assertNotNull(Store.find("praises", "targetId", "201"));

        Intent trend = new Intent(RuntimeEnvironment.getApplication(), TestReportActivity.class)
                .putExtra("data", 2).putExtra("id", "203");
        TestReportActivity t = start(TestReportActivity.class, trend);
        await(t, "今秋流行色：驼色与燕麦");
        // Report 203 starts out collected, so this tap cancels the collection and removes the
        // record.
        t.findViewById(R.id.ll_buyers_show_collection).performClick();
        waitForTip("取消收藏成功");
        assertNull(Store.find("collections", "targetId", "203"));

        Intent primp = new Intent(RuntimeEnvironment.getApplication(), TestReportActivity.class)
                .putExtra("data", 3).putExtra("id", "206");
        TestReportActivity p = start(TestReportActivity.class, primp);
        await(p, "小个子显高穿搭指南");
        // Report 206 also starts collected, so its tap cancels the collection too.
        p.findViewById(R.id.ll_buyers_show_collection).performClick();
        waitForTip("取消收藏成功");

        Intent event = new Intent(RuntimeEnvironment.getApplication(), TestReportActivity.class)
                .putExtra("data", 4).putExtra("id", "204");
        TestReportActivity e = start(TestReportActivity.class, event);
        // For the event kind, only the title is checked.
        await(e, "春季新品发布");
    }

    // ---------------------------------------------------------------- 5. fitting room

    @Test
    public void fittingRoomListsScenesClothesTriesOneOnAndSharesTheTrial() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FittingRoomActivity a = start(FittingRoomActivity.class, null);
        await(a, "都市通勤", "周末休闲", "度假旅行", "上衣", "裤装");
        View page = currentPage(a);
        // Picking a category fills the clothes list on the right side of the same page.
        clickItem((AdapterView<?>) page.findViewById(R.id.grid), "上衣");
        ListView right = (ListView) page.findViewById(R.id.lv_fitting_clothes);
        // The first item must be a FittingRightModel before it is tapped; a row of another type
        // does not count.
        Ui.waitUntil(() -> right.getChildCount() > 0 && right.getAdapter().getItem(0) instanceof FittingRightModel);
        // Tapping the first garment tries it on and shows the top's bar, which links to the
        // product.
        right.performItemClick(right.getChildAt(0), 0, 0);
        View top = page.findViewById(R.id.ll_fitting_top);
        Ui.waitUntil(top::isShown);
        top.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Only part of the started intent is checked: its URI must contain the product id 101.
        assertTrue(detail.toUri(0).contains("101"));

        // the trial's picture goes to the device's storage, then up to the server
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // On this screen the share action sits on the view with the cart's id.
        a.findViewById(R.id.fl_title_shopping_cart).performClick();
        assertEquals("分享成功", shareToWechat());
    }

    @Test
    public void productRoomDressesTheModelInTheProduct() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FittingRoomActivity.class)
                .putExtra("sceneId", "2").putExtra("classifyId", "12").putExtra("id", "104011");
        FittingRoomActivity a = start(FittingRoomActivity.class, intent);
        await(a, "周末休闲");
        Ui.waitUntil(() -> currentPage(a).findViewById(R.id.ll_fitting_bottom).isShown());
        currentPage(a).findViewById(R.id.ll_fitting_bottom).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().toUri(0).contains("104"));
    }

    // ---------------------------------------------------------------- 6. week match and suits

    @Test
    public void weekMatchListsTheWeekAndSharesIt() throws Exception {
        WeekCollocationActivity a = start(WeekCollocationActivity.class, null);
        await(a, "周一 · 干练通勤", "周三 · 轻松上班");
        // The adapter's group count must be 3, one group per day the list shows.
        assertEquals(3, ((ExpandableListView) a.findViewById(R.id.lv_week_collocation)).getExpandableListAdapter().getGroupCount());
        // On this screen the share action sits on the view with the customer service id.
        a.findViewById(R.id.ll_title_customer_service).performClick();
        assertEquals("分享成功", shareToWechat());
    }

    @Test
    public void suitBannerOpensTheSuitsAndPagesThroughThem() throws Exception {
        HomePageActivity home = start(HomePageActivity.class, null);
        Ui.waitUntil(() -> {
            // Banner views carry no id, so every view without one is searched for a ShufflingModel
            // tag with id 302.
            for (View v : views(home.getWindow().getDecorView(), View.NO_ID)) {
                if (v.getTag() instanceof ShufflingModel && "302".equals(((ShufflingModel) v.getTag()).getId())) {
                    // The click happens inside the condition and returns true, so it happens once,
                    // as soon as the banner is found.
                    v.performClick();
                    return true;
                }
            }
            return false;
        });
        ShufflingDetailsActivity a = (ShufflingDetailsActivity) follow(home);
        await(a, "周末休闲搭配", "条纹T恤", "直筒牛仔裤");
        currentPage(a).findViewById(R.id.img_shuffling_details_left).performClick();
        // Left on the first suit only gives a tip.
        waitForTip("这已经是第一张了");
        currentPage(a).findViewById(R.id.img_shuffling_details_right).performClick();
        await(a, "度假出行搭配", "防风夹克", "渔夫帽", "羊绒围巾");
        // The second suit is the last, so a further tap right only gives a tip.
        currentPage(a).findViewById(R.id.img_shuffling_details_right).performClick();
        waitForTip("这已经是最后一张了");
    }

    // ---------------------------------------------------------------- 7. brand story

    @Test
    public void brandStoryListsStoriesAndTheAppAndOpensAStoryWithVideoAndShare() throws Exception {
        BrandStoryActivity a = start(BrandStoryActivity.class, null);
        await(a, "从一块棉麻开始", "设计师的一天");
        a.findViewById(R.id.ll_app_introduce).performClick();
        await(a, "了解型录 App", "会员权益说明");
        a.findViewById(R.id.ll_brand_story).performClick();
        await(a, "设计师的一天");
        // The first RecyclerView found is the story list.
        RecyclerView list = (RecyclerView) views(a.getWindow().getDecorView(), R.id.recyclerView).get(0);
        // The row id is taken from the first child, since the story rows carry whatever id their
        // layout gives them.
        row(list, list.getChildAt(0).getId(), "设计师的一天").performClick();
        Activity d = follow(a);
        assertTrue(d instanceof BrandStoryDetailActivity);
        await(d, "品牌故事", "设计师的一天", "走进型录设计工作室");
        d.findViewById(R.id.iv_play).performClick();
        // Tapping play must start the video view at once.
        assertTrue(((VideoView) d.findViewById(R.id.video_view)).isPlaying());
        d.findViewById(R.id.ll_title_customer_service).performClick();
        assertEquals("分享成功", shareToWechat());
    }

    @Test
    public void galleryPlayerPlaysAndPausesTheVideo() {
        Gallery3DActivity a = start(Gallery3DActivity.class, null);
        // the device's media player can open the video
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "http://203.0.113.10:8080/xinglu/xingluFile/videoFile/8b4d9d537d2672591b7f064443ebb6ee.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 100));
        a.findViewById(R.id.btnPlayUrl).performClick();
        // The 200 ms pause outlasts the 100 ms delay, so playback has started when the button is
        // read.
        pause(200);
        Button playPause = (Button) a.findViewById(R.id.btnPause);
        assertEquals("暂停", playPause.getText().toString());
        playPause.performClick();
        // The same button switches to 播放 once the video is paused.
        assertEquals("播放", playPause.getText().toString());
    }

    // ---------------------------------------------------------------- 8. customer service chat

    @Test
    public void customerServiceChatOpensWithTheTokenAndTargetTheServerGave() throws Exception {
        // Here the user signs in through the login screen instead of login(), because the chat
        // needs the token and targetId the server returns.
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_pass)).setText("123456");
        login.findViewById(R.id.login_finish).performClick();
        // All three must hold together: a signed-in user, a targetId, and a connected chat client.
        Ui.waitUntil(() -> Contants.user != null && Contants.user.getTargetId() != null
                && RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        JSONObject u = Store.find("users", "phone", "13800000000");
        // The connected user id is the prefix "rong-1-" followed by the user's tokenName.
        assertEquals("rong-1-" + u.getString("tokenName"), RongIMClient.getInstance().getCurrentUserId());

        FittingRoomActivity room = start(FittingRoomActivity.class, null);
        room.findViewById(R.id.ll_title_customer_service).performClick();
        // Tapping customer service opens the chat with the target KEFU001.
        assertEquals("KEFU001", RongIM.getLastTargetId());
        Activity chat = follow(room);
        // The title and target show as one text split by a line break.
        assertTrue(shows(chat, "客服\nKEFU001"));
    }

    // ---------------------------------------------------------------- 9. scan tab

    @Test
    public void scanTabOpensTheScannerOnceTheCameraIsAllowed() {
        // Camera permission is not granted yet, so tapping the tab requests it.
        MyMainActivity a = start(MyMainActivity.class, null);
        a.findViewById(R.id.ll_bt_collection).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The app's result callback is called directly with the camera request code and a granted
        // result, the way Android answers the request.
        a.onRequestPermissionsResult(Contants.REQ_PERM_CAMERA, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once allowed, the tab host switches to the tab tagged "three", which runs
        // CaptureActivity.
        assertEquals("three", a.getTabHost().getCurrentTabTag());
        assertTrue(a.getLocalActivityManager().getCurrentActivity() instanceof CaptureActivity);
    }

    // ---------------------------------------------------------------- 10. broadcasts

    @Test
    public void aBroadcastActsOnceHoweverOftenTheScreenResumed() {
        login();
        ActivityController<MyMainActivity> main = Robolectric.buildActivity(MyMainActivity.class).setup();
        // Pausing and resuming once before the broadcast checks that the receiver still acts once,
        // not once per resume.
        main.pause().resume();
        main.get().sendBroadcast(new Intent("com.bottom").putExtra("firstBindingPhone", true));
        // Idling the main looper delivers the broadcast before the dialogs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one shown dialog may hold the text; two would mean the broadcast acted twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> shows(d.getWindow().getDecorView(), "绑定手机号成功")).count());

        ActivityController<HotActivity> hot = Robolectric.buildActivity(HotActivity.class).setup();
        View root = hot.get().getWindow().getDecorView();
        Ui.waitUntil(() -> shows(root, "T恤面料柔软，尺码标准"));
        // The list screen is also paused and resumed before its broadcast, for the same reason.
        hot.pause().resume();
        // what BuyersShowActivity sends on a praise: the show's place in the list, newest first
        hot.get().sendBroadcast(new Intent("com.zan").putExtra("zan", true).putExtra("position", 3));
        // A single action raises the count from 8 to 9; if the broadcast acted twice, the row
        // would not show 9.
        Ui.waitUntil(() -> shows(row(root, R.id.ll_hot_show_item, "T恤面料柔软，尺码标准"), "9"));
    }
}
