/*
 * Exercises the Home tab of MainActivity and the screens it opens under Robolectric. startHome
 * builds the activity and stores controller, main and pager, which most helpers read, so it must
 * run before them in each test. Lists fill asynchronously from the test API, so tests wait on row
 * counts or shown texts through TestApp.waitFor, and open a TestApp.FakeServer to substitute
 * empty, failing or crafted replies for a block. Launches are checked by taking the next started
 * intent from the shadow activity, or by following it into the real screen. The row parsers sales,
 * price and saving read the shown texts to check sort orders.
 */
package com.renlevio.shengqian;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.renlevio.shengqian.ui.activity.BrandActivity;
import com.renlevio.shengqian.ui.activity.CategoryActivity;
import com.renlevio.shengqian.ui.activity.CategoryListActivity;
import com.renlevio.shengqian.ui.activity.CouponGuideActivity;
import com.renlevio.shengqian.ui.activity.ItemDetailActivity;
import com.renlevio.shengqian.ui.activity.JKJActivity;
import com.renlevio.shengqian.ui.activity.MainActivity;
import com.renlevio.shengqian.ui.activity.OneYuanActivity;
import com.renlevio.shengqian.ui.activity.RankingListActivity;
import com.renlevio.shengqian.ui.activity.SearchActivity;
import com.renlevio.shengqian.ui.fragment.ChoiceFragment;
import com.renlevio.shengqian.ui.fragment.NormalFragment;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.iwgang.countdownview.CountdownView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab (category tabs, Choice page, category pages), the category screens and the ranking list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Tab titles expected for the default sex_key of 0, and for a sex_key of 1. Both begin with
     * the Choice page.
     */
    private static final List<String> GIRL_TABS = Arrays.asList("精选", "女装", "美妆", "鞋包", "母婴", "食品", "居家");
    private static final List<String> BOY_TABS = Arrays.asList("精选", "男装", "运动", "数码", "食品", "居家");

    /**
     * Set by startHome and read by the helpers; still null if a test has not called it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pager;

    /** Runs what clicks left queued, e.g. ButterKnife's re-enabling of clicks, which is static and outlives the test. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    @Test
    public void categoryTabsFollowTheSavedSex() {
        // Stored on the application before the activity exists, so the very first tab load uses 1.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "sex_key", "1");
        startHome();
        assertEquals(BOY_TABS, tabs());
        // The toggle is unchecked for sex_key 1 and checked for 0.
        assertFalse(checked());
        assertTrue(page(0) instanceof ChoiceFragment);
        assertTrue(page(1) instanceof NormalFragment);
        PreferenceUtils.put(main, "sex_key", "0");
        // Cycling pause/resume makes the tabs reload from the changed preference. The titles
        // change only after the reply, hence the wait.
        controller.pause().resume();
        TestApp.waitFor(() -> GIRL_TABS.equals(tabs()));
        assertTrue(checked());
    }

    @Test
    public void boyGirlSwitchStoresTheSexAndReloadsTheTabs() {
        startHome();
        assertEquals(GIRL_TABS, tabs());
        assertTrue(checked());
        main.findViewById(R.id.boy_girl_btn).performClick();
        // Each click writes the new sex_key at once. The default passed to get differs from the
        // expected value, so a missing write fails the check.
        assertEquals("1", PreferenceUtils.get(main, "sex_key", "0"));
        TestApp.waitFor(() -> BOY_TABS.equals(tabs()));
        main.findViewById(R.id.boy_girl_btn).performClick();
        assertEquals("0", PreferenceUtils.get(main, "sex_key", "1"));
        TestApp.waitFor(() -> GIRL_TABS.equals(tabs()));
    }

    @Test
    public void categoryMenuPicksATab() {
        startHome();
        main.findViewById(R.id.icon_category).performClick();
        ShadowLooper.idleMainLooper();
        // The category menu is the first GridView in the window, and it gets one cell per girl
        // tab.
        GridView grid = find(main.getWindow().getDecorView(), GridView.class);
        TestApp.waitFor(() -> grid.getChildCount() == GIRL_TABS.size());
        assertTrue(TestApp.texts(grid).contains("母婴"));
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        // The second-long idle lets the menu's delayed work run before the pager position and the
        // menu visibility are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, pager.getCurrentItem());
        assertFalse(grid.isShown());
    }

    @Test
    public void titleBarOpensSearchAndTheTaobaoCart() {
        startHome();
        main.findViewById(R.id.search_hint).performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
        main.findViewById(R.id.shopping_cart_view).performClick();
        // The second click opens a VIEW intent whose data URL contains cart.
        Intent cart = next(main);
        assertEquals(Intent.ACTION_VIEW, cart.getAction());
        assertTrue(cart.getDataString().contains("cart"));
    }

    @Test
    public void choicePageShowsBannersGridCountdownAndHotCoupons() {
        RecyclerView list = choiceList(startHome());
        Banner banner = find(list, Banner.class);
        // The banner's inner pager holds the 4 banners plus 2 extra end pages that the banner
        // library adds for looping, giving 6.
        assertEquals(4 + 2, find(banner, ViewPager.class).getAdapter().getCount());
        // 1 banner row, 4 grid cells, 1 countdown row and 20 hot coupons make 26 rows.
        assertEquals(1 + 4 + 1 + 20, list.getAdapter().getItemCount());
        CountdownView countdown = list.findViewById(R.id.cv_countdownView);
        assertTrue(countdown.isShown() && countdown.getRemainTime() > 0);
        list.scrollBy(0, 2000);
        // After a scroll far down, the last child is a hot coupon row, whose texts include the
        // monthly-sales label.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View row = list.getChildAt(list.getChildCount() - 1);
        assertTrue(TestApp.texts(row).toString().contains("月销"));
        row.performClick();
        Intent item = next(main);
        assertEquals(ItemDetailActivity.class.getName(), item.getComponent().getClassName());
        assertNotNull(item.getStringExtra("itemId"));
    }

    @Test
    public void choicePullUpLoadsTheNextPageAndPullDownStartsOver() {
        final RecyclerView list = choiceList(startHome());
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        pullUp(list);
        // 6 head rows plus two pages of 20 coupons.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 6 + 40);
        // Scrolling back to the top makes the downward drag a refresh, which keeps only the first
        // page.
        list.scrollBy(0, -1000000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.drag(refresh, 400);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 6 + 20);
    }

    @Test
    public void choiceEmptyNextPageEndsLoadMoreAndAnEmptyFirstPageShowsTheEmptyView() throws Exception {
        final RecyclerView list = choiceList(startHome());
        // The empty reply answers the one load-more. Once the server closes, the real data is
        // served again.
        try (TestApp.FakeServer server = new TestApp.FakeServer(TestApp.FakeServer.EMPTY)) {
            pullUp(list);
            TestApp.waitFor(() -> server.paths.size() == 1);
        }
        TestApp.waitFor(() -> {
            // The empty page may leave the list at 26, so each try pulls up again until the real
            // second page gives 46.
            if (list.getAdapter().getItemCount() == 26) {
                pullUp(list);
            }
            return list.isShown() && list.getAdapter().getItemCount() == 46;
        });
        list.scrollBy(0, -1000000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // An empty first page on refresh replaces the list with the empty-state text.
        try (TestApp.FakeServer server = new TestApp.FakeServer(TestApp.FakeServer.EMPTY)) {
            TestApp.drag((View) list.getParent(), 400);
            TestApp.waitFor(() -> TestApp.texts(page(0).getView()).contains("暂时没有数据"));
        }
        assertFalse(list.isShown());
    }

    @Test
    public void endedCountdownOffersARefreshThatReloads() {
        RecyclerView list = choiceList(startHome());
        CountdownView countdown = list.findViewById(R.id.cv_countdownView);
        View refreshText = list.findViewById(R.id.refresh_home_page_text);
        assertFalse(refreshText.isShown());
        // Advancing the looper past the remaining time plus 2 s lets the countdown end and the
        // refresh text appear.
        ShadowLooper.idleMainLooper(countdown.getRemainTime() + 2000, TimeUnit.MILLISECONDS);
        assertTrue(refreshText.isShown());
        assertFalse(countdown.isShown());
        refreshText.performClick();
        // Tapping the refresh text reloads the page and brings back a running countdown.
        TestApp.waitFor(() -> countdown.isShown() && countdown.getRemainTime() > 0);
        assertFalse(refreshText.isShown());
    }

    @Test
    public void choiceServerErrorShowsTheErrorStateAndRetryReloads() throws Exception {
        final RecyclerView list = choiceList(startHome());
        final View choice = page(0).getView();
        // A failing refresh swaps the list for the error state with its retry control.
        try (TestApp.FakeServer failing = new TestApp.FakeServer(TestApp.FakeServer.ERROR)) {
            TestApp.drag((View) list.getParent(), 400);
            TestApp.waitFor(() -> TestApp.texts(choice).contains("重试"));
        }
        assertFalse(list.isShown());
        TestApp.clickText(choice, "重试");
        TestApp.waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 26);
        // A failed load-more: after the retry the list pulls up for its next page again.
        try (TestApp.FakeServer failing = new TestApp.FakeServer(TestApp.FakeServer.ERROR)) {
            pullUp(list);
            TestApp.waitFor(() -> TestApp.texts(choice).contains("重试"));
        }
        TestApp.clickText(choice, "重试");
        TestApp.waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 26);
        pullUp(list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 46);
    }

    @Test
    public void bannerLinksWithoutSchemeOrHostOpenNothing() throws Exception {
        Map<String, String> replies = new HashMap<>();
        // Two banners whose links lack a scheme or a host, one category and four empty models. The
        // hot path gets a single coupon.
        replies.put("api/home/page", "{\"code\":1,\"message\":\"ok\",\"data\":{\"databody\":{\"banner\":["
                + "{\"imageUrl\":\"\",\"bannerUrl\":\"www.shop.example/ticket\"},{\"imageUrl\":\"\",\"bannerUrl\":\"Changxiang:itemList\"}],"
                + "\"category\":[{\"catId\":\"0\",\"catName\":\"精选\"}],\"model\":[{},{},{},{}]}}}");
        replies.put("api/home/hot", "{\"code\":1,\"message\":\"ok\",\"data\":{\"databody\":{\"coupons\":[{\"itemId\":\"1\",\"itemName\":\"券\"}]}}}");
        final ViewPager[] pages = new ViewPager[1];
        try (TestApp.FakeServer server = new TestApp.FakeServer(replies)) {
            startHome();
            // pages[0] is filled inside the condition so that the banner pager built from the
            // crafted reply is kept. 2 + 2 is the two banners plus the two loop pages.
            TestApp.waitFor(() -> choiceRecycler() != null && choiceRecycler().isShown()
                    && (pages[0] = find(choiceRecycler(), ViewPager.class)) != null && pages[0].getAdapter().getCount() == 2 + 2);
        }
        ViewPager banner = pages[0];
        for (int k = 0; k < 2; k++) {
            // The banner's own pages start at 1, so k + 1 taps each of the two crafted banners,
            // and neither may start an activity.
            tapBanner(banner, k + 1);
            assertEquals(null, next(main));
        }
    }

    /** Shows the banner's page (its first own page is 1) and taps it. */
    private static void tapBanner(ViewPager banner, int page) {
        // Without smooth scrolling, the shown page's child sits at the pager's scroll offset, so
        // only the child whose left edge equals scrollX is clicked.
        banner.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        for (int c = 0; c < banner.getChildCount(); c++) {
            if (banner.getChildAt(c).getLeft() == banner.getScrollX()) {
                banner.getChildAt(c).performClick();
            }
        }
    }

    @Test
    public void bannersOpenTheirTargets() {
        RecyclerView list = choiceList(startHome());
        ViewPager banner = find(find(list, Banner.class), ViewPager.class);
        Intent[] opened = new Intent[4];
        for (int k = 0; k < 4; k++) {
            tapBanner(banner, k + 1);
            opened[k] = next(main);
        }
        // Banners 1 and 4 open category lists with their catId, banner 2 a brand page with its
        // brandId, and banner 3 the guide page.
        assertEquals(CategoryListActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("101", opened[0].getStringExtra("catId"));
        assertEquals(CategoryListActivity.class.getName(), opened[3].getComponent().getClassName());
        assertEquals("2", opened[3].getStringExtra("catId"));
        assertEquals("com.renlevio.shengqian.ui.activity.BrandDetailActivity", opened[1].getComponent().getClassName());
        assertEquals("1003", opened[1].getStringExtra("brandId"));
        assertEquals(CouponGuideActivity.class.getName(), opened[2].getComponent().getClassName());
        // The guide intent is launched for real to check that its web view loads the intent's
        // webUrl with JavaScript enabled.
        CouponGuideActivity guide = Robolectric.buildActivity(CouponGuideActivity.class, opened[2]).setup().get();
        WebView web = guide.findViewById(R.id.web_view);
        assertEquals(opened[2].getStringExtra("webUrl"), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void entryGridOpensTheChannels() {
        RecyclerView list = choiceList(startHome());
        Class<?>[] expected = {JKJActivity.class, BrandActivity.class, RankingListActivity.class};
        // Adapter positions 1 to 3 are the first three grid cells. Position 4 starts nothing.
        for (int position = 1; position <= 3; position++) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            assertEquals(expected[position - 1].getName(), next(main).getComponent().getClassName());
        }
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(null, next(main));
    }

    @Test
    public void entryGridInOneYuanModeOpensTheOneYuanChannel() {
        // Stored before start. In this mode the second grid cell opens OneYuanActivity rather than
        // BrandActivity.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "one_yuan_switch", 2);
        RecyclerView list = choiceList(startHome());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(OneYuanActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void rankingListShowsCategoryTabsAndRankedCoupons() {
        RecyclerView list = choiceList(startHome());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        final RankingListActivity ranking = TestApp.follow(main, RankingListActivity.class);
        final ViewPager tabsPager = ranking.findViewById(R.id.view_pager);
        TestApp.waitFor(() -> tabsPager.getAdapter() != null);
        // The ranking tabs are an overall tab followed by the girl category titles, without the
        // Choice title.
        List<String> tabs = TestApp.texts(ranking.findViewById(R.id.tabs));
        assertEquals("总榜", tabs.get(0));
        assertEquals(GIRL_TABS.subList(1, GIRL_TABS.size()), tabs.subList(1, tabs.size()));
        final RecyclerView overall = fragmentList(tabsPager, 0);
        TestApp.waitFor(() -> overall.getAdapter().getItemCount() == 20);
        assertSalesDescending(overall);
        pullUp(overall);
        TestApp.waitFor(() -> overall.getAdapter().getItemCount() == 40);
        // Switching without smooth scrolling lets fragmentList find page 2's view once the looper
        // has idled.
        tabsPager.setCurrentItem(2, false);
        final RecyclerView beauty = fragmentList(tabsPager, 2);
        TestApp.waitFor(() -> beauty.getAdapter() != null && beauty.getAdapter().getItemCount() == 20);
        assertSalesDescending(beauty);
        beauty.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ItemDetailActivity.class.getName(), next(ranking).getComponent().getClassName());
    }

    @Test
    public void rankingRepliesWithoutADataBodyShowNothing() throws Exception {
        // On a phone an exception thrown while a reply is handled ends the app; here RxJava hands it to this handler.
        final List<Throwable> crashes = new ArrayList<>();
        // Collects the errors instead of ending the test. It is reset to null in finally so that
        // later tests get the default handling.
        RxJavaPlugins.setErrorHandler(crashes::add);
        String noBody = "{\"code\":1,\"message\":\"ok\",\"data\":{}}";
        Map<String, String> replies = new HashMap<>();
        replies.put("api/ranking/categories", "{\"code\":1,\"message\":\"ok\",\"data\":{\"databody\":{\"category\":["
                + "{\"catId\":\"0\",\"catName\":\"总榜\"},{\"catId\":\"1\",\"catName\":\"女装\"}]}}}");
        replies.put("api/ranking/coupons", noBody);
        replies.put("api/category/coupons", noBody);
        try {
            // A server answering every call with no databody: one request is made and no pager
            // adapter is set.
            try (TestApp.FakeServer server = new TestApp.FakeServer(noBody)) {
                RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
                settle(server, 1);
                assertEquals(null, ((ViewPager) ranking.findViewById(R.id.view_pager)).getAdapter());
            }
            // Real categories but coupon replies with no databody: three requests, a two-tab
            // pager, and no collected errors.
            try (TestApp.FakeServer server = new TestApp.FakeServer(replies)) {
                RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
                settle(server, 3);
                assertEquals(2, ((ViewPager) ranking.findViewById(R.id.view_pager)).getAdapter().getCount());
            }
            assertEquals("[]", crashes.toString());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void categoryTabShowsLeavesAndCouponsAndOpensThem() {
        startHome();
        final RecyclerView list = normalList(1);
        List<String> texts = TestApp.texts(list);
        // The first six rows are leaf category cells, and coupons start at position 6.
        assertEquals(Arrays.asList("连衣裙", "T恤", "半身裙", "针织衫", "牛仔裤", "综合"), texts.subList(0, 6));
        assertTrue(texts.toString().contains("月销"));
        TestApp.clickText(list, "T恤");
        Intent leaf = next(main);
        assertEquals(CategoryListActivity.class.getName(), leaf.getComponent().getClassName());
        // A leaf cell passes both its catId and its name to CategoryListActivity.
        assertEquals("102", leaf.getStringExtra("catId"));
        assertEquals("T恤", leaf.getStringExtra("catName"));
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent item = next(main);
        assertEquals(ItemDetailActivity.class.getName(), item.getComponent().getClassName());
        assertTrue(item.getStringExtra("itemId").length() > 0);
    }

    @Test
    public void categoryTabSortsRefreshesAndLoadsMore() {
        startHome();
        final RecyclerView list = normalList(1);
        final int firstCoupon = 6;
        // Each sort change is awaited by the first coupon row's texts changing.
        changeAndWait(list, firstCoupon, () -> TestApp.clickText(list, "销量"));
        assertTrue(sales(list, firstCoupon) >= sales(list, firstCoupon + 1));
        // The first tap on the price sort orders prices ascending and a second tap orders them
        // descending, as the checks that follow show.
        changeAndWait(list, firstCoupon, () -> list.findViewById(R.id.text4_layout).performClick());
        double low = price(list, firstCoupon);
        assertTrue(low <= price(list, firstCoupon + 1));
        changeAndWait(list, firstCoupon, () -> list.findViewById(R.id.text4_layout).performClick());
        assertTrue(price(list, firstCoupon) > low);
        pullUp(list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == firstCoupon + 40);
        list.scrollBy(0, -1000000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.drag((View) list.getParent(), 400);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == firstCoupon + 20);
    }

    @Test
    public void categoryActivityFromTheSearchTabHostsTheCategory() {
        startHome();
        ViewGroup bottom = main.findViewById(R.id.llBottom);
        // Bottom-bar position 3 shows the fragment tagged 3, whose cells include category entries.
        bottom.getChildAt(3).performClick();
        final View search = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        final RecyclerView cells = search.findViewById(R.id.rv_public_recyclerview);
        TestApp.waitFor(() -> cells.isShown() && cells.getAdapter().getItemCount() > 12);
        // Scrolls in up to ten steps until the wanted cell is on screen.
        for (int i = 0; i < 10 && !TestApp.texts(search).contains("美妆"); i++) {
            cells.scrollBy(0, 100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        TestApp.clickText(search, "美妆");
        final CategoryActivity category = TestApp.follow(main, CategoryActivity.class);
        assertEquals("美妆", ((TextView) category.findViewById(R.id.tv_title)).getText().toString());
        final View content = category.findViewById(R.id.root_container);
        TestApp.waitFor(() -> TestApp.texts(content).contains("面膜") && TestApp.texts(content).toString().contains("月销"));
        category.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(category).getComponent().getClassName());
    }

    @Test
    public void categoryListSortsLoadsMoreStopsAtTheLastPageAndOpensItems() {
        startHome();
        TestApp.clickText(normalList(1), "连衣裙");
        final CategoryListActivity category = TestApp.follow(main, CategoryListActivity.class);
        assertEquals("连衣裙", ((TextView) category.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView list = category.findViewById(R.id.recycleview);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // text2 selects the sales sort, and it is shown as selected.
        changeAndWait(list, 0, () -> category.findViewById(R.id.text2).performClick());
        assertTrue(category.findViewById(R.id.text2).isSelected());
        assertTrue(sales(list, 0) >= sales(list, 1));
        changeAndWait(list, 0, () -> TestApp.clickText(category.getWindow().getDecorView(), "优惠"));
        assertTrue(saving(list, 0) >= saving(list, 1) && saving(list, 1) >= saving(list, 2));
        pullUp(list);
        // The second page brings only 2 rows, making 22, so it is the last page.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 22);
        pullUp(list);
        // A further pull stretches the list upward (negative translation) but loads nothing. Each
        // wait step idles 300 ms until it springs back to 0.
        assertTrue(list.getTranslationY() < 0);
        TestApp.waitFor(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return list.getTranslationY() == 0f;
        });
        assertEquals(22, list.getAdapter().getItemCount());
        // text1 brings back the default sort and starts over at one page of 20.
        category.findViewById(R.id.text1).performClick();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, -1000000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ItemDetailActivity.class.getName(), next(category).getComponent().getClassName());
        category.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(category).getComponent().getClassName());
    }

    // ---- helpers ----

    private MainActivity startHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        pager = main.findViewById(R.id.view_pager);
        // Waits until the home pager's adapter has pages, since the tabs come from a reply.
        TestApp.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return main;
    }

    private boolean checked() {
        return ((android.widget.ToggleButton) main.findViewById(R.id.boy_girl_btn)).isChecked();
    }

    private List<String> tabs() {
        return TestApp.texts(main.findViewById(R.id.tabs));
    }

    private Fragment page(int position) {
        // Relies on the adapter's getItem returning the fragment the pager shows, because its view
        // is read by callers.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    private RecyclerView choiceList(MainActivity activity) {
        // The banner, the grid and the countdown head (home page reply) and the hot coupons (their own reply).
        TestApp.waitFor(() -> choiceRecycler() != null && choiceRecycler().isShown()
                && choiceRecycler().getAdapter().getItemCount() >= 1 + 4 + 1 + 20);
        return choiceRecycler();
    }

    /** The first page's list. The home fragment asks for its tabs twice at start and rebuilds its pages on each reply. */
    private RecyclerView choiceRecycler() {
        View view = page(0).getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.rv_public_recyclerview);
    }

    private RecyclerView normalList(final int position) {
        final RecyclerView[] list = new RecyclerView[1];
        // Looked up on each try, as the pages may still be rebuilt (see choiceRecycler).
        TestApp.waitFor(() -> {
            // Selects the page on each try so the pager keeps its fragment built while it waits.
            pager.setCurrentItem(position, false);
            View view = page(position).getView();
            list[0] = view == null ? null : (RecyclerView) view.findViewById(R.id.rv_normal);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 20
                    && TestApp.texts(list[0]).toString().contains("月销");
        });
        return list[0];
    }

    private static RecyclerView fragmentList(ViewPager tabsPager, int position) {
        Fragment fragment = ((FragmentStatePagerAdapter) tabsPager.getAdapter()).getItem(position);
        // Idles so the fragment's view exists before the list is looked up in it.
        ShadowLooper.idleMainLooper();
        return fragment.getView().findViewById(R.id.recycleview);
    }

    /** Waits for the calls to the server and a little longer for their replies to be handled. */
    private static void settle(TestApp.FakeServer server, int calls) throws InterruptedException {
        // Waits until the expected number of requests has been seen, then about half a second
        // more, idling every 50 ms, so the replies are handled.
        TestApp.waitFor(() -> server.paths.size() == calls);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the action and waits until the row at position shows something else. */
    private static void changeAndWait(final RecyclerView list, final int position, Runnable action) {
        // Snapshots the row's texts; if the action never changes them, the wait times out.
        final String before = TestApp.texts(list.findViewHolderForAdapterPosition(position).itemView).toString();
        action.run();
        TestApp.waitFor(() -> !TestApp.texts(list.findViewHolderForAdapterPosition(position).itemView).toString().equals(before));
    }

    private static String textAfter(RecyclerView list, int position, String prefix) {
        for (String t : TestApp.texts(list.findViewHolderForAdapterPosition(position).itemView)) {
            // Returns the rest of the first text that starts with prefix, trimmed. For example,
            // the monthly-sales label followed by " 120" gives 120.
            if (t.startsWith(prefix)) return t.substring(prefix.length()).trim();
        }
        throw new AssertionError("no " + prefix + " at " + position);
    }

    private static int sales(RecyclerView list, int position) {
        return Integer.parseInt(textAfter(list, position, "月销"));
    }

    private static double price(RecyclerView list, int position) {
        List<String> texts = TestApp.texts(list.findViewHolderForAdapterPosition(position).itemView);
        // The price is the text right after the coupon-price label, or after the discount-price
        // label when the first label is absent.
        return Double.parseDouble(texts.get(texts.indexOf("券后¥") >= 0 ? texts.indexOf("券后¥") + 1 : texts.indexOf("折后¥") + 1));
    }

    /** What the coupon takes off: the shop price less the price after the coupon. */
    private static double saving(RecyclerView list, int position) {
        for (String t : TestApp.texts(list.findViewHolderForAdapterPosition(position).itemView)) {
            // Shop price minus price. For example, a shop-price text ending in ¥29.9 with a price
            // of 19.9 gives 10.0.
            if (t.contains("价 ¥")) return Double.parseDouble(t.substring(t.indexOf('¥') + 1)) - price(list, position);
        }
        throw new AssertionError("no shop price at " + position);
    }

    private static void assertSalesDescending(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        // Only the first three rows are compared, which is enough to show a descending sales
        // order.
        assertTrue(sales(list, 0) >= sales(list, 1) && sales(list, 1) >= sales(list, 2));
    }

    /** Scrolls the list to its end and drags it up, as a finger asking for more. */
    private static void pullUp(RecyclerView list) {
        // A huge scroll stops at the end. The -400 px drag on the refresh layout then asks for the
        // next page.
        list.scrollBy(0, 1000000);
        ShadowLooper.idleMainLooper();
        TestApp.drag((View) list.getParent(), -400);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that returns the first match, v itself included, or null when none is
        // found.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
