package com.renlevio.shengqian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.ui.activity.BrowseRecordsActivity;
import com.renlevio.shengqian.ui.activity.CouponGuideActivity;
import com.renlevio.shengqian.ui.activity.CouponReceiveActivity;
import com.renlevio.shengqian.ui.activity.FavoriteActivity;
import com.renlevio.shengqian.ui.activity.ItemDetailActivity;
import com.renlevio.shengqian.ui.activity.LoginActivity;
import com.renlevio.shengqian.ui.activity.MainActivity;
import com.renlevio.shengqian.ui.activity.ProtocolActivity;
import com.renlevio.shengqian.ui.activity.SettingActivity;
import com.renlevio.shengqian.ui.fragment.MainTabManager;
import com.renlevio.shengqian.util.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the Me tab, SMS login, settings, my coupons, favourites and footprints. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() {
        TestApp.server();
        MainTabManager.reset();
    }

    @Test
    public void explore() {
        MainActivity main = me();
        String phone = login();
        mainController.pause().resume();
        TestApp.waitFor(() -> TestApp.texts(meView(main)).contains("已为您节省0.00元"));
        System.out.println("ME: " + TestApp.texts(meView(main)));
        List<CommonCouponBean.DatabodyBean.CouponsBean> items = items(2);
        System.out.println("items " + items.size());
    }

    // ---- helpers ----

    /** MainActivity with the Me tab tapped (the first tap opens LoginActivity when logged out). */
    private MainActivity me() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        ViewGroup bottom = main.findViewById(R.id.llBottom);
        bottom.getChildAt(bottom.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private View meView(MainActivity main) {
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("4");
        return me.getView();
    }

    private static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Signs in as the app does, through LoginActivity with the code the server stand-in "sent". */
    private String login() {
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.verification_btn).performClick();
        TestApp.waitFor(() -> TestApp.server().smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_sms)).setText(TestApp.server().smsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        TestApp.waitFor(login::isFinishing);
        return phone;
    }

    /** Coupons of the catalogue (guess-you-like pages 1..pages), to seed a user's lists. */
    private List<CommonCouponBean.DatabodyBean.CouponsBean> items(int pages) {
        final List<CommonCouponBean.DatabodyBean.CouponsBean> out = new ArrayList<>();
        final int[] done = {0};
        for (int p = 1; p <= pages; p++) {
            RetrofitManager.getInstance().getGuessYouLike("0", p, new BaseObservable<CommonCouponBean>(null) {
                @Override
                public void onDataSuccess(CommonCouponBean data) {
                    out.addAll(data.getDatabody().getCoupons());
                    done[0]++;
                }

                @Override
                public void onDataError(String message) {
                    throw new AssertionError(message);
                }
            });
        }
        TestApp.waitFor(() -> done[0] == pages);
        return out;
    }

    /** Pulls the refresh layout by dy (down > 0 refreshes, up < 0 loads more at the end). */
    private static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
