/*
 * Exercises the Me tab and the screens it opens under Robolectric: SMS login, settings, received
 * coupons, favourites and footprints. Tests build MainActivity through me(), which keeps its
 * ActivityController in mainController so pause().resume() can make screens reload. meSignedIn()
 * adds a login through the LoginActivity the first Me tap opens. Server data is prepared by
 * calling RetrofitManager directly through call(), which blocks on TestApp.waitFor until the
 * observer answers. items() reads catalogue pages and seed() adds their ids to the user's lists.
 * Screens are reached by following the Intent the last tap started, and list rows are read only
 * after scrolling them into view.
 */
package com.renlevio.shengqian;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.bean.CommonCouponBean.DatabodyBean.CouponsBean;
import com.renlevio.shengqian.bean.ItemDetailByIdBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.ui.activity.AboutActivity;
import com.renlevio.shengqian.ui.activity.BrowseRecordsActivity;
import com.renlevio.shengqian.ui.activity.CouponGuideActivity;
import com.renlevio.shengqian.ui.activity.CouponReceiveActivity;
import com.renlevio.shengqian.ui.activity.FavoriteActivity;
import com.renlevio.shengqian.ui.activity.ItemDetailActivity;
import com.renlevio.shengqian.ui.activity.LoginActivity;
import com.renlevio.shengqian.ui.activity.MainActivity;
import com.renlevio.shengqian.ui.activity.ProtocolActivity;
import com.renlevio.shengqian.ui.activity.SettingActivity;
import com.renlevio.shengqian.ui.fragment.FavoriteGoodsFragment;
import com.renlevio.shengqian.util.DateUtil;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.LoginHelper;
import com.renlevio.shengqian.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, SMS login, settings, my coupons, favourites and footprints. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * Set by me() and read only after it; tests drive MainActivity's lifecycle through it.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void meTabLoggedOutOpensLogin() {
        MainActivity main = me();
        // me() tapped Me while logged out, so LoginActivity was already started; started()
        // consumes that Intent.
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(meTexts(main).contains("登录 / 注册"));
        // The avatar, the tip and the favourites row each start login again while logged out.
        for (int id : new int[] {R.id.avatar_view, R.id.login_tip_view, R.id.my_favorite_view}) {
            tap(meView(main), id);
            assertEquals(LoginActivity.class.getName(), started(main));
        }
        // A further tap on the Me tab itself starts nothing.
        tapMe(main);
        assertNull(started(main));
    }

    @Test
    public void smsLoginSavesTheUserAndMeShowsIt() {
        MainActivity main = me();
        LoginActivity login = TestApp.follow(main, LoginActivity.class);
        EditText phoneField = login.findViewById(R.id.et_phone);
        View codeButton = login.findViewById(R.id.verification_btn);
        // With only seven digits the code button stays disabled; the full number from newPhone
        // enables it.
        phoneField.setText("1390000");
        assertFalse(codeButton.isEnabled());
        String phone = TestApp.newPhone();
        phoneField.setText(phone);
        tap(codeButton);
        TestApp.waitFor(() -> "发送成功".equals(toast()));
        // After a send the button is disabled again while its countdown runs.
        assertFalse(codeButton.isEnabled());
        ((EditText) login.findViewById(R.id.et_sms)).setText(TestApp.server().smsCode(phone));
        // The clear button appears once the code field has text.
        assertEquals(View.VISIBLE, login.findViewById(R.id.remove_view).getVisibility());
        tap(login.getWindow().getDecorView(), R.id.login_btn);
        TestApp.waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(phone, DeviceUtils.getPhoneNum(main));
        // A new user starts with a saved total of "0.00".
        assertEquals("0.00", DeviceUtils.getTotalMoney(main));
        // Resuming MainActivity makes the Me tab read the signed-in user.
        mainController.pause().resume();
        // Keeps characters 0 to 2 and from index 7 on; for an 11-digit number such as 13912345678
        // this gives 139****5678.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        TestApp.waitFor(() -> meTexts(main).contains(masked));
        assertTrue(meTexts(main).contains("已为您节省0.00元"));
        ImageView avatar = meView(main).findViewById(R.id.avatar_view);
        // The avatar is the bundled default drawable.
        assertEquals(R.drawable.ic_user_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loginRefusesABadPhoneAndAWrongCodeAndShowsTheAgreement() {
        MainActivity main = me();
        LoginActivity login = TestApp.follow(main, LoginActivity.class);
        View screen = login.getWindow().getDecorView();
        tap(screen, R.id.tv1_protocol);
        ProtocolActivity protocol = TestApp.follow(login, ProtocolActivity.class);
        assertEquals("用户协议", text(protocol, R.id.tv_title));
        assertTrue(text(protocol, R.id.tv_page_content).startsWith("欢迎使用"));

        ((EditText) login.findViewById(R.id.et_phone)).setText("23900000000");
        tap(screen, R.id.verification_btn);
        TestApp.waitFor(() -> "发送失败".equals(toast()));
        assertNull(TestApp.server().smsCode("23900000000"));
        // Idling a full 60 s lets the countdown run out so the button is usable again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(login.findViewById(R.id.verification_btn).isEnabled());

        String phone = TestApp.newPhone();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(screen, R.id.verification_btn);
        TestApp.waitFor(() -> "发送成功".equals(toast()));
        ((EditText) login.findViewById(R.id.et_sms)).setText(TestApp.server().smsCode(phone).equals("0000") ? "1111" : "0000");
        tap(screen, R.id.login_btn);
        TestApp.waitFor(() -> "登录失败".equals(toast()));
        assertFalse(DeviceUtils.isLoggedIn(main));
        assertFalse(login.isFinishing());
        // The clear button empties the code field and hides itself.
        tap(screen, R.id.remove_view);
        assertEquals("", text(login, R.id.et_sms));
        assertEquals(View.GONE, login.findViewById(R.id.remove_view).getVisibility());
    }

    @Test
    public void meRowsOpenOrdersGuideUpdateCheckAndSettings() {
        MainActivity main = me();
        // Consumes the login Intent from the first Me tap so the next read returns the orders
        // Intent.
        started(main);
        tap(meView(main), R.id.my_order_view);
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, orders.getAction());
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html", orders.getDataString());

        tap(meView(main), R.id.coupon_guide_view);
        CouponGuideActivity guide = TestApp.follow(main, CouponGuideActivity.class);
        assertEquals("领券指南", text(guide, R.id.tv_title));
        assertEquals("http://m.shop.example/ticket/", shadowOf((WebView) guide.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Waits for the version reply so the check below has a known version to compare with.
        TestApp.waitFor(() -> meTexts(main).contains("V1.0.0"));
        tap(meView(main), R.id.check_update_view);
        assertEquals("已经是最新版本", toast());
        tap(meView(main), R.id.service_feedback_view);
        // The feedback row starts no activity.
        assertNull(started(main));

        // Logged out, the settings button offers a quick login.
        assertEquals("快速登录", text(settings(main), R.id.login_btn));
    }

    @Test
    public void checkUpdateShowsTheDialogWhenANewVersionIsOut() {
        // State "0" makes an update available at launch as well as on a manual check.
        TestApp.server().setUpdateState("0");
        try {
            MainActivity main = me();
            started(main);
            TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog atStart = ShadowDialog.getLatestDialog();
            // Dismissing the launch dialog means any latest dialog after the tap must be new.
            atStart.dismiss();
            tap(meView(main), R.id.check_update_view);
            assertNotSame(atStart, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // This class has no @After, so the state is restored here for later tests.
            TestApp.server().setUpdateState("1");
        }
    }

    @Test
    public void settingsGenderReloadsTheOtherTabsPushCacheAndTaobao() throws Exception {
        MainActivity main = me();
        started(main);
        File cached = new File(main.getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes in the cache directory, which the settings page shows as 2.0KB (2048 /
            // 1024).
            out.write(new byte[2048]);
        }
        SettingActivity settings = settings(main);
        View screen = settings.getWindow().getDecorView();
        assertEquals("2.0KB", text(settings, R.id.clean_textview));
        // Cleaning deletes the file and blanks the size label.
        tap(screen, R.id.setting_clean_view);
        assertEquals("", text(settings, R.id.clean_textview));
        assertFalse(cached.exists());

        tap(screen, R.id.setting_sex_vew);
        DialogFragment sheet = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("actionSheet");
        TestApp.clickText(sheet.getDialog().getWindow().getDecorView(), "男");
        // Choosing "男" stores sex_key "1" and updates the label.
        assertEquals("1", PreferenceUtils.get(settings, "sex_key", "0"));
        assertEquals("男", text(settings, R.id.sex_textview));
        CompoundButton homeToggle = main.findViewById(R.id.boy_girl_btn);
        // The home toggle keeps its old state until MainActivity resumes.
        assertTrue(homeToggle.isChecked());
        mainController.pause().resume();
        assertFalse(homeToggle.isChecked());

        CompoundButton push = settings.findViewById(R.id.setting_push_btn);
        assertTrue(push.isChecked());
        // Turning push off asks first: the negative button keeps it on, the positive one turns it
        // off and stores false.
        tap(push);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(push.isChecked());
        assertEquals(true, PreferenceUtils.get(settings, "push_switch", false));
        tap(push);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(push.isChecked());
        assertEquals(false, PreferenceUtils.get(settings, "push_switch", true));
        // Turning push back on asks nothing and stores true at once.
        tap(push);
        assertTrue(push.isChecked());
        assertEquals(true, PreferenceUtils.get(settings, "push_switch", false));

        try {
            // With AlibcLogin refusing, tapping the authorisation row leaves it unauthorised.
            tap(screen, R.id.setting_taobao_view);
            assertEquals("淘宝授权", text(settings, R.id.taobao_textview));
            assertFalse(LoginHelper.isLoggedIn());
            // From here AlibcLogin accepts, so the next tap authorises and the row offers to
            // revoke.
            AlibcLogin.getInstance().acceptLoginForTest(true);
            tap(screen, R.id.setting_taobao_view);
            assertEquals("解除授权", text(settings, R.id.taobao_textview));
            assertEquals("已授权", text(settings, R.id.authorized_textview));
            // Revoking asks first; confirming signs out and restores both labels.
            tap(screen, R.id.setting_taobao_view);
            answer(AlertDialog.BUTTON_POSITIVE);
            assertFalse(LoginHelper.isLoggedIn());
            assertEquals("淘宝授权", text(settings, R.id.taobao_textview));
            assertEquals("", text(settings, R.id.authorized_textview));
        } finally {
            // Signed out in finally so later tests start unauthorised even after a failed
            // assertion.
            signOutOfTaobao();
        }
    }

    @Test
    public void settingsAboutLoginAndLogout() {
        MainActivity main = me();
        started(main);
        tap(meView(main), R.id.setting_view);
        // open() keeps the controller so a resume can refresh the button after signing in.
        ActivityController<SettingActivity> controller = open(main, SettingActivity.class);
        SettingActivity settings = controller.get();
        View screen = settings.getWindow().getDecorView();
        tap(screen, R.id.setting_shengqian_view);
        assertEquals("V1.0", text(TestApp.follow(settings, AboutActivity.class), R.id.version_view));

        tap(screen, R.id.login_btn);
        TestApp.signIn(TestApp.follow(settings, LoginActivity.class));
        // The resume makes settings read the new login and label the button "退出登录".
        controller.pause().resume();
        assertEquals("退出登录", text(settings, R.id.login_btn));
        tap(screen, R.id.login_btn);
        // The negative button cancels the logout.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(DeviceUtils.isLoggedIn(settings));
        tap(screen, R.id.login_btn);
        // Confirming logs out, finishes settings and clears the stored phone.
        answer(AlertDialog.BUTTON_POSITIVE);
        TestApp.waitFor(settings::isFinishing);
        assertFalse(DeviceUtils.isLoggedIn(settings));
        assertEquals("", DeviceUtils.getPhoneNum(settings));
        mainController.pause().resume();
        // After a resume, the Me tab shows the logged-out prompt again.
        assertTrue(meTexts(main).contains("登录 / 注册"));
    }

    @Test
    public void myCouponsLoadMoreDeleteOpenAndSavedMoney() {
        MainActivity main = meSignedIn();
        List<CouponsBean> seeded = new ArrayList<>();
        double sum = 0;
        // At most 21 running coupons from three catalogue pages are seeded, one more than a page,
        // and their couponPrice values are summed.
        for (CouponsBean c : items(3)) {
            if (seeded.size() < 21 && running(c)) {
                seeded.add(c);
                sum += Double.parseDouble(c.getCouponPrice());
            }
        }
        seed("receive", ids(seeded), DeviceUtils.getToken(main));
        tapMe(main);
        // Locale.ROOT keeps "." as the decimal point; prices 5 and 10.5 give "已为您节省15.50元".
        String saved = String.format(Locale.ROOT, "已为您节省%.2f元", sum);
        TestApp.waitFor(() -> meTexts(main).contains(saved));

        tap(meView(main), R.id.my_coupon_view);
        ActivityController<CouponReceiveActivity> controller = open(main, CouponReceiveActivity.class);
        CouponReceiveActivity coupons = controller.get();
        RecyclerView list = coupons.findViewById(R.id.recycleview);
        // One page of 20 received coupons, one "猜你喜欢" header row and 20 recommendations; the last
        // seeded coupon is on top.
        TestApp.waitFor(() -> count(list) == 20 + 1 + 20);
        assertEquals(seeded.get(20).getItemName(), title(list, 0));
        loadMore(coupons, list);
        // Loading more adds the 21st coupon, seeded.get(0), at row 20, with the header moving to
        // row 21.
        TestApp.waitFor(() -> count(list) == 21 + 1 + 20);
        assertEquals(seeded.get(0).getItemName(), title(list, 20));
        assertTrue(TestApp.texts(row(list, 21)).contains("— 猜你喜欢 —"));
        controller.pause().resume();
        // A resume reloads from page one, giving 41 rows again; the wait also lets the list settle
        // back to translationY 0.
        TestApp.waitFor(() -> list.getTranslationY() == 0 && count(list) != 42);
        assertEquals(41, count(list));

        longPress(list, 0);
        assertNull(started(coupons));
        // In this dialog the positive button keeps the coupon; the count stays 41.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(41, count(list));
        row(list, 0).performLongClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        // The negative button deletes; the first page now holds 19 coupons, 19 + 1 + 20 = 40, with
        // seeded.get(19) on top.
        TestApp.waitFor(() -> count(list) == 40);
        assertEquals(seeded.get(19).getItemName(), title(list, 0));
        tap(row(list, 0));
        assertEquals(seeded.get(19).getItemId(), detailItemId(coupons));
        // A row past the header is a recommendation, which also opens ItemDetailActivity.
        tap(row(list, 21));
        assertTrue(detailItemId(coupons).length() > 0);
    }

    @Test
    public void deletingTheLastOfMyCouponsShowsThePlaceholder() throws Exception {
        MainActivity main = meSignedIn();
        CouponsBean coupon = null;
        for (CouponsBean c : items(1)) {
            // Keeps the last running coupon of page one.
            if (running(c)) coupon = c;
        }
        seed("receive", Arrays.asList(coupon.getItemId()), DeviceUtils.getToken(main));
        tap(meView(main), R.id.my_coupon_view);
        ActivityController<CouponReceiveActivity> controller = open(main, CouponReceiveActivity.class);
        RecyclerView list = controller.get().findViewById(R.id.recycleview);
        TestApp.waitFor(() -> count(list) == 1 + 1 + 20);
        assertEquals(coupon.getItemName(), title(list, 0));
        // a reload that finds none shows the placeholder; the next one with the coupon shows it again
        try (TestApp.FakeServer none = new TestApp.FakeServer(TestApp.FakeServer.EMPTY)) {
            controller.pause().resume();
            TestApp.waitFor(() -> TestApp.texts(row(list, 0)).contains("您还没有领取过优惠券"));
        }
        // After it closes, the next reload shows the coupon again.
        controller.pause().resume();
        String name = coupon.getItemName();
        TestApp.waitFor(() -> count(list) == 1 + 1 + 20 && TestApp.texts(row(list, 0)).contains(name));
        row(list, 0).performLongClick();
        // Deleting the only coupon brings back the placeholder.
        answer(AlertDialog.BUTTON_NEGATIVE);
        TestApp.waitFor(() -> TestApp.texts(row(list, 0)).contains("您还没有领取过优惠券"));
    }

    @Test
    public void favouriteCouponsEmptyRefreshLoadMoreDeleteAndOpen() {
        MainActivity main = meSignedIn();
        tap(meView(main), R.id.my_favorite_view);
        ActivityController<FavoriteActivity> controller = open(main, FavoriteActivity.class);
        FavoriteActivity favourites = controller.get();
        assertEquals(Arrays.asList("收藏的券", "收藏的商品"), TestApp.texts(favourites.findViewById(R.id.tabs)));
        View empty = favourites.findViewById(R.id.empty_layout);
        // A user with no favourites sees the empty layout.
        TestApp.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // 21 ids, one more than a page, so a second page exists.
        List<CouponsBean> seeded = items(2).subList(0, 21);
        seed("collect", ids(seeded), DeviceUtils.getToken(main));
        controller.pause().resume();
        RecyclerView list = favourites.findViewById(R.id.recycleview);
        // Same layout as received coupons: 20 favourites, one header, 20 recommendations.
        TestApp.waitFor(() -> count(list) == 20 + 1 + 20);
        assertEquals(View.GONE, empty.getVisibility());
        loadMore(favourites, list);
        TestApp.waitFor(() -> count(list) == 21 + 1 + 20);
        controller.pause().resume();
        // A resume reloads page one, back to 41 rows.
        TestApp.waitFor(() -> count(list) != 42);
        assertEquals(41, count(list));
        loadMore(favourites, list);
        TestApp.waitFor(() -> count(list) == 42);
        // A second load-more finds nothing; the count stays 42 and the list springs back to
        // translationY 0.
        loadMore(favourites, list);
        TestApp.waitFor(() -> list.getTranslationY() == 0);
        assertEquals(42, count(list));
        // Scrolls to the top so the downward drag refreshes rather than loads more.
        row(list, 0);
        TestApp.drag(favourites.findViewById(R.id.refresh_layout), 400);
        TestApp.waitFor(() -> count(list) == 41);
        for (int p = 0; p < 21; p++) {
            List<String> rowTexts = TestApp.texts(row(list, p));
            assertFalse(rowTexts.toString(), discountWithEnd(rowTexts)); // scrolled rows are rebound
        }

        // Long-pressing a row opens a dialog and starts no activity; its negative button deletes.
        longPress(list, 0);
        assertNull(started(favourites));
        answer(AlertDialog.BUTTON_NEGATIVE);
        TestApp.waitFor(() -> count(list) == 40);
        assertEquals(seeded.get(19).getItemName(), title(list, 0));
        tap(row(list, 0));
        assertEquals(seeded.get(19).getItemId(), detailItemId(favourites));
        // Row 20 lies past the header, so it is a recommendation that also opens
        // ItemDetailActivity.
        tap(row(list, 20));
        assertTrue(detailItemId(favourites).length() > 0);
    }

    @Test
    public void favouriteGoodsNeedTaobaoSignIn() {
        MainActivity main = meSignedIn();
        tap(meView(main), R.id.my_favorite_view);
        FavoriteActivity favourites = TestApp.follow(main, FavoriteActivity.class);
        ((TabLayout) favourites.findViewById(R.id.tabs)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) favourites.findViewById(R.id.view_pager)).getCurrentItem());
        View goods = null;
        // Finds the FavoriteGoodsFragment among all fragments of the activity.
        for (Fragment f : favourites.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavoriteGoodsFragment) goods = f.getView();
        }
        View loginView = goods.findViewById(R.id.login_view);
        try {
            // With AlibcLogin refusing, the tap toasts "授权失败" and the login view stays.
            tap(goods, R.id.login_btn);
            assertEquals("授权失败", toast());
            assertEquals(View.VISIBLE, loginView.getVisibility());
            AlibcLogin.getInstance().acceptLoginForTest(true);
            // Once AlibcLogin accepts, the login view hides and the web view loads the favourites
            // page.
            tap(goods, R.id.login_btn);
            assertEquals(View.GONE, loginView.getVisibility());
            assertEquals("https://h5.m.taobao.com/fav/index.htm", shadowOf((WebView) goods.findViewById(R.id.web_view)).getLastLoadedUrl());
        } finally {
            signOutOfTaobao();
        }
    }

    @Test
    public void footprintsByDayLoadMoreDeleteAndOpen() throws Exception {
        MainActivity main = meSignedIn();
        tap(meView(main), R.id.my_footprint_view);
        BrowseRecordsActivity none = TestApp.follow(main, BrowseRecordsActivity.class);
        // A user with no records sees the empty layout.
        TestApp.waitFor(() -> none.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        List<CouponsBean> seeded = items(1);
        List<String> ids = ids(seeded);
        // The ended item is read last, so it is the newest record and the first row.
        ids.add(expiredItemId(ids.get(0)));
        seed("read", ids, DeviceUtils.getToken(main));
        tap(meView(main), R.id.my_footprint_view);
        BrowseRecordsActivity records = TestApp.follow(main, BrowseRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.recycleview);
        // One page holds 20 records: the ended one and seeded.get(19) down to seeded.get(1).
        TestApp.waitFor(() -> count(list) == 20);
        String today = DateUtil.formatDate(records, System.currentTimeMillis());
        // The first row of a day carries the date; the second row is from the same day and has
        // none.
        assertTrue(TestApp.texts(row(list, 0)).containsAll(Arrays.asList(today, "已过期")));
        assertFalse(TestApp.texts(row(list, 1)).contains(today));
        // The ended row takes no tap; a running row opens ItemDetailActivity.
        tap(row(list, 0));
        assertNull(started(records));
        tap(row(list, 1));
        assertEquals(seeded.get(19).getItemId(), detailItemId(records));
        loadMore(records, list);
        // Loading more adds seeded.get(0) as row 20.
        TestApp.waitFor(() -> count(list) == 21);
        assertEquals(seeded.get(0).getItemName(), title(list, 20));
        // scrolled rows are rebound: no running row shows another record's end, and the ended row
        // takes no tap
        for (int p = 1; p < 21; p++) {
            List<String> rowTexts = TestApp.texts(row(list, p));
            assertFalse(rowTexts.toString(), rowTexts.contains("已过期") || discountWithEnd(rowTexts));
        }
        tap(row(list, 0));
        assertNull(started(records));

        String base = System.getProperty("api.base.url");
        // Points the API at an address the delete cannot reach; the real sleep gives the failing
        // call time to answer, and the list keeps all 21 rows.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            row(list, 1).performLongClick();
            answer(AlertDialog.BUTTON_NEGATIVE);
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
        } finally {
            System.setProperty("api.base.url", base);
        }
        assertEquals(21, count(list));
        // With the address restored, the same delete succeeds and seeded.get(18) moves up to row
        // 1.
        longPress(list, 1);
        assertNull(started(records));
        answer(AlertDialog.BUTTON_NEGATIVE);
        TestApp.waitFor(() -> count(list) == 20);
        assertEquals(seeded.get(18).getItemName(), title(list, 1));
    }

    /** MainActivity with the Me tab tapped (the first tap opens LoginActivity when logged out). */
    private MainActivity me() {
        // Each call builds a new MainActivity and replaces mainController.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        tapMe(mainController.get());
        return mainController.get();
    }

    /** MainActivity on the Me tab, signed in through the LoginActivity its first tap opened. */
    private MainActivity meSignedIn() {
        MainActivity main = me();
        TestApp.signIn(TestApp.follow(main, LoginActivity.class));
        // The resume makes the Me tab read the signed-in user.
        mainController.pause().resume();
        return main;
    }

    private static void tapMe(MainActivity main) {
        ViewGroup bottom = main.findViewById(R.id.llBottom);
        // The Me tab is the last entry of the bottom bar.
        tap(bottom.getChildAt(bottom.getChildCount() - 1));
    }

    private static View meView(MainActivity main) {
        // Fragments are tagged by tab index; "4" is Me.
        return main.getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    private static List<String> meTexts(MainActivity main) {
        return TestApp.texts(meView(main));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void signOutOfTaobao() {
        // Makes AlibcLogin refuse again and signs out, restoring the state other tests expect.
        AlibcLogin.getInstance().acceptLoginForTest(false);
        AlibcLogin.getInstance().logout(null);
    }

    private static SettingActivity settings(MainActivity main) {
        tap(meView(main), R.id.setting_view);
        return TestApp.follow(main, SettingActivity.class);
    }

    /** The class name of the activity started last, or null. */
    private static String started(Activity from) {
        // getNextStartedActivity removes the Intent it returns, so each call sees the next one;
        // callers also use it to discard an Intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Like TestApp.follow, keeping the controller to drive the lifecycle. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the target, then builds the activity from the same Intent so its extras arrive.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private static String detailItemId(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the item as the "itemId" extra.
        return intent.getStringExtra("itemId");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap; idling lets ButterKnife's debounce take the next one. */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Answers the alert dialog shown last. */
    private static void answer(int which) {
        // getButton takes AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }

    /** One server call through RetrofitManager; its data, or null when the server refused it. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<BaseObservable<T>> request) {
        // A one-slot array lets the anonymous observer set the reply; null means no answer yet.
        final Object[] reply = {null};
        request.accept(new BaseObservable<T>(null) {
            @Override
            public void onDataSuccess(T data) {
                reply[0] = data;
            }

            @Override
            public void onDataError(String message) {
                // A failure stores an empty Object[], so the wait ends and the caller gets null.
                reply[0] = new Object[0];
            }
        });
        TestApp.waitFor(() -> reply[0] != null);
        return reply[0] instanceof Object[] ? null : (T) reply[0];
    }

    /** Coupons of the catalogue (guess-you-like pages), to fill a user's lists with. */
    private static List<CouponsBean> items(int pages) {
        List<CouponsBean> out = new ArrayList<>();
        for (int p = 1; p <= pages; p++) {
            final int page = p;
            // Catalogue page numbers start at 1.
            CommonCouponBean bean = call(o -> RetrofitManager.getInstance().getGuessYouLike("0", page, o));
            out.addAll(bean.getDatabody().getCoupons());
        }
        return out;
    }

    private static boolean running(CouponsBean c) {
        // Running means coupon type "1" with an end time still in the future.
        return "1".equals(c.getCouponType()) && DateUtil.parseDate(c.getEndTime()) > System.currentTimeMillis();
    }

    /** Lists hold only running coupons: an ended one is sought among the item's neighbours (ids run on in a leaf). */
    private static String expiredItemId(String nearId) {
        // Starts at nearId rounded down to a multiple of 100, e.g. 123456 gives 123400, then tries
        // ids upward until one's coupon has ended.
        for (long id = Long.parseLong(nearId) / 100 * 100; ; id++) {
            final String itemId = String.valueOf(id);
            ItemDetailByIdBean detail = call(o -> RetrofitManager.getInstance().getItemDetailById(itemId, "", o));
            if (DateUtil.parseDate(detail.getDatabody().getCoupon().getEndTime()) < System.currentTimeMillis()) return itemId;
        }
    }

    /** Adds the items, in order, to the user's received ("receive"), favourite ("collect") or read list. */
    private static void seed(String list, List<String> itemIds, String token) {
        for (String id : itemIds) {
            // Every add must succeed; a refused call returns null and fails the test.
            assertTrue(MeTest.<String>call(o -> {
                if (list.equals("receive")) RetrofitManager.getInstance().receiveCoupon(id, "", token, true, o);
                else if (list.equals("collect")) RetrofitManager.getInstance().collectCoupon(id, token, true, o);
                else RetrofitManager.getInstance().readItem(id, token, true, o);
            }) != null);
        }
    }

    private static List<String> ids(List<CouponsBean> coupons) {
        List<String> ids = new ArrayList<>();
        for (CouponsBean c : coupons) ids.add(c.getItemId());
        return ids;
    }

    private static int count(RecyclerView list) {
        // -1 until the adapter exists, so count-based waits cannot match before the list is set
        // up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The 50 ms idle lets the scroll lay out the row, so its view holder can be found.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger held on the row past the long-press time, then lifted. */
    private static void longPress(RecyclerView list, int position) {
        View row = row(list, position);
        // The centre of the row in the list's coordinates, where the touch lands.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout plus the tap timeout, with 100 ms to spare, lets the
        // long-press fire before the finger lifts.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A discount shows no end date; one shown is another coupon's, left on a rebound row. */
    private static boolean discountWithEnd(List<String> texts) {
        // A discount is a text ending in "折"; a row that also shows a "有效期至" line kept another
        // coupon's end date.
        return texts.stream().anyMatch(s -> s.endsWith("折")) && texts.stream().anyMatch(s -> s.startsWith("有效期至"));
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.goods_title)).getText().toString();
    }

    /** Pulls up at the end of the list. */
    private static void loadMore(Activity activity, RecyclerView list) {
        // Scrolls to the last row so the upward drag loads the next page.
        row(list, count(list) - 1);
        TestApp.drag(activity.findViewById(R.id.refresh_layout), -400);
    }
}
