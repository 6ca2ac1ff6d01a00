/*
 * Runs whole account flows through the app's real activities under Robolectric, against the
 * catalog API that Ui.server sets up. The tests check both what the screens show and what
 * catalogapi.Store then holds. Each test resets the Store, Contants.user, the ShareSDK client and
 * the RongIMClient session, and it lets pending answers settle at the end. The helpers start the
 * screen another screen opened, type and read fields, and click only after the app's double-click
 * guard has passed. Waits go through Ui.waitUntil because answers arrive asynchronously.
 */
package com.seltevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hor.utils.ACache;
import com.hor.utils.Installation;
import com.hor.utils.ZyjUts;
import com.seltevio.catalog.activity.App;
import com.seltevio.catalog.activity.BindingMobileActivity;
import com.seltevio.catalog.activity.LoginActivity;
import com.seltevio.catalog.activity.MyActivity;
import com.seltevio.catalog.activity.MyMainActivity;
import com.seltevio.catalog.activity.MyinfoActivity;
import com.seltevio.catalog.activity.RegisterActivity;
import com.seltevio.catalog.activity.ResetPassActivity;
import com.seltevio.catalog.activity.SetActivity;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.utils.Contants;

import catalogapi.Store;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The account jobs: register, log in, third-party sign-in, passwords, unbinding, staying logged in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The connection state the IM client must reach after a phone login, and after a restart with
     * a cached user.
     */
    private static final RongIMClient.ConnectionStatusListener.ConnectionStatus CONNECTED =
            RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;

    @Before
    public void setUp() throws Exception {
        // Called before every test, while BrowsingJobsTest calls it once for its whole class.
        Ui.server();
        // Each test starts from the Store's reset data, with no user in memory and a logged-out IM
        // client, so no test sees another test's login.
        Store.reset();
        Contants.user = null;
        // With no client set, loginWithThirdParty expects its first sign-in attempt to end in the
        // error toast.
        ShareSDK.client = null;
        RongIMClient.getInstance().logout();
    }

    /** The app's answers still on their way are handled in this test, not in the next. */
    @After
    public void tearDown() {
        Ui.settle();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T start(Intent intent) {
        try {
            // An unchecked cast: the class comes from the Intent's component name, so a T that
            // does not match fails with a ClassCastException where the result is assigned.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume and makes it visible, as a
            // launch on a device does.
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one opened last. */
    private static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity consumes the recorded intent, so a second call does not return
        // the same intent again.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        return start(next);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks as a user does, after the app's 0.5 s double-click guard (FastClick) has passed. */
    private static void click(Activity a, int id) {
        // Waits 550 ms of wall-clock time, 50 ms beyond the 0.5 s guard, before clicking.
        long end = System.currentTimeMillis() + 550;
        Ui.waitUntil(() -> System.currentTimeMillis() > end);
        a.findViewById(id).performClick();
    }

    /** The texts of the dialog shown last (DialogTip's tips). */
    private static List<String> tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Before any dialog has been shown this gives an empty list, so waitTip keeps polling
        // instead of failing on a null dialog.
        return d == null ? Collections.<String>emptyList() : Ui.texts(d.getWindow().getDecorView());
    }

    /** Lets the app's timed steps (a tip closing, then the next screen) run: the looper's clock moves on. */
    private static void later(long ms) {
        // Moves the main looper's clock forward instead of waiting, so tasks posted with delays up
        // to ms run at once; the tests pass Contants.dialogTimeShort or dialogTimeLong.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitTip(String text) {
        Ui.waitUntil(() -> tip().contains(text));
    }

    /** Waits for the stand-in to send a code to the phone and returns it, as the user reads it. */
    private static String code(String phone) {
        // Polls until Store.codes holds an entry for the phone; register shows that a refused
        // number never gets one.
        Ui.waitUntil(() -> Store.codes.containsKey(phone));
        return Store.codes.get(phone);
    }

    /** Sets what LoginActivity sets after a phone login: the server's User, the MD5 password, this install's token. */
    private static User loggedIn(String phone, String password) {
        // This install's id serves as tokenName. loginWithPhone shows that a real login writes it
        // to the server record, and it is set here the same way.
        String token = Installation.id(app());
        JSONObject u = Store.find("users", "phone", phone);
        u.put("tokenName", token);
        // The round trip through JSON gives a User separate from the Store record, so later
        // changes to one do not reach the other.
        User user = JSON.parseObject(u.toJSONString(), User.class);
        user.setPassword(ZyjUts.getMD5(password));
        user.setTokenName(token);
        Contants.user = user;
        // Caching under ACACHE_User is what App.onCreate reads back in stayLoggedIn.
        ACache.get(app()).put(Contants.ACACHE_User, user);
        return user;
    }

    private static Intent intent(Class<?> c) {
        return new Intent(app(), c);
    }

    @Test
    public void register() {
        MyActivity my = start(intent(MyActivity.class));
        // Reaches registration as a user does: the avatar on the My screen opens the login screen,
        // and its register button opens the registration screen.
        my.findViewById(R.id.me_icon2).performClick();
        LoginActivity login = follow(my);
        login.findViewById(R.id.btn_register).performClick();
        Activity reg = follow(login);

        type(reg, R.id.reg_phone, "13700000001");
        click(reg, R.id.reg_getcode);
        String code = code("13700000001");
        // Waits until the get-code button shows its countdown, ending in 秒, before typing the
        // code.
        Ui.waitUntil(() -> text(reg, R.id.reg_getcode).endsWith("秒"));
        type(reg, R.id.reg_code, code);
        type(reg, R.id.reg_pass, "abc123");
        type(reg, R.id.reg_pass_cp, "abc124");
        type(reg, R.id.reg_invite_code, "INV8");
        // a mistyped confirmation registers nothing
        click(reg, R.id.reg_finish);
        waitTip("两次密码输入不同请重新输入密码");
        assertNull(Store.find("users", "phone", "13700000001"));
        type(reg, R.id.reg_pass_cp, "abc123");
        click(reg, R.id.reg_finish);
        waitTip("注册成功");
        JSONObject u = Store.find("users", "phone", "13700000001");
        // The Store keeps the MD5 of the password rather than the password itself, and it keeps
        // the invite code as it was typed.
        assertEquals(ZyjUts.getMD5("abc123"), u.getString("password"));
        assertEquals("INV8", u.getString("inviteCode"));
        // Runs the delayed step after the tip, after which the registration screen is finishing.
        later(Contants.dialogTimeShort);
        assertTrue(reg.isFinishing());

        // a number already registered
        Activity again = start(intent(RegisterActivity.class));
        type(again, R.id.reg_phone, "13800000000");
        click(again, R.id.reg_getcode);
        waitTip("此号码已被注册");
        // No code is sent for a taken number; 13800000000 is the seeded user that the phone-login
        // test signs in as.
        assertFalse(Store.codes.containsKey("13800000000"));
    }

    @Test
    public void loginWithPhone() {
        LoginActivity login = start(intent(LoginActivity.class).putExtra("is", false));
        type(login, R.id.login_phone, "13800000000");
        type(login, R.id.login_pass, "654321");
        click(login, R.id.login_finish);
        // A wrong password stops at its tip and sets no user.
        waitTip("密码输入错误请重新输入");
        assertNull(Contants.user);

        type(login, R.id.login_pass, "123456");
        click(login, R.id.login_finish);
        // The login counts as done only once the user, its IM token and the IM connection all
        // exist; checking Contants.user alone could pass before the token arrives.
        Ui.waitUntil(() -> Contants.user != null && Contants.user.getRongToken() != null
                && RongIMClient.getInstance().getCurrentConnectionStatus() == CONNECTED);
        assertTrue(login.isFinishing());
        String token = Installation.id(app());
        // The server record now holds this install's id as tokenName, and the cached User carries
        // the IM token rong-1- plus that id; stayLoggedIn and unbindPhone find this same user
        // under id 1.
        assertEquals(token, Store.find("users", "phone", "13800000000").getString("tokenName"));
        User cached = (User) ACache.get(app()).getAsObject(Contants.ACACHE_User);
        assertEquals("13800000000", cached.getPhone());
        assertEquals("rong-1-" + token, cached.getRongToken());

        MyActivity my = start(intent(MyActivity.class));
        // The My screen shows the nickname from the logged-in user's record.
        assertEquals("小录", text(my, R.id.me_name));

        // a second account signs in on this device: the calls after it act for that account
        LoginActivity second = start(intent(LoginActivity.class).putExtra("is", false));
        type(second, R.id.login_phone, "13900000000");
        type(second, R.id.login_pass, "654321");
        click(second, R.id.login_finish);
        Ui.waitUntil(() -> "13900000000".equals(Contants.user.getPhone()) && Contants.user.getRongToken() != null);
        assertEquals("rong-2-" + token, Contants.user.getRongToken());
        // Signing a second account in on the same install leaves the first account's tokenName
        // empty on the server.
        assertEquals("", Store.find("users", "phone", "13800000000").getString("tokenName"));
    }

    @Test
    public void loginWithThirdParty() {
        LoginActivity login = start(intent(LoginActivity.class).putExtra("is", false));
        click(login, R.id.login_wechat);
        // With no client set, the sign-in never starts: a toast asks the user to check for the
        // client app, and no user is set.
        Ui.waitUntil(() -> "授权操作遇到错误，检查是否存在第三方客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Contants.user);

        // A client account with open id qq-open-7 makes the next sign-in succeed with those
        // details.
        ShareSDK.client = new PlatformDb("qq-open-7", "QQ用户", "http://api.catalog.example:8080/xinglu/upload/qq.png", "qq-token");
        click(login, R.id.login_qq);
        waitTip("马上绑定手机赠送优惠券");
        assertEquals("qq-open-7", Contants.user.getOpenId());
        // The user from this sign-in has type 2 and is identified by its open id, and the Store
        // record, found by that open id, now holds this install's tokenName.
        assertEquals(2, Contants.user.getType());
        JSONObject u = Store.find("users", "openId", "qq-open-7");
        assertEquals(Installation.id(app()), u.getString("tokenName"));

        // The tip's tv_go button opens the phone-binding screen from the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go).performClick();
        BindingMobileActivity bind = follow(login);
        type(bind, R.id.et_binding_mobile_phone, "13700000002");
        click(bind, R.id.bt_binding_mobile_getcode);
        type(bind, R.id.et_binding_mobile_code, code("13700000002"));
        Ui.waitUntil(() -> text(bind, R.id.bt_binding_mobile_getcode).endsWith("秒"));
        click(bind, R.id.bt_binding_mobile_yes);
        Ui.waitUntil(() -> "13700000002".equals(Contants.user.getPhone()));
        // u is the JSONObject held in the Store, so it shows the new phone without a second
        // lookup.
        assertEquals("13700000002", u.getString("phone"));
        assertEquals("qq-open-7", ((User) ACache.get(app()).getAsObject(Contants.ACACHE_User)).getOpenId());
        // the first binding gives the new-user coupon, and the main screen is told so
        assertNotNull(Store.find("userCoupons", "userId", u.getString("id")));
        // The first broadcast the application sent in this test must be com.bottom, with
        // firstBindingPhone set to true.
        Intent told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.bottom", told.getAction());
        assertTrue(told.getBooleanExtra("firstBindingPhone", false));
    }

    @Test
    public void forgotPassword() {
        LoginActivity login = start(intent(LoginActivity.class).putExtra("is", false));
        login.findViewById(R.id.login_forget).performClick();
        Activity forgot = follow(login);
        type(forgot, R.id.froget_phone, "13700000009");
        click(forgot, R.id.froget_getcode);
        // An unknown number stops at the account-missing tip, before any code is sent.
        waitTip("账号不存在");

        type(forgot, R.id.froget_phone, "13900000000");
        click(forgot, R.id.froget_getcode);
        type(forgot, R.id.froget_code, code("13900000000"));
        Ui.waitUntil(() -> text(forgot, R.id.froget_getcode).endsWith("秒"));
        click(forgot, R.id.froget_finish);
        // Finishing the code step opens ResetPassActivity, where only the new password and its
        // confirmation are filled in.
        ResetPassActivity reset = follow(forgot);
        type(reset, R.id.resetpass_pass, "newpass1");
        type(reset, R.id.resetpass_quepass, "newpass1");
        click(reset, R.id.resetpass_finish);
        waitTip("修改成功");
        assertEquals(ZyjUts.getMD5("newpass1"), Store.find("users", "phone", "13900000000").getString("password"));

        LoginActivity again = start(intent(LoginActivity.class).putExtra("is", false));
        type(again, R.id.login_phone, "13900000000");
        type(again, R.id.login_pass, "newpass1");
        click(again, R.id.login_finish);
        Ui.waitUntil(() -> Contants.user != null && Contants.user.getRongToken() != null);
        // Logging in with the new password returns that account's own nickname, which shows the
        // reset changed the right record.
        assertEquals("阿七", Contants.user.getNickname());
    }

    @Test
    public void changePasswordAndLogOut() {
        // Starts out logged in without using the login screen; the path then runs from the My
        // screen to settings, then through set_three to ResetPassActivity.
        loggedIn("13800000000", "123456");
        MyActivity my = start(intent(MyActivity.class));
        my.findViewById(R.id.ll_my_set).performClick();
        SetActivity set = follow(my);
        set.findViewById(R.id.set_three).performClick();
        ResetPassActivity reset = follow(set);
        // The old password 1234567 is not the 123456 set above, so the change is refused with the
        // wrong-password tip.
        type(reset, R.id.resetpass_old_pass, "1234567");
        type(reset, R.id.resetpass_pass, "abc12345");
        type(reset, R.id.resetpass_quepass, "abc12345");
        click(reset, R.id.resetpass_finish);
        waitTip("密码输入错误请重新输入");

        type(reset, R.id.resetpass_old_pass, "123456");
        click(reset, R.id.resetpass_finish);
        waitTip("修改成功");
        assertEquals(ZyjUts.getMD5("abc12345"), Store.find("users", "phone", "13800000000").getString("password"));
        // the app then logs the user out and asks for the new password
        later(Contants.dialogTimeLong);
        // Once dialogTimeLong has passed, the user is cleared from memory and from the cache, and
        // LoginActivity is the next screen started.
        assertNull(Contants.user);
        assertNull(ACache.get(app()).getAsObject(Contants.ACACHE_User));
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        // Logs in again, with the new password, to check the settings logout on its own.
        loggedIn("13800000000", "abc12345");
        SetActivity set2 = start(intent(SetActivity.class));
        click(set2, R.id.set_finish);
        Ui.waitUntil(() -> Contants.user == null);
        assertNull(ACache.get(app()).getAsObject(Contants.ACACHE_User));
        // Logging out also blanks the server record's tokenName before opening the login screen.
        assertEquals("", Store.find("users", "phone", "13800000000").getString("tokenName"));
        assertEquals(LoginActivity.class.getName(), shadowOf(set2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unbindPhone() {
        loggedIn("13800000000", "123456");
        MyinfoActivity info = start(intent(MyinfoActivity.class));
        info.findViewById(R.id.ll_binding_phone).performClick();
        Activity one = follow(info);
        // The phone is shown masked, keeping the first three and last four digits: 13800000000
        // becomes 138****0000, on both screens.
        assertEquals("138****0000", text(one, R.id.tv_binding_phone));
        one.findViewById(R.id.tv_solution_phone).performClick();
        Activity two = follow(one);
        assertEquals("138****0000", text(two, R.id.tv_binding_phone));
        click(two, R.id.bt_solution_mobile_yes);
        // Confirming before asking for a code is refused with a tip, and nothing is unbound.
        waitTip("请先获取验证码");

        click(two, R.id.bt_solution_mobile_getcode);
        type(two, R.id.et_solution_mobile_code, code("13800000000"));
        Ui.waitUntil(() -> text(two, R.id.bt_solution_mobile_getcode).endsWith("秒"));
        click(two, R.id.bt_solution_mobile_yes);
        // Unbinding sets the phone to an empty string rather than null, both in memory and in the
        // Store record with id 1, and it opens BindingMobileActivity next.
        Ui.waitUntil(() -> "".equals(Contants.user.getPhone()));
        assertEquals("", Store.find("users", "id", "1").getString("phone"));
        assertEquals(BindingMobileActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stayLoggedIn() {
        User user = loggedIn("13800000000", "123456");
        // Gives the cached user an IM token, as a login would, so that the restart can connect
        // without logging in again.
        user.setRongToken("rong-1-" + user.getTokenName());
        ACache.get(app()).put(Contants.ACACHE_User, user);
        JSONObject u = Store.find("users", "id", "1");
        u.put("tokenName", "");
        // Changes the server record without the app knowing: tokenName is blanked and the nickname
        // changed, and the app must pick both up after the restart.
        u.put("nickname", "小录2");
        // the app starts again: the application reads the cached user, the launcher opens the main screen
        Contants.user = null;
        ((App) app()).onCreate();
        // Calling onCreate again on the same application object acts as the restart, and it
        // reloads Contants.user from the cache.
        assertEquals("13800000000", Contants.user.getPhone());
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), MyMainActivity.class));
        // The main screen refreshes the user from the server, which brings in the new nickname.
        Ui.waitUntil(() -> "小录2".equals(Contants.user.getNickname()));
        // u is the Store's live record, so this shows the restart wrote this install's token back
        // to the server.
        assertEquals(user.getTokenName(), u.getString("tokenName"));
        assertEquals(CONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
        // The refreshed user is written back to the cache as well.
        assertEquals("小录2", ((User) ACache.get(app()).getAsObject(Contants.ACACHE_User)).getNickname());
    }
}
