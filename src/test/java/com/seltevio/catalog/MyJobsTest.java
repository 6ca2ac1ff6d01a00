/*
 * Runs the "my" tab's screens in Robolectric, each test driving real activities by clicks and
 * checking both the views and the JSON records in catalogapi.Store that the app's requests read
 * and change. setUp clears the static state that outlives a test, and login() seeds the same user
 * and token that a real login leaves, so most tests call it first. The static helpers start
 * activities, read texts and dialogs, reach list rows and pick cities. Many steps hand an intent
 * from one activity to the next, so the order of clicks and starts matters. Asynchronous answers
 * are awaited through conditions passed to Ui.waitUntil.
 */
package com.seltevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hor.utils.ACache;
import com.hor.utils.Installation;
import com.seltevio.catalog.activity.AboutUsActivity;
import com.seltevio.catalog.activity.BalanceWithdrawalActivity;
import com.seltevio.catalog.activity.BalanceWithdrawalTwoActivity;
import com.seltevio.catalog.activity.ClipActivity;
import com.seltevio.catalog.activity.CollectionActivity;
import com.seltevio.catalog.activity.CouponsActivity;
import com.seltevio.catalog.activity.EditAddressActivity;
import com.seltevio.catalog.activity.FeedbackActivity;
import com.seltevio.catalog.activity.LoginActivity;
import com.seltevio.catalog.activity.MessageCenterActivity;
import com.seltevio.catalog.activity.MessageDetailsActivity;
import com.seltevio.catalog.activity.MyActivity;
import com.seltevio.catalog.activity.MyMainActivity;
import com.seltevio.catalog.activity.MyWalletActivity;
import com.seltevio.catalog.activity.MyinfoActivity;
import com.seltevio.catalog.activity.PointsActivity;
import com.seltevio.catalog.activity.SetActivity;
import com.seltevio.catalog.activity.ShippingAddressActivity;
import com.seltevio.catalog.activity.ShippingAddressListActivity;
import com.seltevio.catalog.fragment.CollectionFragment;
import com.seltevio.catalog.model.CouponsModel;
import com.seltevio.catalog.model.JiGuangPushModel;
import com.seltevio.catalog.model.ShippingAddressModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.ui.invite.InviteActivity;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.GAcitvity;

import catalogapi.Store;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The jobs of the "my" tab, each run from its screen against the catalog API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    @Before
    public void setUp() throws Exception {
        Ui.server();
        // Store, Contants.user, Contants.uploadState and ShareSDK.client are static, so they
        // survive from one test to the next in the same JVM. Each test therefore starts from a
        // reset store, with no logged-in user, an upload state of -1 and no share client.
        Store.reset();
        Contants.user = null;
        Contants.uploadState = -1;
        ShareSDK.client = null;
    }

    /** The app's answers still on their way are handled in this test, not in the next. */
    @After
    public void tearDown() {
        Ui.settle();
    }

    /** Sets what LoginActivity sets after the demo user logs in: the server's User, this install's token. */
    static User login() {
        // The token is this install's id, so the User the app reads back carries the same
        // tokenName it would get after a real login.
        Context app = RuntimeEnvironment.getApplication();
        String token = Installation.id(app);
        // The demo user is looked up by phone. Its id is "1", which is what mine() and the
        // Store.find("users", "id", "1") calls elsewhere rely on.
        JSONObject u = Store.find("users", "phone", "13800000000");
        u.put("tokenName", token);
        // The record is parsed only after tokenName is put in, so the User handed to the app
        // includes the token. The same User goes both into Contants.user and into ACache, so
        // screens that read either source see a logged-in user.
        User user = JSON.parseObject(u.toJSONString(), User.class);
        Contants.user = user;
        ACache.get(app).put(Contants.ACACHE_User, user);
        return user;
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests are under way when it returns.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> c) {
        // Builds the plain explicit intent for activities that need no extras.
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not in the activity's layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Texts of the dialog shown last (the app's tips are dialogs). */
    static List<String> dialogTexts() {
        // The texts are read from the decor view of the dialog shown last. If a newer dialog has
        // opened since, it is that dialog's texts that are returned.
        return Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The row view of a list item (after the list has laid it out). */
    static View row(ListView list, int position) {
        // A ListView holds children only for the rows it has laid out, starting at the first
        // visible one. The child index is therefore the position minus getFirstVisiblePosition():
        // position 2 with row 0 first visible is child 2, and with row 1 first it is child 1. The
        // condition holds off until that child exists.
        Ui.waitUntil(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Picks 上海市 in the city dialog shown last (its first city and district come with it). */
    static void pickShanghai() {
        // Must be called right after a click that opens the city dialog, since it takes whichever
        // dialog is latest.
        Dialog city = ShadowDialog.getLatestDialog();
        ((ListView) city.findViewById(R.id.lv_province_list)).performItemClick(null, 4, 4);
        // The determine button writes the chosen province, city and district back to the calling
        // screen.
        city.findViewById(R.id.bt_city_select_determine).performClick();
    }

    static int items(ListView list) {
        // Counts only data rows. With 12 adapter entries, one header and one footer, the result is
        // 10. A list with no adapter yet counts as 0, so conditions such as items(lv) == 10 can be
        // checked before the first answer arrives.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Scrolls the list to its end and lets it come to rest, as a fling does (the load-more trigger). */
    static void scrollToEnd(ListView list) {
        // setSelection moves the list without reporting any scroll state, so the idle state is
        // sent to the list's scroll listener by hand once the last entry is visible.
        list.setSelection(list.getAdapter().getCount() - 1);
        Ui.waitUntil(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        // Uses the listener the list has registered through setOnScrollListener, so the call runs
        // the app's own end-of-list handling.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The view of the CollectionFragment tab at the page. */
    static View page(CollectionActivity a, int page) {
        // Each tab's fragment is told apart by its ARG_PAGE argument and not by its place in the
        // manager's list, whose order is not relied on.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt(CollectionFragment.ARG_PAGE) == page) {
                return f.getView();
            }
        }
        // Reaching this line fails the test, for example when the pager has not yet created the
        // tab being asked for.
        throw new AssertionError("no page " + page);
    }

    /** How many items of a stand-in list are the demo user's (of the type, when one is given). */
    static int mine(String list, String type) {
        // Matches on the string "1", the demo user's id. A null type counts every item of that
        // user, so mine("addresses", null) counts all their addresses.
        int n = 0;
        for (int i = 0; i < Store.list(list).size(); i++) {
            JSONObject o = Store.list(list).getJSONObject(i);
            // Example: entries with userId "1"/type "product", "1"/"imageText" and "2"/"product"
            // give 1 for type "product" and 2 for a null type.
            n += "1".equals(o.getString("userId")) && (type == null || type.equals(o.getString("type"))) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void myPage() {
        // A fresh run without login() leaves Contants.user null, and the coupons entry then sends
        // the user to LoginActivity instead of the coupons screen.
        MyActivity out = start(MyActivity.class);
        out.findViewById(R.id.my_coupons).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login();
        // The gender on the server is blanked before MyActivity starts, and ll_perfect is among
        // the views this test waits to see.
        Store.find("users", "id", "1").put("gender", "");
        MyActivity my = start(MyActivity.class);
        View badge = my.findViewById(R.id.tv_msg);
        ImageView avatar = my.findViewById(R.id.me_icon2);
        // All three are waited on together because each depends on an answer arriving: the unread
        // badge, the ll_perfect view, and an avatar drawable that is no longer the item_my_head
        // placeholder.
        Ui.waitUntil(() -> badge.getVisibility() == View.VISIBLE
                && my.findViewById(R.id.ll_perfect).getVisibility() == View.VISIBLE
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.item_my_head);
        assertEquals("2", text(my, R.id.tv_msg));
        assertEquals("小录", text(my, R.id.me_name));
    }

    @Test
    public void profile() throws Exception {
        // login() has set the nickname "小录", and the edits below replace it.
        login();
        MyActivity my = start(MyActivity.class);
        my.findViewById(R.id.me_icon2).performClick();
        Intent next = shadowOf(my).getNextStartedActivity();
        assertEquals(MyinfoActivity.class.getName(), next.getComponent().getClassName());
        // The intent MyActivity sent is reused unchanged, and it is started again later for the
        // avatar part.
        MyinfoActivity info = start(MyinfoActivity.class, next);

        ((EditText) info.findViewById(R.id.meinfo_name)).setText("小录录");
        info.findViewById(R.id.meinfo_re_sex).performClick();
        // The choice made in the gender dialog is saved on the server as gender "1", as the
        // assertion after saving shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_modify_edit_boy).performClick();
        info.findViewById(R.id.meinfo_re_age).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May. The screen shows "1995年5月20日" and the
        // server gets "1995-5-20".
        date.updateDate(1995, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitUntil(() -> text(info, R.id.meinfo_age).equals("1995年5月20日"));
        // the city dialog (city.db): 上海市 is the second province; its first city and district follow
        info.findViewById(R.id.meinfo_re_address).performClick();
        pickShanghai();
        assertEquals("上海市-上海市-黄浦区", text(info, R.id.meinfo_address));

        // tv_right saves all the fields, and the activity finishes only after the save answer
        // comes back, which is why isFinishing is the signal to wait for.
        info.findViewById(R.id.tv_right).performClick();
        Ui.waitUntil(info::isFinishing);
        JSONObject u = Store.find("users", "id", "1");
        assertEquals("小录录 1 1995-5-20 上海市 黄浦区", u.getString("nickname") + " " + u.getString("gender") + " "
                + u.getString("birthDate") + " " + u.getString("province") + " " + u.getString("district"));
        // Besides the server record, the app's in-memory user is updated by the save.
        assertEquals("小录录", Contants.user.getNickname());

        // the avatar: picked from the album, cut in ClipActivity, uploaded
        MyinfoActivity again = start(MyinfoActivity.class, next);
        // The album path needs mounted external storage and both permissions granted before the
        // avatar row is clicked. Otherwise the popup or the pick intent may not appear.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        again.findViewById(R.id.meinfo_re_avatar).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.albums).performClick();
        // The album choice starts an ACTION_PICK for a result. The test answers it itself with a
        // file URI.
        Intent pick = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 400 by 300 PNG is written so that the pick result points at a file that can
            // be decoded.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The pick result leads MyinfoActivity to start ClipActivity for a result. That activity
        // is run on its own, and its result intent is fed back by hand.
        ShadowActivity.IntentForResult clip = shadowOf(again).getNextStartedActivityForResult();
        ClipActivity clipActivity = start(ClipActivity.class, clip.intent);
        clipActivity.findViewById(R.id.id_action_clip).performClick();
        assertTrue(clipActivity.isFinishing());
        shadowOf(again).receiveResult(clip.intent, Activity.RESULT_OK, shadowOf(clipActivity).getResultIntent());
        // The avatar URL before the upload is kept, so the wait ends only once the upload's answer
        // has replaced it.
        String old = Contants.user.getAvatar();
        Ui.waitUntil(() -> !old.equals(Contants.user.getAvatar()));
        assertEquals(Contants.user.getAvatar(), Store.find("users", "id", "1").getString("avatar"));
    }

    @Test
    public void cityDialogPicksTheLastRows() {
        login();
        MyinfoActivity info = start(MyinfoActivity.class);
        info.findViewById(R.id.meinfo_re_address).performClick();
        Dialog city = ShadowDialog.getLatestDialog();
        // scrolled to their ends, the lists pick their last rows: 广东省 (city.db's last province), 越秀区
        scrollToEnd(city.findViewById(R.id.lv_province_list));
        scrollToEnd(city.findViewById(R.id.lv_district_list));
        city.findViewById(R.id.bt_city_select_determine).performClick();
        assertEquals("广东省-广州市-越秀区", text(info, R.id.meinfo_address));
    }

    @Test
    public void cityDialogTapsTheLastRows() {
        login();
        MyinfoActivity info = start(MyinfoActivity.class);
        info.findViewById(R.id.meinfo_re_address).performClick();
        Dialog city = ShadowDialog.getLatestDialog();
        // tapped, the last rows before the three blank ones pick 广东省, then 深圳市, then 福田区
        for (int id : new int[] {R.id.lv_province_list, R.id.lv_city_list, R.id.lv_district_list}) {
            ListView list = city.findViewById(id);
            // With three blank rows after the data, the last data row is at count minus 4. For a
            // count of 10 that is position 6, while 7, 8 and 9 are blank.
            int last = list.getAdapter().getCount() - 4;
            // The lists are tapped in order province, city, district, since each pick refills the
            // next list. The adapter of the next list is only read once the step before it is
            // done.
            list.performItemClick(null, last, last);
        }
        city.findViewById(R.id.bt_city_select_determine).performClick();
        assertEquals("广东省-深圳市-福田区", text(info, R.id.meinfo_address));
    }

    @Test
    public void addresses() {
        login();
        MyActivity my = start(MyActivity.class);
        my.findViewById(R.id.my_address).performClick();
        // The controller is kept so that pause().resume() further down can make the list screen
        // reload after an address is added.
        ActivityController<ShippingAddressListActivity> c = Robolectric.buildActivity(ShippingAddressListActivity.class,
                shadowOf(my).getNextStartedActivity()).setup();
        ShippingAddressListActivity list = c.get();
        ListView lv = list.findViewById(R.id.lv_shipping_address_list);
        // Two addresses are expected, with ids 11 and 12, as the default checks below show.
        Ui.waitUntil(() -> lv.getAdapter().getCount() == 2);
        // the second address becomes the default
        row(lv, 1).findViewById(R.id.ll_shipping_address_default).performClick();
        // Making 12 the default also clears 11, so the server holds only one default address.
        Ui.waitUntil(() -> "1".equals(Store.find("addresses", "id", "12").getString("isDefault")));
        assertEquals("0", Store.find("addresses", "id", "11").getString("isDefault"));

        // add: an empty field gives the tip, then the address is saved
        list.findViewById(R.id.ll_shipping_address_add).performClick();
        ShippingAddressActivity add = start(ShippingAddressActivity.class, shadowOf(list).getNextStartedActivity());
        add.findViewById(R.id.ll_address_choose).performClick();
        pickShanghai();
        ((EditText) add.findViewById(R.id.et_address_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13700000000");
        add.findViewById(R.id.bt_address_save).performClick();
        // Name, phone and region are set but the detailed address is not, so the save is refused
        // with the tip and nothing is sent.
        assertTrue(dialogTexts().contains("请先完善收货资料"));
        ((EditText) add.findViewById(R.id.et_address_detailed)).setText("测试路 1 号");
        add.findViewById(R.id.bt_address_save).performClick();
        Ui.waitUntil(add::isFinishing);
        // Counted on the server: the two starting addresses plus the one just saved.
        assertEquals(3, mine("addresses", null));
        // The list only shows the new address after this reload; the count of 3 is then waited
        // for.
        c.pause().resume();
        Ui.waitUntil(() -> lv.getAdapter().getCount() == 3);

        // edit the new one, then delete it
        row(lv, 2).findViewById(R.id.img_shipping_address_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        // editIntent is kept because the delete step below starts a fresh edit screen for the same
        // address.
        EditAddressActivity edit = start(EditAddressActivity.class, editIntent);
        assertEquals("上海市 上海市 黄浦区", text(edit, R.id.tv_edit_address_province));
        ((EditText) edit.findViewById(R.id.et_edit_address_name)).setText("李四四");
        edit.findViewById(R.id.bt_edit_address_save).performClick();
        Ui.waitUntil(edit::isFinishing);
        // Index 2 is where the new address sits in the server's list, after the two starting ones.
        JSONObject added = Store.list("addresses").getJSONObject(2);
        assertEquals("李四四 上海市黄浦区测试路 1 号", added.getString("name") + " " + added.getString("city")
                + added.getString("district") + added.getString("address"));
        EditAddressActivity delete = start(EditAddressActivity.class, editIntent);
        delete.findViewById(R.id.ll_base_submit).performClick();
        // Delete asks first, and only the yes button in that dialog sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recommended_yes).performClick();
        Ui.waitUntil(delete::isFinishing);
        assertEquals(2, mine("addresses", null));

        // picking one for an order (SettlementActivity's intent) hands it back as "data"
        ShippingAddressListActivity pick = start(ShippingAddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShippingAddressListActivity.class));
        ListView picks = pick.findViewById(R.id.lv_shipping_address_list);
        Ui.waitUntil(() -> picks.getAdapter().getCount() == 2);
        picks.performItemClick(row(picks, 1), 1, 1);
        assertTrue(pick.isFinishing());
        ShippingAddressModel chosen = (ShippingAddressModel) shadowOf(pick).getResultIntent().getSerializableExtra("data");
        assertEquals("12", chosen.getId());
    }

    @Test
    public void coupons() {
        login();
        // Seven unused coupons with discountId 41 and ids "90" to "96" are added to the user's
        // coupons, so the first page holds 10 rows together with the existing ones.
        for (int i = 0; i < 7; i++) {
            JSONObject c = new JSONObject();
            c.put("id", "9" + i);
            c.put("userId", "1");
            c.put("discountId", "41");
            c.put("used", "0");
            Store.list("userCoupons").add(c);
        }
        MyActivity my = start(MyActivity.class);
        my.findViewById(R.id.my_coupons).performClick();
        CouponsActivity coupons = start(CouponsActivity.class, shadowOf(my).getNextStartedActivity());
        ListView lv = coupons.findViewById(R.id.lv_coupons);
        // The wait is for 10 data rows, with the header and footer rows not counted.
        Ui.waitUntil(() -> items(lv) == 10);

        // redeem: an unknown code is refused, a good one adds the coupon
        coupons.findViewById(R.id.ll_base_submit).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_coupons_serial_number)).setText("NOSUCH");
        pop.findViewById(R.id.bt_coupons_serial_determine).performClick();
        // Entering "NOSUCH" gives the failure tip, and the same popup stays open for the second
        // try.
        Ui.waitUntil(() -> dialogTexts().contains("兑换失败，请检查兑换券号码是否正确"));
        ((EditText) pop.findViewById(R.id.et_coupons_serial_number)).setText("XLNEW20");
        pop.findViewById(R.id.bt_coupons_serial_determine).performClick();
        Ui.waitUntil(() -> dialogTexts().contains("兑换成功"));
        // A redeemed code is bound to the demo user on the server.
        assertEquals("1", Store.find("couponCodes", "num", "XLNEW20").getString("userId"));

        // the list reloads with it; the next page holds the coupon still to receive
        Ui.waitUntil(() -> "新人礼券".equals(((CouponsModel) lv.getItemAtPosition(9)).getDiscountName()));
        scrollToEnd(lv);
        Ui.waitUntil(() -> items(lv) == 11);
        assertEquals("满300减40", ((CouponsModel) lv.getItemAtPosition(10)).getDiscountName());

        // picking one for an order of 250 (SettlementActivity's intent): expired and too-high ones are refused
        Intent order = new Intent(RuntimeEnvironment.getApplication(), CouponsActivity.class)
                .putExtra("data", new CouponsModel()).putExtra("money", "150").putExtra("isBuy", true);
        CouponsActivity pick = start(CouponsActivity.class, order);
        ListView picks = pick.findViewById(R.id.lv_coupons);
        Ui.waitUntil(() -> items(picks) == 10);
        picks.performItemClick(row(picks, 0), 0, 0);
        // With "money" at "150", row 0 (a 满200 coupon) is refused because of the 200 minimum.
        assertTrue(dialogTexts().contains("购买商品满200元才能使用此优惠券"));
        picks.performItemClick(row(picks, 1), 1, 1);
        assertTrue(dialogTexts().contains("此优惠券已经过期"));
        // The same intent with "money" at "250" meets that minimum, so row 0 is accepted and sent
        // back as "data".
        pick = start(CouponsActivity.class, order.putExtra("money", "250"));
        ListView picks2 = pick.findViewById(R.id.lv_coupons);
        Ui.waitUntil(() -> items(picks2) == 10);
        picks2.performItemClick(row(picks2, 0), 0, 0);
        assertTrue(pick.isFinishing());
        CouponsModel chosen = (CouponsModel) shadowOf(pick).getResultIntent().getSerializableExtra("data");
        assertEquals("51 满200减30", chosen.getId() + " " + chosen.getDiscountName());
    }

    @Test
    public void wallet() {
        login();
        MyActivity my = start(MyActivity.class);
        my.findViewById(R.id.my_score).performClick();
        PointsActivity points = start(PointsActivity.class, shadowOf(my).getNextStartedActivity());
        // The points screen shows the user's points as a plain integer.
        Ui.waitUntil(() -> text(points, R.id.tv_points_num).equals("1280"));

        // Opens the wallet straight from the "my" page through the navigation helper, which starts
        // it from that activity.
        GAcitvity.goMyWallet(my);
        MyWalletActivity wallet = start(MyWalletActivity.class, shadowOf(my).getNextStartedActivity());
        Ui.waitUntil(() -> text(wallet, R.id.tv_my_wallet_money).equals("520.00"));
        wallet.findViewById(R.id.bt_my_wallet_treasure).performClick();
        BalanceWithdrawalActivity one = start(BalanceWithdrawalActivity.class, shadowOf(wallet).getNextStartedActivity());
        // The balance is shown with a yuan sign, while the wallet screen shows it without one.
        Ui.waitUntil(() -> text(one, R.id.tv_balance_withdrawal).equals("￥520.00"));
        // a lone "." (the start of ".5") is no amount yet
        ((EditText) one.findViewById(R.id.et_balance_withdrawal)).setText(".");
        // The tip is updated as the text changes, with no click needed.
        assertEquals("输入的提现金额不能小于等于0", text(one, R.id.tv_balance_withdrawal_tip));
        // more than the balance: refused on the spot
        ((EditText) one.findViewById(R.id.et_balance_withdrawal)).setText("520.01");
        assertEquals("输入金额大于余额，不可提现", text(one, R.id.tv_balance_withdrawal_tip));
        // With an amount over the balance, next starts nothing, which the null
        // next-started-activity check confirms.
        one.findViewById(R.id.bt_balance_withdrawal_next).performClick();
        assertEquals(null, shadowOf(one).getNextStartedActivity());
        ((EditText) one.findViewById(R.id.et_balance_withdrawal)).setText("100");
        one.findViewById(R.id.bt_balance_withdrawal_next).performClick();

        // step2 carries the amount 100 and is reused for the second attempt at the end.
        Intent step2 = shadowOf(one).getNextStartedActivity();
        BalanceWithdrawalTwoActivity two = start(BalanceWithdrawalTwoActivity.class, step2);
        two.findViewById(R.id.bt_balance_withdrawal_determine).performClick();
        assertTrue(dialogTexts().contains("请输入账户姓名和支付宝账号"));
        ((EditText) two.findViewById(R.id.et_balance_withdrawal_name)).setText("张小录");
        ((EditText) two.findViewById(R.id.et_balance_withdrawal_account)).setText("xiaolu@alipay.example");
        two.findViewById(R.id.bt_balance_withdrawal_determine).performClick();
        Ui.waitUntil(() -> dialogTexts().contains("等待审核"));
        // 520.00 minus 100 leaves 420.00. The new request is index 1 in the withdrawals list,
        // after the one already there.
        assertEquals("420.00", Store.find("users", "id", "1").getString("balance"));
        assertEquals("100.00", Store.list("withdrawals").getJSONObject(1).getString("money"));
        // The screen stays open for Contants.dialogTimeShort milliseconds after the success tip.
        // Advancing the main looper by that much makes it finish and start MyMainActivity.
        ShadowLooper.idleMainLooper(Contants.dialogTimeShort, TimeUnit.MILLISECONDS);
        assertTrue(two.isFinishing());
        assertEquals(MyMainActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());

        // the server refuses a second 100 once the balance is gone
        Store.find("users", "id", "1").put("balance", "50.00");
        BalanceWithdrawalTwoActivity again = start(BalanceWithdrawalTwoActivity.class, step2);
        ((EditText) again.findViewById(R.id.et_balance_withdrawal_name)).setText("张小录");
        ((EditText) again.findViewById(R.id.et_balance_withdrawal_account)).setText("xiaolu@alipay.example");
        again.findViewById(R.id.bt_balance_withdrawal_determine).performClick();
        Ui.waitUntil(() -> dialogTexts().contains("提现失败，请稍后重试"));
        assertEquals("50.00", Store.find("users", "id", "1").getString("balance"));
    }

    @Test
    public void collections() {
        login();
        MyActivity my = start(MyActivity.class);
        my.findViewById(R.id.my_collect).performClick();
        CollectionActivity c = start(CollectionActivity.class, shadowOf(my).getNextStartedActivity());
        // The first two tabs are read right away. The third is reached only after the pager moves
        // to it, before its list is looked up.
        ListView news = page(c, 0).findViewById(R.id.lv_fragment);
        ListView goods = page(c, 1).findViewById(R.id.lv_fragment);
        Ui.waitUntil(() -> items(news) == 2 && items(goods) == 2);

        // edit mode on the first tab: remove one collected article
        c.findViewById(R.id.ll_right).performClick();
        View delete = page(c, 0).findViewById(R.id.bt_information_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // In edit mode a tap selects the row rather than opening it.
        news.performItemClick(row(news, 0), 0, 0);
        delete.performClick();
        Ui.waitUntil(() -> items(news) == 1);
        assertEquals(1, mine("collections", "imageText"));

        // my goods, all selected
        ((ViewPager) c.findViewById(R.id.viewpager)).setCurrentItem(1);
        Ui.waitUntil(() -> items(goods) == 2);
        // Selecting all in the footer marks every collected product, so a single delete empties
        // the tab.
        page(c, 1).findViewById(R.id.ll_collection_foot_sel).performClick();
        page(c, 1).findViewById(R.id.bt_information_delete).performClick();
        Ui.waitUntil(() -> items(goods) == 0);
        assertEquals(0, mine("collections", "product"));

        // my posts (buyer shows)
        ((ViewPager) c.findViewById(R.id.viewpager)).setCurrentItem(2);
        ListView posts = page(c, 2).findViewById(R.id.lv_fragment);
        Ui.waitUntil(() -> items(posts) == 2);
        posts.performItemClick(row(posts, 1), 1, 1);
        page(c, 2).findViewById(R.id.bt_information_delete).performClick();
        Ui.waitUntil(() -> items(posts) == 1);
        // Deleting a post removes the buyer show itself from the server, not just a collection
        // entry, so find returns null.
        assertEquals(null, Store.find("buyerShows", "id", "851"));
    }

    @Test
    public void messages() throws Exception {
        login();
        // READ_PHONE_STATE is granted before MyActivity is built, and the test relies on it for
        // what follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MyActivity> mc = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity my = mc.get();
        // The badge has to be visible before entering the center; the later GONE check then shows
        // that reading cleared it.
        Ui.waitUntil(() -> my.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        my.findViewById(R.id.fl_my_msg).performClick();
        MessageCenterActivity center = start(MessageCenterActivity.class, shadowOf(my).getNextStartedActivity());
        ListView lv = center.findViewById(R.id.lv_message_center);
        // The center lists three messages. Row 1 is opened, and the details screen gets its title,
        // time and HTML body from it.
        Ui.waitUntil(() -> items(lv) == 3);
        lv.performItemClick(row(lv, 1), 1, 1);
        MessageDetailsActivity details = start(MessageDetailsActivity.class, shadowOf(center).getNextStartedActivity());
        assertEquals("会员日双倍积分 2018-11-08 10:00:00", text(details, R.id.tv_message_details_title) + " "
                + text(details, R.id.tv_message_details_time));
        WebView web = details.findViewById(R.id.wv_message_details_content);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("双倍积分</b>"));
        // the list has been read: back on the "my" page the badge is gone
        mc.pause().resume();
        Ui.waitUntil(() -> my.findViewById(R.id.tv_msg).getVisibility() == View.GONE);

        // a push (what the push SDK hands the main page): the tip, then the message fetched by id
        Activity main = AppStart.boot(500);
        JiGuangPushModel push = new JiGuangPushModel();
        push.setId("63");
        push.setTitle("冬装上新");
        // A "com.bottom" broadcast with isItext true and a JiGuangPushModel is what the main page
        // takes as a push; here only id and title are filled in.
        main.sendBroadcast(new Intent("com.bottom").putExtra("isItext", true).putExtra("model", push));
        Ui.waitUntil(() -> dialogTexts().contains("冬装上新"));
        // a second push comes before the first tip is answered: the first tip still opens its own message
        Dialog first = ShadowDialog.getLatestDialog();
        JiGuangPushModel later = new JiGuangPushModel();
        later.setId("62");
        later.setTitle("会员日双倍积分");
        main.sendBroadcast(new Intent("com.bottom").putExtra("isItext", true).putExtra("model", later));
        Ui.waitUntil(() -> dialogTexts().contains("会员日双倍积分"));
        first.findViewById(R.id.tv_recommended_yes).performClick();
        // The first tip's yes button opens the message for id "63". Its body and time are then
        // fetched, so the test waits for the web view to be loaded.
        Intent open = shadowOf(main).getNextStartedActivity();
        MessageDetailsActivity pushed = start(MessageDetailsActivity.class, open);
        WebView pushedWeb = pushed.findViewById(R.id.wv_message_details_content);
        Ui.waitUntil(() -> shadowOf(pushedWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(pushedWeb).getLastLoadDataWithBaseURL().data.contains("羊毛大衣"));
        assertEquals("2018-11-20 18:30:00", text(pushed, R.id.tv_message_details_time));
    }

    @Test
    public void feedback() {
        login();
        MyActivity my = start(MyActivity.class);
        GAcitvity.goFeedback(my);
        FeedbackActivity f = start(FeedbackActivity.class, shadowOf(my).getNextStartedActivity());
        // The service phone comes from a server answer, so it is waited for before it is tapped.
        Ui.waitUntil(() -> text(f, R.id.tv_feedback_phone).equals("400-800-1234"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        f.findViewById(R.id.tv_feedback_phone).performClick();
        Intent call = shadowOf(f).getNextStartedActivity();
        // Tapping the number starts an ACTION_CALL to a tel: URI holding that number.
        assertEquals(Intent.ACTION_CALL + " tel:400-800-1234", call.getAction() + " " + call.getData());

        ((EditText) f.findViewById(R.id.et_feedback)).setText("  ");
        f.findViewById(R.id.ll_base_submit).performClick();
        assertTrue(dialogTexts().contains("请输入您想要反馈的内容"));
        ((EditText) f.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        f.findViewById(R.id.ll_base_submit).performClick();
        Ui.waitUntil(() -> dialogTexts().contains("提交成功"));
        // The new feedback is the first entry in the server's feedback list.
        assertEquals("希望增加夜间模式", Store.list("feedback").getJSONObject(0).getString("content"));
        // As with the withdrawal, the screen finishes only after the short dialog time has passed
        // on the main looper.
        ShadowLooper.idleMainLooper(Contants.dialogTimeShort, TimeUnit.MILLISECONDS);
        assertTrue(f.isFinishing());
    }

    @Test
    public void settings() {
        login();
        MyActivity my = start(MyActivity.class);
        my.findViewById(R.id.ll_my_set).performClick();
        Intent setIntent = shadowOf(my).getNextStartedActivity();
        SetActivity set = start(SetActivity.class, setIntent);
        set.findViewById(R.id.set_one).performClick();
        AboutUsActivity about = start(AboutUsActivity.class, shadowOf(set).getNextStartedActivity());
        assertEquals("版本号：V1.0", text(about, R.id.tv_about_us_version));

        // the stand-in offers version 2 (this is 1): the badge, the dialog, the download, the install
        Ui.waitUntil(() -> set.findViewById(R.id.tv_version_new).getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        set.findViewById(R.id.set_two).performClick();
        assertTrue(dialogTexts().contains("1. 新增每周搭配\n2. 试衣间体验优化"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_start).performClick();
        // Contants.uploadState reaches 2 once the download has finished. The install intent for
        // the apk is started after that.
        Ui.waitUntil(() -> Contants.uploadState == 2);
        Intent install = shadowOf(set).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the downloaded file, and a non-empty file shows that bytes
        // were written.
        assertTrue(new File(install.getData().getPath()).length() > 0);

        // nothing newer: the app says so
        Store.object("version").put("code", "1");
        SetActivity latest = start(SetActivity.class, setIntent);
        // the badge is hidden from the start: wait for the version answer itself
        Ui.waitUntil(() -> ReflectionHelpers.getField(latest, "mVersionModel") != null);
        assertEquals(View.GONE, latest.findViewById(R.id.tv_version_new).getVisibility());
        latest.findViewById(R.id.set_two).performClick();
        // With no newer version, set_two shows a toast instead of the update dialog.
        assertEquals("已经是最新版了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invite() {
        login();
        MyActivity my = start(MyActivity.class);
        my.findViewById(R.id.ll_invite).performClick();
        Intent inviteIntent = shadowOf(my).getNextStartedActivity();
        InviteActivity invite = start(InviteActivity.class, inviteIntent);
        // The share row appears only once the invite data has loaded, so the texts and web view
        // below are read after it.
        Ui.waitUntil(() -> invite.findViewById(R.id.ll_share).getVisibility() == View.VISIBLE);
        assertEquals("邀请好友 共享好礼 XL1", text(invite, R.id.tv_title) + " " + text(invite, R.id.tv_code));
        assertTrue(text(invite, R.id.tv_content).contains("50元优惠券"));
        WebView web = invite.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每成功邀请一位好友"));

        // sharing through the ShareSDK stand-in: no WeChat client, then one the test plays
        invite.findViewById(R.id.iv_wx).performClick();
        // With ShareSDK.client null, sharing to WeChat ends in the install-WeChat toast.
        Ui.waitUntil(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Setting a client lets the next share reach the success toast. The finally block resets
        // it even if the assertion fails.
        ShareSDK.client = new PlatformDb("wx1", "小录", "", "token");
        try {
            invite.findViewById(R.id.iv_wxf).performClick();
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        } finally {
            ShareSDK.client = null;
        }

        // a profile still to complete: the share buttons open it instead
        Store.find("users", "id", "1").put("birthDate", "");
        InviteActivity incomplete = start(InviteActivity.class, inviteIntent);
        Ui.waitUntil(() -> incomplete.findViewById(R.id.ll_share).getVisibility() == View.VISIBLE);
        // The tap is repeated inside the condition because, until the profile answer has arrived,
        // a tap may not start MyinfoActivity. Each round clicks once and checks the next started
        // intent.
        Ui.waitUntil(() -> {
            incomplete.findViewById(R.id.iv_wb).performClick();
            Intent next = shadowOf(incomplete).getNextStartedActivity();
            return next != null && MyinfoActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
