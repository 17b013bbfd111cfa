/*
 * Drives the app under Robolectric from the splash screen into MainActivity and checks the five
 * bottom tabs, how the stored one-yuan switch picks the third tab, the update dialog in its three
 * server states, the saved-money line on the Me tab and the double-back exit. Each test starts
 * from TestApp.setUp(), and most reach MainActivity through launch(), which clears MainTabManager
 * and the stored switch, waits for the splash's reply and follows the activity it started. Tests
 * that change the server's display or update state rely on tearDown to put both back, so the next
 * test sees the Brand tab and no update.
 */
package com.renlevio.shengqian;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlevio.shengqian.presenter.LoginPresenter;
import com.renlevio.shengqian.ui.activity.LoginActivity;
import com.renlevio.shengqian.ui.activity.MainActivity;
import com.renlevio.shengqian.ui.activity.SplashActivity;
import com.renlevio.shengqian.ui.fragment.BrandFragment;
import com.renlevio.shengqian.ui.fragment.HomeFragment;
import com.renlevio.shengqian.ui.fragment.JKJFragment;
import com.renlevio.shengqian.ui.fragment.MainTabManager;
import com.renlevio.shengqian.ui.fragment.MeFragment;
import com.renlevio.shengqian.ui.fragment.OneYuanFragment;
import com.renlevio.shengqian.ui.fragment.SearchFragment;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the main screen's tabs, the update prompt, the saved money and the double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Eleven digits; the Me tab is expected to show the first three and last four around a mask,
     * so this number reads "138****0606".
     */
    private static final String PHONE = "13800000606";

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @After
    public void tearDown() {
        // Puts back the display and update states some tests change; without this a later launch
        // would get the one-yuan tab or an update dialog.
        TestApp.server().setDisplay(1);
        TestApp.server().setUpdateState("1");
    }

    /** Launches the splash, waits for the switch it stores, lets its 2 s timer run and opens the MainActivity it started. */
    private static MainActivity launch() {
        // One test launches twice with different switches, so the tab state left by the previous
        // launch is reset first.
        MainTabManager.reset();
        // Forgets the switch an earlier launch stored, so that the wait below is for this launch's reply.
        RuntimeEnvironment.getApplication().getSharedPreferences("shengqian_prefs", 0).edit().remove("one_yuan_switch").commit();
        // setup() runs the splash to resumed, which sends the display request whose answer the
        // next line waits for.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.waitFor(() -> (Integer) PreferenceUtils.get(splash, "one_yuan_switch", 0) != 0);
        // 2100 ms passes the splash's 2 s timer, so by now it has started MainActivity and follow
        // can read that Intent.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        return TestApp.follow(splash, MainActivity.class);
    }

    private static ViewGroup bottom(MainActivity main) {
        // Its children are the tab entries in order 0 to 4; each entry holds an icon at child 0
        // and a label at child 1, as the tab test checks.
        return (ViewGroup) main.findViewById(R.id.llBottom);
    }

    private static void tap(MainActivity main, int tab) {
        bottom(main).getChildAt(tab).performClick();
        // Idling runs the click's posted work, such as the fragment switch, before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private static TextView meText(MainActivity main, int id) {
        // Fragments are tagged by their tab index, so "4" is the Me tab's fragment.
        return (TextView) main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(id);
    }

    @Test
    public void splashStoresTheSwitchThenOpensMain() {
        // Switch value 2 selects the one-yuan tab, as the last assertion shows.
        TestApp.server().setDisplay(2);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View tip = splash.findViewById(R.id.tip_layout);
        assertEquals(View.INVISIBLE, tip.getVisibility());
        // At 1900 ms the tip is shown but the 2 s timer has not yet fired, so no activity has
        // started.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("241234112", ((TextView) splash.findViewById(R.id.money_view)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The timer must not fire before the switch is stored; 1900 + 200 = 2100 ms passes it, and
        // only then is the splash finishing.
        TestApp.waitFor(() -> (Integer) PreferenceUtils.get(splash, "one_yuan_switch", 0) == 2);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        MainActivity main = TestApp.follow(splash, MainActivity.class);
        assertEquals("一元购", TestApp.texts(bottom(main)).get(2));
    }

    @Test
    public void oneYuanSwitchPicksTheThirdTab() {
        // missing key: the display call fails, nothing is stored, the Brand tab stays
        String url = System.getProperty("api.base.url");
        // Points the API at an address the splash's display call cannot reach, as the case comment
        // says; the property is restored right after setup so only this splash's calls fail.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        ActivityController<SplashActivity> offline = Robolectric.buildActivity(SplashActivity.class).setup();
        System.setProperty("api.base.url", url);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        // The default -1 comes back only when the key is absent, proving nothing was stored.
        assertEquals(-1, PreferenceUtils.get(offline.get(), "one_yuan_switch", -1));
        // Cleared here because this launch bypasses launch(), which normally does it.
        MainTabManager.reset();
        checkMode(TestApp.follow(offline.get(), MainActivity.class), "品牌", BrandFragment.class);
        TestApp.server().setDisplay(1);
        checkMode(launch(), "品牌", BrandFragment.class);
        TestApp.server().setDisplay(2);
        checkMode(launch(), "一元购", OneYuanFragment.class);
    }

    private static void checkMode(MainActivity main, String third, Class<?> fragment) {
        List<String> labels = TestApp.texts(bottom(main));
        // Five tabs in every mode; only the third label and fragment change.
        assertEquals(5, labels.size());
        assertEquals(third, labels.get(2));
        // The static flag must be true exactly when the third fragment is OneYuanFragment.
        assertEquals(OneYuanFragment.class == fragment, MainActivity.oneYuanTabShown);
        assertTrue(fragment.isInstance(main.getSupportFragmentManager().findFragmentByTag("2")));
    }

    @Test
    public void eachTabShowsItsFragmentAndIsSelected() {
        MainActivity main = launch();
        Class<?>[] fragments = {HomeFragment.class, JKJFragment.class, BrandFragment.class, SearchFragment.class, MeFragment.class};
        assertEquals(Arrays.asList("首页", "9块9", "品牌", "搜索", "我的"), TestApp.texts(bottom(main)));
        // Pass -1 checks the screen before any tap; Math.max maps it to tab 0, the tab shown at
        // start.
        for (int tab = -1; tab < 5; tab++) {
            if (tab >= 0) {
                tap(main, tab);
            }
            int shown = Math.max(tab, 0);
            for (int i = 0; i < 5; i++) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag("" + i);
                assertTrue(fragments[i].isInstance(f));
                // Exactly one fragment is visible, and both the icon and the label of its entry
                // are selected, e.g. after tapping tab 3 only entry 3 is selected.
                assertEquals(i == shown, f.isVisible());
                ViewGroup entry = (ViewGroup) bottom(main).getChildAt(i);
                assertEquals(i == shown, entry.getChildAt(0).isSelected());
                assertEquals(i == shown, entry.getChildAt(1).isSelected());
            }
        }
        // Logged out, yet tapping Me inside this loop starts nothing, since every tab's Intent
        // would have to be consumed here.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void firstTapOnMeWhileLoggedOutOpensLogin() {
        MainActivity main = launch();
        // When logged out, the first tap on Me starts LoginActivity; follow consumes that Intent.
        tap(main, 4);
        TestApp.follow(main, LoginActivity.class);
        assertTrue(meText(main, R.id.login_tip_view).isShown());
        tap(main, 0);
        tap(main, 4);
        // Leaving and returning to Me starts nothing more, so only the first tap opens login.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void updatePromptOptionalForcedAndNone() {
        final MainActivity none = launch();
        // Waiting for the version text ensures the update check has answered before asserting no
        // dialog; asserting at once could pass before the reply.
        TestApp.waitFor(() -> "V1.0.0".equals(meText(none, R.id.version_view).getText().toString()));
        assertNull(ShadowDialog.getLatestDialog());

        // State "0" is the optional update, which offers "以后再说".
        TestApp.server().setUpdateState("0");
        final MainActivity main = launch();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(optional.isShowing());
        List<String> texts = TestApp.texts(optional.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("发现新版本 1.0.0", "修复已知问题，优化使用体验")));
        assertEquals("V1.0.0", meText(main, R.id.version_view).getText().toString());
        // Declining dismisses the optional dialog.
        TestApp.findText(optional.getWindow().getDecorView(), "以后再说").performClick();
        assertFalse(optional.isShowing());

        TestApp.server().setUpdateState("2");
        MainActivity forcedMain = launch();
        // The optional dialog is still the latest until the new launch's check answers, so the
        // wait is for a different dialog.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != optional);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertNull(TestApp.findText(forced.getWindow().getDecorView(), "以后再说"));
        // The forced dialog has no decline button and stays up after a back press.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        TestApp.findText(forced.getWindow().getDecorView(), "立即更新").performClick();
        // "立即更新" starts an ACTION_VIEW Intent for the download address.
        Intent download = shadowOf(forcedMain).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.shop.example/shengqian.apk", download.getDataString());
    }

    @Test
    public void savedMoneyIsAskedOnResumeAndOnMeTap() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Signs in through the presenter directly, with the code the server recorded for this
        // phone.
        LoginPresenter presenter = new LoginPresenter(login);
        presenter.sendVerifyCode(PHONE);
        TestApp.waitFor(() -> TestApp.server().smsCode(PHONE) != null);
        presenter.login(PHONE, TestApp.server().smsCode(PHONE));
        TestApp.waitFor(login::isFinishing);
        // A local total of "9" is planted so that seeing "0.00" later proves the value came from
        // the server.
        DeviceUtils.setTotalMoney(login, "9");

        final MainActivity main = launch();
        final TextView saved = meText(main, R.id.save_money_view);
        // The resume of MainActivity asks for the total and overwrites the planted 9.
        TestApp.waitFor(() -> "已为您节省0.00元".equals(saved.getText().toString()));
        // Planted again so the wait below can only pass through the request made by tapping Me.
        DeviceUtils.setTotalMoney(main, "9");
        tap(main, 4);
        // Signed in, so tapping Me starts no LoginActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        TestApp.waitFor(() -> "0.00".equals(DeviceUtils.getTotalMoney(main)));
        assertTrue(saved.isShown());
        assertEquals("138****0606", meText(main, R.id.phonenum_view).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = launch();
        main.onBackPressed();
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The Robolectric looper clock does not move System.currentTimeMillis, so a real sleep
        // past the 2 s window is needed.
        Thread.sleep(2050); // the window is measured on System.currentTimeMillis
        main.onBackPressed();
        // The second press came after the window, so it counts as a first press again and shows a
        // second toast.
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        main.onBackPressed();
        // The third press is within 2 s of the second, so the activity finishes.
        assertTrue(main.isFinishing());
    }
}
