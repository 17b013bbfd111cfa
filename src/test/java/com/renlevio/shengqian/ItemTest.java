/*
 * Robolectric tests that walk from the main screen's hot coupon list into an item page and on to
 * the seller's shop, checking prices, favourites, sharing, coupon and trade links, tab jumps,
 * paging and error retries against the app's API. Each test builds its pages through openItem and
 * main(), then drives views through tap, clickInHeader, pull and click, which force a layout or
 * drain the main looper so later reads see a settled screen. Network results are awaited by
 * polling with TestApp.waitFor, and fetch asks the API directly to confirm what the server stored.
 * tearDown destroys the MainActivity kept by main() and signs Taobao out, so every test starts
 * signed out.
 */
package com.renlevio.shengqian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.bean.BrowseRecordBean;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.ui.activity.BusinessActivity;
import com.renlevio.shengqian.ui.activity.ItemDetailActivity;
import com.renlevio.shengqian.ui.activity.LoginActivity;
import com.renlevio.shengqian.ui.activity.MainActivity;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter2;
import com.renlevio.shengqian.ui.adapter.HotCouponListAdapter;
import com.renlevio.shengqian.ui.adapter.RelatedItemAdapter;
import com.renlevio.shengqian.util.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The item page and the seller's shop, reached from the Choice page's hot coupons. */
@RunWith(RobolectricTestRunner.class)
public class ItemTest {

    /**
     * Only the latest MainActivity built by main() is kept here, so tearDown can take it through
     * pause, stop and destroy.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        TestApp.setUp();
    }

    @After
    public void tearDown() {
        if (mainController != null) {
            mainController.pause().stop().destroy(); // MainActivity frees its tab manager for the next one
        }
        // Turns the Taobao login acceptance set by claimCouponAndBuyWithTaobaoLogin back off, then
        // logs out, so the next test begins with Taobao signed out.
        AlibcLogin.getInstance().acceptLoginForTest(false);
        AlibcLogin.getInstance().logout(null);
    }

    @Test
    public void viewItemFromChoice() {
        // Picks the first hot row whose text ends with this price label, so the item has a coupon
        // to show.
        ItemDetailActivity item = openItem("券后价");
        List<String> texts = texts(item);
        String price = ((android.widget.TextView) item.findViewById(R.id.tv_use_coupon_price)).getText().toString();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("收藏", "不领券", "领券购买", "券后价", "立即领券", "进店逛逛 >")));
        // The currency sign and the price are separate text views, so both are looked up as whole
        // texts next to the validity line.
        assertTrue(texts.contains("¥") && texts.contains(price) && texts.stream().anyMatch(t -> t.startsWith("使用期限:")));
        double origin = Double.parseDouble(((android.widget.TextView) item.findViewById(R.id.tv_not_coupon_price)).getText().toString());
        String amount = texts.stream().filter(t -> t.endsWith("元优惠券")).findFirst().get();
        // The coupon amount must be the original price minus the price after the coupon. For
        // example, an original 59.9 and a price of 39.9 give 20.0, which matches a "20元优惠券" label.
        // The 0.011 tolerance absorbs double rounding at cent precision.
        assertEquals(origin - Double.parseDouble(price), Double.parseDouble(amount.replace("元优惠券", "")), 0.011);
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("月销 ")) && texts.stream().anyMatch(t -> t.matches("(淘宝|天猫)价 ¥[0-9.]+")));
        assertTrue(texts.contains("淘宝") || texts.contains("天猫"));
        assertTrue(item.findViewById(R.id.relative_layout_state).isShown());
        // the item's images page in the banner; the related grid follows the item and the middle header
        ViewGroup banner = (ViewGroup) item.findViewById(R.id.banner_goods_item);
        // The banner's first child is taken as its ViewPager, and having more than one page shows
        // that several item images were loaded.
        assertTrue(((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount() > 1);
        assertTrue(grid(item).getAdapter().getItemCount() > 2);
        // the header row (inflated without a parent) spans the list
        assertEquals(grid(item).getWidth(), grid(item).findViewHolderForAdapterPosition(0).itemView.getWidth());
    }

    @Test
    public void favouriteAsksLoginThenTogglesAndRecordsFootprint() {
        ItemDetailActivity item = openItem("券后价");
        String itemId = item.getIntent().getStringExtra("itemId");
        // While signed out, this first tap starts LoginActivity instead of favouriting. follow
        // fetches that activity and signIn completes it.
        tap(item.findViewById(R.id.favorite_view));
        TestApp.signIn(TestApp.follow(item, LoginActivity.class));
        // The token is read only after signing in, because the direct API checks below need the
        // signed-in user's token.
        String token = DeviceUtils.getToken(item);
        tap(item.findViewById(R.id.favorite_view));
        TestApp.waitFor(() -> texts(item).contains("已收藏"));
        // a new page of the same item, now signed in: favourite from the server, view recorded as a footprint
        ItemDetailActivity again = Robolectric.buildActivity(ItemDetailActivity.class, item.getIntent()).setup().get();
        TestApp.waitFor(() -> texts(again).contains("已收藏"));
        tap(again.findViewById(R.id.favorite_view));
        TestApp.waitFor(() -> texts(again).contains("收藏") && !texts(again).contains("已收藏"));
        // The footprint is written asynchronously, so the read-history page is fetched repeatedly
        // until the item appears. The cast gives the lambda its type argument, because waitFor's
        // condition cannot infer T by itself.
        TestApp.waitFor(() -> (fetch((Call<BrowseRecordBean>) o -> RetrofitManager.getInstance()
                .getUserReadCouponList(1, token, o)).getDatabody().getCoupons().stream().anyMatch(c -> itemId.equals(c.getItemId()))));
        // Assigning to a typed variable lets T be inferred here without a cast. After the toggle
        // back off, the item must no longer be on the collect list.
        CommonCouponBean collected = fetch(o -> RetrofitManager.getInstance().getUserCollectCouponList(1, token, o));
        assertFalse(collected.getDatabody().getCoupons().stream().anyMatch(c -> itemId.equals(c.getItemId())));
    }

    @Test
    public void shareToEachPlatform() {
        ItemDetailActivity item = openItem(null);
        int[] platforms = {R.id.ll_qq_share, R.id.ll_wx_share, R.id.ll_wx_group, R.id.ll_qq_zone, R.id.ll_wb_share};
        String[] media = {"QQ", "微信", "朋友圈", "QQ空间", "微博"};
        for (int i = 0; i < platforms.length; i++) {
            // Alternates the two ways into the share sheet: even steps use the share button and
            // odd steps use the menu icon, so each entry point is tried more than once.
            tap(item.findViewById(i % 2 == 0 ? R.id.iv_share_button : R.id.iv_share_menu));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.getWindow().findViewById(platforms[i]).performClick();
            TestApp.waitFor(() -> !sheet.isShowing());
            // No share client is installed under Robolectric, so each platform is expected to end
            // in its "not installed" failure toast, naming the matching media label.
            assertEquals("失败" + media[i] + "：未安装客户端", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void claimCouponAndBuyWithTaobaoLogin() {
        // Signs in to the app first, so claiming the coupon can be checked against this user's
        // received list.
        TestApp.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        ItemDetailActivity item = openItem("券后价");
        String itemId = item.getIntent().getStringExtra("itemId");
        // Makes the Taobao login succeed when asked, so the claim path can go through login before
        // the trade page.
        AlibcLogin.getInstance().acceptLoginForTest(true);
        clickInHeader(item, R.id.ll_coupon_item);
        String couponUrl = nextUrl(item);
        // The claim opens a VIEW intent whose URL carries a coupon id built from "cp" plus the
        // item id.
        assertTrue(couponUrl, couponUrl.contains("couponId=cp" + itemId));
        // Taobao was not signed in: the trade page opened and LoginHelper signed in
        assertTrue(AlibcLogin.getInstance().isLogin());
        TestApp.waitFor(() -> fetch((Call<CommonCouponBean>) o -> RetrofitManager.getInstance().getUserReceivedCouponList(1,
                DeviceUtils.getToken(item), o)).getDatabody().getCoupons().stream().anyMatch(c -> itemId.equals(c.getItemId())));
        tap(item.findViewById(R.id.linearLayout_coupon_trade));
        // The coupon buy button must reopen exactly the claim URL, while the no-coupon button
        // opens the plain item page.
        assertEquals(couponUrl, nextUrl(item));
        tap(item.findViewById(R.id.linearLayout_no_coupon_trade));
        assertTrue(nextUrl(item).endsWith("item.htm?id=" + itemId));
    }

    @Test
    public void discountItemBuysAtItemUrlWhileTaobaoLoginRefused() {
        // Picks an item labelled with a discount instead of a coupon, so the coupon texts must be
        // absent.
        ItemDetailActivity item = openItem("折后价");
        String itemId = item.getIntent().getStringExtra("itemId");
        List<String> texts = texts(item);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("无折扣", "折扣价购买", "折后价")));
        assertFalse(texts.contains("立即领券"));
        tap(item.findViewById(R.id.linearLayout_coupon_trade));
        assertTrue(nextUrl(item).endsWith("item.htm?id=" + itemId));
        // tearDown left login acceptance off, so buying here must not sign Taobao in.
        assertFalse(AlibcLogin.getInstance().isLogin());
    }

    @Test
    public void shopRowOpensSellerItemsWithLoadMoreRefreshAndItem() throws Exception {
        ItemDetailActivity item = openItem(FLAGSHIP);
        String shop = ((android.widget.TextView) item.findViewById(R.id.tv_shop_item_name)).getText().toString();
        clickInHeader(item, R.id.constraintLayout_to_shop);
        BusinessActivity business = TestApp.follow(item, BusinessActivity.class);
        Intent intent = business.getIntent();
        // The shop page is opened with the seller id, the shop image and the shop name read from
        // the item header.
        assertTrue(intent.getStringExtra("sellid").length() > 0 && intent.getStringExtra("shopImage").length() > 0);
        assertEquals(shop, intent.getStringExtra("shopName"));
        RecyclerView list = grid(business);
        TestApp.waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 21);
        assertTrue(texts(business).contains(shop));
        TestApp.pullToAnEmptyPage(list, () -> pull(business, -400)); // an empty next page keeps the list
        assertTrue(list.isShown() && list.getAdapter().getItemCount() == 21);
        pull(business, -400);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 21);
        int all = list.getAdapter().getItemCount();
        pull(business, -400); // the short second page ended load-more: no third page is asked for
        // Waits and then drains the main looper, so a third page, if one were wrongly requested,
        // would arrive before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isShown() && list.getAdapter().getItemCount() == all);
        // Pulling down refreshes the list back to the first page only.
        pull(business, 400);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 21);
        pull(business, -400); // the full first page turned load-more on again
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == all);
        assertTrue(click(list, RelatedItemAdapter.RelatedItemViewHolder.class, null));
        ItemDetailActivity next = TestApp.follow(business, ItemDetailActivity.class);
        assertTrue(next.getIntent().getStringExtra("itemId").length() > 0);
    }

    @Test
    public void tabsJumpAndRelatedItemOpens() {
        ItemDetailActivity item = openItem(null);
        RecyclerView list = grid(item);
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        // Scrolling past the header makes the title bar with the two tabs fade in.
        list.scrollBy(0, 300); // the title bar with the two tabs fades in
        assertTrue(item.findViewById(R.id.ll_scroll_title).isShown());
        tap(item.findViewById(R.id.rbn_colletion));
        // The tab jump only scrolls the list, so a relayout is needed before the first visible
        // position can be read.
        relayout(list);
        assertEquals(2, lm.findFirstVisibleItemPosition());
        assertEquals(1f, item.findViewById(R.id.ll_scroll_title).getAlpha(), 0f);
        tap(item.findViewById(R.id.rbn_baby));
        relayout(list);
        assertEquals(0, lm.findFirstVisibleItemPosition());
        assertTrue(item.findViewById(R.id.relative_layout_state).isShown());
        assertTrue(click(list, CommonCouponAdapter2.CommonCouponHolder.class, null));
        ItemDetailActivity related = TestApp.follow(item, ItemDetailActivity.class);
        assertNotEquals(item.getIntent().getStringExtra("itemId"), related.getIntent().getStringExtra("itemId"));
        TestApp.waitFor(() -> related.findViewById(R.id.ll_bottom).isShown());
    }

    @Test
    public void serverErrorShowsErrorStateAndRetryReloads() throws Exception {
        MainActivity main = main();
        // Only the row is clicked here and the activity is not followed. The started intent is
        // kept so the page can be built while the failing server is in place.
        TestApp.waitFor(() -> click(main.getWindow().getDecorView(), HotCouponListAdapter.HotCouponListViewHolder.class, null));
        Intent open = shadowOf(main).getNextStartedActivity();
        // Saves the base URL property so it can be put back before the retry, letting the retry
        // reach the normal server.
        String url = System.getProperty("api.base.url");
        try (TestApp.FakeServer failing = new TestApp.FakeServer(TestApp.FakeServer.ERROR)) {
            ItemDetailActivity item = Robolectric.buildActivity(ItemDetailActivity.class, open).setup().get();
            TestApp.waitFor(() -> texts(item).contains("加载失败"));
            assertFalse(item.findViewById(R.id.ll_bottom).isShown());
            System.setProperty("api.base.url", url);
            clickRetry(item);
            TestApp.waitFor(() -> item.findViewById(R.id.ll_bottom).isShown() && grid(item).isShown());
            relayout(grid(item));
            assertTrue(item.findViewById(R.id.relative_layout_state).isShown());
        }
        // an unknown item is a server error too; retry asks again
        ItemDetailActivity unknown = Robolectric.buildActivity(ItemDetailActivity.class,
                new Intent().putExtra("itemId", "0")).setup().get();
        TestApp.waitFor(() -> texts(unknown).contains("加载失败"));
        clickRetry(unknown);
        TestApp.waitFor(() -> texts(unknown).contains("加载失败"));
    }

    @Test
    public void sellerLoadMoreErrorThenRetryShowsFirstPageOnce() throws Exception {
        ItemDetailActivity item = openItem(FLAGSHIP);
        clickInHeader(item, R.id.constraintLayout_to_shop);
        BusinessActivity business = TestApp.follow(item, BusinessActivity.class);
        RecyclerView list = grid(business);
        TestApp.waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 21);
        // Only the load-more request runs under the failing server. Closing it before the retry
        // lets the retry succeed.
        try (TestApp.FakeServer failing = new TestApp.FakeServer(TestApp.FakeServer.ERROR)) {
            pull(business, -400);
            TestApp.waitFor(() -> texts(business).contains("加载失败"));
        }
        clickRetry(business);
        TestApp.waitFor(() -> list.isShown());
        // After the retry the first page is shown once, with the same count as before the failed
        // load-more, not appended a second time.
        assertEquals(21, list.getAdapter().getItemCount());
        pull(business, -400); // the list can be pulled again
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 21);
    }

    private MainActivity main() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        return mainController.get();
    }

    /** Ends the row text of an item sold by a brand's flagship shop: each has more than one page of items. */
    private static final String FLAGSHIP = "官方旗舰店";

    /** Opens the first hot row with a text ending in textEnd (a price label, or FLAGSHIP), or the first row for null. */
    private ItemDetailActivity openItem(String textEnd) {
        MainActivity main = main();
        TestApp.waitFor(() -> click(main.getWindow().getDecorView(), HotCouponListAdapter.HotCouponListViewHolder.class, textEnd));
        ItemDetailActivity item = TestApp.follow(main, ItemDetailActivity.class);
        // The item is treated as loaded once the bottom bar is shown and the grid holds more than
        // two rows. Each text check later depends on this wait.
        TestApp.waitFor(() -> item.findViewById(R.id.ll_bottom).isShown() && grid(item).getAdapter().getItemCount() > 2);
        return item;
    }

    private static List<String> texts(Activity activity) {
        return TestApp.texts(activity.getWindow().getDecorView());
    }

    private static RecyclerView grid(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_public_recyclerview);
    }

    /** Clicks the first row of the holder class (with a text ending in textEnd, if given) in any list under the view. */
    private static boolean click(View view, Class<?> holder, String textEnd) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView rv = (RecyclerView) view;
            for (int p = 0; rv.getAdapter() != null && p < rv.getAdapter().getItemCount(); p++) {
                // Scrolls to each position and forces a layout so its holder is bound before being
                // looked up. Otherwise rows off screen would be returned as null and skipped.
                rv.scrollToPosition(p);
                relayout(rv);
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
                if (holder.isInstance(h) && (textEnd == null || TestApp.texts(h.itemView).stream().anyMatch(t -> t.endsWith(textEnd)))) {
                    h.itemView.performClick();
                    return true;
                }
            }
        }
        // Also descends into RecyclerView children, so lists nested inside rows are searched too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), holder, textEnd)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A single API call that reports to the given observer. It lets fetch call any RetrofitManager
     * list method the same way.
     */
    private interface Call<T> {
        void run(BaseObservable<T> observer);
    }

    /**
     * Turns an asynchronous API call into a return value. The one-element array is written from
     * the callback, because the anonymous class can only capture effectively final locals. An
     * error message is stored as an AssertionError and thrown once the wait ends, so a failed call
     * fails the test.
     */
    private static <T> T fetch(Call<T> call) {
        Object[] got = new Object[1];
        call.run(new BaseObservable<T>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onDataSuccess(T data) {
                got[0] = data;
            }

            @Override
            public void onDataError(String message) {
                got[0] = new AssertionError(message);
            }
        });
        TestApp.waitFor(() -> got[0] != null);
        if (got[0] instanceof AssertionError) {
            throw (AssertionError) got[0];
        }
        @SuppressWarnings("unchecked") T data = (T) got[0];
        return data;
    }

    private static String nextUrl(Activity activity) {
        Intent view = shadowOf(activity).getNextStartedActivity();
        // Every trade and coupon link must be opened as an ACTION_VIEW intent. Its data string is
        // the URL under test.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    private static void clickInHeader(ItemDetailActivity item, int id) {
        RecyclerView list = grid(item);
        // The item header is adapter position 0. It is scrolled to and laid out so its holder
        // exists before the view inside it is clicked.
        list.scrollToPosition(0);
        relayout(list);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(id));
    }

    private static void clickRetry(Activity activity) {
        View state = activity.findViewById(R.id.state_layout);
        // Taps the first shown Button among the state layout's touchable views. If none is shown,
        // it fails with "no retry" instead of clicking nothing.
        for (View v : state.getTouchables()) {
            if (v instanceof android.widget.Button && v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no retry");
    }

    /** Drags the screen's list down (dy > 0, refresh) or up (dy < 0, load more) and lets go. */
    private static void pull(Activity activity, int dy) {
        RecyclerView list = grid(activity);
        // Load-more needs the list at its last row and refresh needs it at the top. The relayout
        // applies that scroll before refresh_layout is dragged.
        if (dy < 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else {
            list.scrollToPosition(0);
        }
        relayout(list);
        TestApp.drag(activity.findViewById(R.id.refresh_layout), dy);
    }

    /** Clicks like a finger: ButterKnife's click listeners take the next click only after the looper ran. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void relayout(View v) {
        // Measures and lays out the view at its current size and position, which makes a
        // RecyclerView apply pending scrolls and bind holders at once instead of on a later frame.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }
}
