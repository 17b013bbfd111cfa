/*
 * Drives RetrofitManager against the in-process BackendServer through the presenters, with one
 * recording view that implements every view interface they report to. Each test starts from
 * TestApp.setUp and a fresh LoginActivity. It then calls a presenter, and Views.next runs the main
 * looper until the next callback arrives and checks its name. Tests that need a user call signIn
 * first, which logs in with the SMS code the server recorded for a random phone, so each user's
 * lists start empty. A few tests call RetrofitManager directly with a BaseObservable to read the
 * raw message or data that a presenter does not pass on.
 */
package com.renlevio.shengqian;

import android.app.Activity;

import com.renlevio.shengqian.bean.BrowseRecordBean;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.bean.ItemDetailByIdBean;
import com.renlevio.shengqian.bean.ItemOneTestDetailByIdBean;
import com.renlevio.shengqian.bean.OneGoodsBean;
import com.renlevio.shengqian.bean.OneYuanPayBean;
import com.renlevio.shengqian.bean.RelatedItemListBean;
import com.renlevio.shengqian.bean.SegmentBean;
import com.renlevio.shengqian.bean.UserJoinRecordBean;
import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.e.BrowseRecordView;
import com.renlevio.shengqian.e.CommonCouponListView;
import com.renlevio.shengqian.e.CommonCouponPageView;
import com.renlevio.shengqian.e.CommonCouponRefreshView;
import com.renlevio.shengqian.e.ItemDetailView;
import com.renlevio.shengqian.e.OneYuanPayView;
import com.renlevio.shengqian.e.RelatedItemListView;
import com.renlevio.shengqian.e.UserJoinRecordView;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.presenter.BrowseRecordsPresenter;
import com.renlevio.shengqian.presenter.CategoryPresenter;
import com.renlevio.shengqian.presenter.CouponReceivePresenter;
import com.renlevio.shengqian.presenter.FavoriteCouponPresenter;
import com.renlevio.shengqian.presenter.ItemDetailPresenter;
import com.renlevio.shengqian.presenter.ItemDetailPresenter2;
import com.renlevio.shengqian.presenter.JoinRecordPresenter;
import com.renlevio.shengqian.presenter.LoginPresenter;
import com.renlevio.shengqian.presenter.RelatedItemSearchPresenter;
import com.renlevio.shengqian.ui.activity.LoginActivity;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** RetrofitManager and the backend stand-in, through the presenters as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /** Records what a presenter hands its view: the callback's name and its payload. */
    static class Views implements CommonCouponListView, RelatedItemListView, CommonCouponRefreshView, CommonCouponPageView,
            BrowseRecordView, ItemDetailView, OneYuanPayView, UserJoinRecordView {
        /**
         * Callback names in arrival order. Tests only compare against the size this list had
         * before a call, so older entries never need clearing.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Payload of the most recent callback only. It is not kept per event.
         */
        Object last;

        /**
         * Every view callback funnels through here, so one list shows the order in which the
         * presenters reported.
         */
        void got(String event, Object payload) {
            events.add(event);
            last = payload;
        }

        public void showCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons) { got("show", coupons); }
        public void appendCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons) { got("append", coupons); }
        /**
         * Both removeCoupon and removeRecord log the same name, so one "removed" wait serves
         * favorites, received coupons and browse records alike.
         */
        public void removeCoupon(int position) { got("removed", position); }
        /**
         * Only the coupon list is kept, so tests read the search result the same way as the other
         * lists.
         */
        public void showRelatedItems(RelatedItemListBean bean) { got("related", bean.getDatabody().getCoupons()); }
        public void showBrowseRecords(List<BrowseRecordBean.DatabodyBean.CouponsBean> records) { got("records", records); }
        public void removeRecord(int position) { got("removed", position); }
        public void showItemDetail(ItemDetailByIdBean bean) { got("detail", bean); }
        public void showCollected(Boolean collected) { got("collected", collected); }
        public void showError(String message) { got("error", message); }
        public void showOneTestDetail(ItemOneTestDetailByIdBean bean) { got("oneDetail", bean); }
        public void showPayResult(OneYuanPayBean bean) { got("pay", bean); }
        /**
         * Stores the record list rather than the whole bean, so tests can check its size directly.
         */
        public void showJoinRecords(UserJoinRecordBean bean) { got("joins", bean.getDatabody().getRecordList()); }
        /**
         * Has no payload, so next("empty") returns null.
         */
        public void showEmpty() { got("empty", null); }

        /** Waits for the next callback and returns its payload. */
        Object next(String event) {
            // The size is taken before waiting, so only a callback that arrives after the caller's
            // request can satisfy the wait.
            final int n = events.size();
            TestApp.waitFor(() -> events.size() > n);
            // The first new event must have the expected name; an unexpected error callback fails
            // here with both names shown.
            assertEquals(event, events.get(n));
            return last;
        }
    }

    /**
     * Not final: the one-yuan test replaces it after the first sign-in has finished this activity.
     */
    private Activity activity;
    private final Views views = new Views();

    @Before
    public void setUp() {
        // Resets the statics that earlier tests left behind and makes sure the server is running
        // before any presenter builds a request.
        TestApp.setUp();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DeviceUtils.setToken(activity, "");
        // The category lists depend on this preference; the category test later switches it to "1"
        // to get an empty result.
        PreferenceUtils.put(activity, "sex_key", "0");
    }

    /**
     * Uses reflection because each list type has its own coupon bean class with no shared
     * supertype. A bean without getItemId fails the test with an AssertionError.
     */
    private static List<String> ids(Object beans) {
        List<String> out = new ArrayList<>();
        try {
            for (Object b : (List<?>) beans) {
                out.add((String) b.getClass().getMethod("getItemId").invoke(b));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    /** Signs in as LoginActivity does: the code the SMS gateway stand-in "sent", then login. */
    private String signIn() {
        // 10000000 plus nextInt(89999999) always lies between 10000000 and 99999999, so the number
        // has 11 digits; nextInt returning 5 gives 13910000005.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        LoginPresenter login = new LoginPresenter(activity);
        login.sendVerifyCode(phone);
        // The code only exists once the server has handled sendVerifyCode, so login must wait for
        // it.
        TestApp.waitFor(() -> TestApp.server().smsCode(phone) != null);
        login.login(phone, TestApp.server().smsCode(phone));
        TestApp.waitFor(() -> DeviceUtils.isLoggedIn(activity));
        // LoginPresenter finishes its activity after a successful login; this is why a second
        // sign-in needs a new activity.
        assertTrue(activity.isFinishing());
        return phone;
    }

    @Test
    public void categoryListPagesByTwentySortedAndFiltered() {
        CategoryPresenter presenter = new CategoryPresenter(activity);
        presenter.attachView(views);
        List<String> all = new ArrayList<>();
        double lastPrice = 0;
        List<?> page;
        int pageNo = 0;
        // Requests pages 1, 2, 3 and so on with sort 3 until a page holds fewer than 20 items. A
        // total that is a multiple of 20 therefore ends on an empty page.
        do {
            presenter.loadCategoryCouponList("1", 3, ++pageNo);
            page = (List<?>) views.next("show");
            for (Object o : page) {
                CommonCouponBean.DatabodyBean.CouponsBean c = (CommonCouponBean.DatabodyBean.CouponsBean) o;
                assertTrue("category 1 only: " + c.getItemName(), c.getItemName().matches(".*(连衣裙|T恤|半身裙|针织衫|牛仔裤).*"));
                // lastPrice carries over between pages, so prices must keep rising across page
                // boundaries, not only within a page.
                assertTrue("sort 3 is price ascending", Double.parseDouble(c.getPrice()) >= lastPrice);
                lastPrice = Double.parseDouble(c.getPrice());
            }
            all.addAll(ids(page));
        } while (page.size() == 20);
        // pageNo above 2 means at least three requests were made, so the first two pages were both
        // full at 20 items each.
        assertTrue("more than one page", pageNo > 2);
        // A set the same size as the list means no item id came back on two pages.
        assertEquals("no item on two pages", all.size(), new HashSet<>(all).size());

        PreferenceUtils.put(activity, "sex_key", "1");
        presenter.loadCategoryCouponList("1", 3, 1);
        // The same category, sort and page with the other sex_key value must come back as an empty
        // list.
        assertTrue("women's category has nothing for sex 1", ((List<?>) views.next("show")).isEmpty());
    }

    @Test
    public void keywordSearchFindsOnlyWhatMatches() {
        RelatedItemSearchPresenter presenter = new RelatedItemSearchPresenter(activity);
        presenter.attachView(views);
        presenter.loadRelatedItems("0", "连衣裙", "0", 1);
        List<?> one = (List<?>) views.next("related");
        // Two space-separated words must give a strictly smaller, non-empty list whose names
        // contain both words.
        presenter.loadRelatedItems("0", "木槿记 连衣裙", "0", 1);
        List<?> two = (List<?>) views.next("related");
        assertFalse(two.isEmpty());
        assertTrue("two words narrow the result", two.size() < one.size());
        for (Object o : two) {
            String name = ((RelatedItemListBean.DatabodyBean.CouponsBean) o).getItemName();
            assertTrue(name, name.contains("木槿记") && name.contains("连衣裙"));
        }
        // A word that no item name contains yields an empty list rather than an error.
        presenter.loadRelatedItems("0", "潜水艇", "0", 1);
        assertTrue(((List<?>) views.next("related")).isEmpty());
    }

    @Test
    public void loginWithWrongCodeGetsTheServersMessageAndStaysSignedOut() {
        // Uses the 138 prefix, so this phone never matches signIn's 139 numbers.
        String phone = "138" + (10000000 + new Random().nextInt(89999999));
        LoginPresenter login = new LoginPresenter(activity);
        login.sendVerifyCode(phone);
        TestApp.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Chooses a code that always differs from the one the server holds: "1111" if the real
        // code is "0000", otherwise "0000".
        String wrong = TestApp.server().smsCode(phone).equals("0000") ? "1111" : "0000";
        login.login(phone, wrong);
        // The presenter reports the failure only as a toast, so the test waits for that exact
        // toast text.
        TestApp.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DeviceUtils.isLoggedIn(activity));
        // On failure the LoginActivity must stay open, unlike the finish that signIn asserts on
        // success.
        assertFalse(activity.isFinishing());

        final String[] message = new String[1];
        // Repeats the same login straight through RetrofitManager, because only onDataError
        // exposes the server's own message, which the presenter's toast does not show.
        RetrofitManager.getInstance().login("0", phone, wrong, new BaseObservable<com.renlevio.shengqian.bean.UserBean>(activity) {
            public void onDataSuccess(com.renlevio.shengqian.bean.UserBean data) { message[0] = "signed in"; }
            public void onDataError(String m) { message[0] = m; }
        });
        TestApp.waitFor(() -> message[0] != null);
        assertEquals("验证码错误", message[0]);
    }

    @Test
    public void invalidTokenGets403AndClearsTheSavedToken() {
        DeviceUtils.setToken(activity, "no-such-token");
        FavoriteCouponPresenter presenter = new FavoriteCouponPresenter(activity);
        presenter.attachView(views);
        presenter.loadFavoriteCoupons(1);
        // The presenter's 403 handling clears the saved token, so isLoggedIn turning false is the
        // signal to stop waiting.
        TestApp.waitFor(() -> !DeviceUtils.isLoggedIn(activity));
        // Checked right after the token clears: an invalid token on the favorites list produces no
        // view callback at all.
        assertTrue("the view is not told", views.events.isEmpty());
    }

    /** A discount-free coupon item that is still valid, from the page the item screen is opened from. */
    private CommonCouponBean.DatabodyBean.CouponsBean couponItem() {
        CategoryPresenter presenter = new CategoryPresenter(activity);
        presenter.attachView(views);
        // Loads category "2" with sort 0, page 1, while signed out. Only the first page is
        // searched, so a page without couponType "1" ends the test here.
        presenter.loadCategoryCouponList("2", 0, 1);
        for (Object o : (List<?>) views.next("show")) {
            CommonCouponBean.DatabodyBean.CouponsBean c = (CommonCouponBean.DatabodyBean.CouponsBean) o;
            if ("1".equals(c.getCouponType())) {
                return c;
            }
        }
        throw new AssertionError("no coupon item");
    }

    @Test
    public void collectReceiveAndReadChangeTheUsersLists() {
        CommonCouponBean.DatabodyBean.CouponsBean item = couponItem();
        String id = item.getItemId();
        signIn();
        ItemDetailPresenter detail = new ItemDetailPresenter(activity);
        detail.attachView(views);
        // Receiving and reading are expected to send no view callback. If either reported first,
        // next("collected") would fail on the name.
        detail.receiveCoupon(id, item.getCouponId());
        detail.readItem(id);
        detail.favoriteCoupon(id, true);
        assertEquals(true, views.next("collected"));
        detail.loadItemDetail(id);
        // Fetching the detail again shows that the favorite was stored on the server, not just
        // echoed back to the view.
        assertTrue(((ItemDetailByIdBean) views.next("detail")).getDatabody().getCoupon().isCollected());

        FavoriteCouponPresenter favorites = new FavoriteCouponPresenter(activity);
        favorites.attachView(views);
        favorites.loadFavoriteCoupons(1);
        // The first page of favorites arrives through appendCouponList. The user is new, so it
        // must hold exactly this one item.
        assertEquals(java.util.Collections.singletonList(id), ids(views.next("append")));
        favorites.deleteFavoriteCoupon(id, 0);
        views.next("removed");
        favorites.loadFavoriteCoupons(1);
        assertTrue(((List<?>) views.next("append")).isEmpty());

        CouponReceivePresenter received = new CouponReceivePresenter(activity);
        received.attachView(views);
        received.loadReceivedCoupons(1);
        assertEquals(java.util.Collections.singletonList(id), ids(views.next("append")));
        // Deleting a received coupon needs both the item id and its coupon id, plus the list
        // position that the view reports back.
        received.deleteReceivedCoupon(id, item.getCouponId(), 0);
        views.next("removed");
        received.loadReceivedCoupons(1);
        assertTrue(((List<?>) views.next("append")).isEmpty());

        BrowseRecordsPresenter reads = new BrowseRecordsPresenter(activity);
        reads.attachView(views);
        reads.loadReadCoupons(1);
        // Browse records are logged by readItem above and come through showBrowseRecords, so the
        // wait is for "records".
        assertEquals(java.util.Collections.singletonList(id), ids(views.next("records")));
        reads.deleteRecord(id, 0);
        views.next("removed");
        reads.loadReadCoupons(1);
        assertTrue(((List<?>) views.next("records")).isEmpty());
    }

    /** A shop of the running 1-yuan round with room for two more, as the 1-yuan tab lists it. */
    private String runningShop() {
        // One slot is reused for both replies. It is set back to null in between, so the second
        // wait cannot see the first reply.
        final Object[] got = new Object[1];
        RetrofitManager.getInstance().querySegmentList(new BaseObservable<SegmentBean>(activity) {
            public void onDataSuccess(SegmentBean data) { got[0] = data; }
            // Errors are ignored, so a failed call ends in waitFor's timeout.
            public void onDataError(String m) { }
        });
        TestApp.waitFor(() -> got[0] != null);
        long segment = ((SegmentBean) got[0]).getDatabody().getSegments().get(0).getSegmentId();
        got[0] = null;
        RetrofitManager.getInstance().getShopDailyOneList(segment, new BaseObservable<OneGoodsBean>(activity) {
            public void onDataSuccess(OneGoodsBean data) { got[0] = data; }
            public void onDataError(String m) { }
        });
        TestApp.waitFor(() -> got[0] != null);
        for (OneGoodsBean.DatabodyBean.ListBean shop : ((OneGoodsBean) got[0]).getDatabody().getList()) {
            // The order below buys two shares, so the shop needs two places left: with a total
            // count of 10, 8 joined passes (8 + 2 = 10) but 9 does not.
            if (shop.getJoinUserCount() + 2 <= shop.getTotalCount()) {
                return String.valueOf(shop.getId());
            }
        }
        throw new AssertionError("no shop with room");
    }

    @Test
    public void oneYuanOrdersAndJoinRecordsAreEachUsersOwn() {
        String shop = runningShop();
        signIn();
        ItemDetailPresenter2 pay = new ItemDetailPresenter2(activity);
        pay.attachView(views);
        // The "2" passed here shows up as the join count of 2 checked below.
        pay.createOrder(shop, "2", "1");
        OneYuanPayBean payBean = (OneYuanPayBean) views.next("pay");
        assertNotNull("created and paid with the saved token", payBean);
        assertNotNull(payBean.getDatabody().getPrepayId());
        // The join records are read only after the server's confirmPayments has run for the order.
        TestApp.server().confirmPayments();

        JoinRecordPresenter records = new JoinRecordPresenter(activity);
        records.attachView(views);
        records.loadUserJoinRecord(1);
        List<?> mine = (List<?>) views.next("joins");
        assertEquals(1, mine.size());
        assertEquals(2, ((UserJoinRecordBean.DatabodyBean.RecordListBean) mine.get(0)).getJoinCount());

        // signIn left the previous activity finishing, so a second user needs a new LoginActivity
        // to sign in through.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DeviceUtils.setToken(activity, "");
        signIn();
        records = new JoinRecordPresenter(activity);
        records.attachView(views);
        records.loadUserJoinRecord(1);
        assertTrue("another user sees none of them", ((List<?>) views.next("joins")).isEmpty());

        // An invalid token on join records is reported to the view as showEmpty and also signs the
        // user out, unlike the silent favorites case.
        DeviceUtils.setToken(activity, "no-such-token");
        records.loadUserJoinRecord(1);
        views.next("empty");
        assertFalse(DeviceUtils.isLoggedIn(activity));
    }
}
