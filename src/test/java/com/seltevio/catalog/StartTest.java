/*
 * Drives the app under Robolectric from launch, through the guide, to the home tab and the screens
 * it leads to, against the catalog API server and its Store data. Expected texts and page counts
 * are read from Store records rather than written into the tests. Each test starts the server and
 * resets the Store first, then settles outstanding requests last so that no answer reaches the
 * next test. The tall screen qualifier lets the home list lay out many rows at once.
 */
package com.seltevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seltevio.catalog.activity.GuideActivity;
import com.seltevio.catalog.activity.LoginActivity;
import com.seltevio.catalog.ui.goodlist.GoodListActivity;
import com.seltevio.catalog.ui.mall.MallActivity;
import com.seltevio.catalog.ui.mustbut.MustBuyActivity;
import com.seltevio.catalog.ui.series.SeriesActivity;
import com.seltevio.catalog.utils.SpUtil;

import catalogapi.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The start: the launcher activity with its guide and the home tab, and where the home tab leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // This runs before each test, not once per class, because it also resets the app's
        // click-guard times, and Robolectric restarts its clock for every test.
        Ui.server();
        Store.reset();
    }

    /** The app's answers still on their way are handled in this test, not in the next. */
    @After
    public void tearDown() {
        Ui.settle();
    }

    @Test
    public void launcherShowsTheGuideOnceThenTheHomeTab() throws Exception {
        Activity main = AppStart.boot(1000);
        // the guide's pages come in their own answer
        ViewPager guide = (ViewPager) main.findViewById(R.id.view_pager);
        Ui.waitUntil(() -> guide.getAdapter().getCount() > 0);
        // passGuide must report one more than the stored guide pages: three stored pages means
        // four expected.
        assertEquals(Store.list("guidePages").size() + 1, AppStart.passGuide(main));
        assertEquals(View.GONE, main.findViewById(R.id.view_pager).getVisibility());
        // More than six texts means the home tab's answer has been laid out, so the must-buy and
        // scene titles can be read.
        Ui.waitUntil(() -> Ui.texts(main.getWindow().getDecorView()).size() > 6);
        JSONObject mustBuy = Store.object("home").getJSONObject("mustBuyList");
        List<String> texts = Ui.texts(main.getWindow().getDecorView());
        // The screen shows each title as its Chinese and English parts joined by one space.
        // Passing the screen's texts as the message shows them if the check fails.
        assertTrue(texts.toString(), texts.contains(mustBuy.getString("title") + " " + mustBuy.getString("enTitle")));
        JSONObject scene = Store.list("scenes").getJSONObject(0);
        assertTrue(texts.toString(), texts.contains(scene.getString("sceneName") + " " + scene.getString("sceneEname")));

        // Seen once, the guide does not show again.
        Activity again = AppStart.boot(500);
        assertEquals(0, AppStart.passGuide(again));
    }

    @Test
    public void tappingTheLastGuidePageAlsoEndsTheGuide() throws Exception {
        Activity main = AppStart.boot(1000);
        ViewPager guide = (ViewPager) main.findViewById(R.id.view_pager);
        Ui.waitUntil(() -> guide.getAdapter().getCount() > 0);
        // Count minus two selects the item before the adapter's final one. A click on the parent
        // of its iv_content must end the guide, which the next boot proves by passing zero pages.
        guide.setCurrentItem(guide.getAdapter().getCount() - 2);
        ((View) guide.findViewById(R.id.iv_content).getParent()).performClick();
        assertEquals(0, AppStart.passGuide(AppStart.boot(500)));

        // the guide screen of its own ends the same way
        SpUtil.putSp(main, "isFirst", true);
        // isFirst was set back to true just above so the check below shows that GuideActivity
        // clears it. Because getSp defaults to true, a missing key also fails that check.
        Activity own = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = (ViewPager) own.findViewById(R.id.vp_guide);
        pages.setCurrentItem(pages.getAdapter().getCount() - 2);
        ((View) pages.findViewById(R.id.iv_content).getParent()).performClick();
        assertTrue(own.isFinishing());
        assertFalse(SpUtil.getSp(own, "isFirst", true));
    }

    @Test
    public void homeSectionsAndTitleBarOpenTheirScreens() throws Exception {
        // The launcher is a TabActivity, and its current local activity is the home tab that holds
        // the list and title bar.
        Activity home = ((TabActivity) AppStart.boot(2000)).getLocalActivityManager().getCurrentActivity();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView);
        Ui.waitUntil(() -> list.getChildCount() > 4);
        assertOpens(MallActivity.class, home.findViewById(R.id.ll_title_left2));
        assertOpens(LoginActivity.class, home.findViewById(R.id.fl_title_shopping_cart2));
        Set<Integer> opened = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int type = list.getAdapter().getItemViewType(list.getChildAdapterPosition(row));
            // Only row types 2, 3 and 5 are checked; other types are skipped and not recorded. The
            // set check below then requires each of the three among the laid-out rows.
            if (type == 2) {
                assertOpens(GoodListActivity.class, row.findViewById(R.id.iv_content));
            } else if (type == 3) {
                assertOpens(MustBuyActivity.class, row.findViewById(R.id.iv_content));
            } else if (type == 5) {
                assertOpens(SeriesActivity.class, row);
            } else {
                continue;
            }
            opened.add(type);
        }
        assertEquals(new HashSet<>(Arrays.asList(2, 3, 5)), opened);
    }

    private static void assertOpens(Class<? extends Activity> screen, View view) {
        view.performClick();
        // An always-true condition idles the main looper once, so work posted by the click runs
        // before the started activity is read.
        Ui.waitUntil(() -> true);
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
