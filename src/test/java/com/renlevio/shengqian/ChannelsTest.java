/*
 * Drives the app's two discount channels end to end under Robolectric: each test builds
 * MainActivity or a channel activity, opens the channel's tab or pages, and waits on lists filled
 * from the API whose base URL is held in the api.base.url system property. Tests change that
 * property, or open a TestApp.FakeServer, to force empty, failing or crafted replies, so setUp
 * records the property and tearDown puts it back. The private helpers send finger gestures and
 * then idle the main looper so posted work runs before the next check. waitCount, loadToShortPage
 * and settle turn asynchronous loading into row counts that can be asserted.
 */
package com.renlevio.shengqian;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renlevio.shengqian.ui.activity.BrandActivity;
import com.renlevio.shengqian.ui.activity.BrandDetailActivity;
import com.renlevio.shengqian.ui.activity.ItemDetailActivity;
import com.renlevio.shengqian.ui.activity.JKJActivity;
import com.renlevio.shengqian.ui.activity.MainActivity;
import com.renlevio.shengqian.ui.activity.SearchActivity;
import com.renlevio.shengqian.ui.adapter.CategoryPagerAdapter2;
import com.renlevio.shengqian.ui.fragment.BrandFragment;
import com.renlevio.shengqian.ui.fragment.JKJFragment;
import com.renlevio.shengqian.ui.fragment.JKJSecondFragment;
import com.renlevio.shengqian.ui.fragment.JKJSelectedFragment;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 9.9 channel (tab 1, JKJActivity) and the brand channel (tab 2, BrandActivity, BrandDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    /**
     * The api.base.url value read at setUp. Tests that point requests at a broken path or a local
     * proxy compare against it or restore it from here.
     */
    private String url;

    @Before
    public void setUp() {
        TestApp.setUp();
        url = System.getProperty("api.base.url");
    }

    @After
    public void tearDown() {
        // ButterKnife's debounced clicks re-enable themselves through the main looper
        ShadowLooper.idleMainLooper();
        // Restores the base URL even when a test failed midway or never restored it, as
        // brandEmptyBrandListKeepsTheCoupons does. Without this, the next test would send its
        // requests to a stopped proxy.
        System.setProperty("api.base.url", url);
    }

    // ---- 9.9 channel

    @Test
    public void jkjTabShowsCategoriesPicksAndCategoryPage() {
        // Tab 1 of the bottom bar hosts the 9.9 channel. jkjPager returns its inner pager only
        // once it has more than one page, so at least one category page exists.
        ViewPager pager = jkjPager(main(), 1);
        PagerAdapter tabs = pager.getAdapter();
        assertEquals("精选", tabs.getPageTitle(0));
        assertEquals("女装", tabs.getPageTitle(1));
        RecyclerView picks = list(page(pager, 0, JKJSelectedFragment.class));
        // A first picks page is 21 rows. Row 0 has no goods-name view, which is checked next, so
        // the remaining 20 are coupons.
        waitCount(picks, 21);
        assertTrue(picks.getChildAt(0).findViewById(R.id.tv_goods_name) == null);
        assertCheap(picks);
        RecyclerView category = list(page(pager, 1, JKJSecondFragment.class));
        // Category pages have no such leading row, so their first page is exactly 20.
        waitCount(category, 20);
        assertCheap(category);
    }

    @Test
    public void jkjReloadsTabsWhenSexChangesOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final ViewPager pager = jkjPager(controller.get(), 1);
        // The stored sex_key is changed first, and the pause/resume cycle makes the channel
        // reload. The tab titles change only after a new reply arrives, hence the wait on page 1's
        // title.
        PreferenceUtils.put(controller.get(), "sex_key", "1");
        controller.pause().resume();
        TestApp.waitFor(() -> "男装".equals(pager.getAdapter().getPageTitle(1)));
        RecyclerView men = list(page(pager, 1, JKJSecondFragment.class));
        waitCount(men, 20);
        assertCheap(men);
    }

    @Test
    public void jkjPicksLoadMoreRefreshAndTop() throws Exception {
        Fragment picks = page(jkjPager(main(), 1), 0, JKJSelectedFragment.class);
        RecyclerView list = list(picks);
        View top = picks.getView().findViewById(R.id.top_view);
        waitCount(list, 21);
        // A pull-up appends a page of 20 after the 21 rows, giving 41, and the back-to-top view
        // appears once more than the first page is loaded.
        pull(list, false);
        waitCount(list, 41);
        assertEquals(View.VISIBLE, top.getVisibility());
        // A pull-down refresh starts over at the first page (21 rows) and hides the back-to-top
        // view again.
        pull(list, true);
        waitCount(list, 21);
        assertEquals(View.GONE, top.getVisibility());
        pull(list, false);
        waitCount(list, 41);
        // Tapping the back-to-top view hides it and also reloads page one, so the count falls back
        // to 21.
        click(top);
        assertEquals(View.GONE, top.getVisibility());
        waitCount(list, 21);
        // A page whose reply carries no coupon list ends the load-more and keeps the list.
        try (TestApp.FakeServer server = new TestApp.FakeServer("{\"code\":1,\"message\":\"ok\",\"data\":{\"databody\":{}}}")) {
            pull(list, false);
            // Both conditions are needed: the single request shows the empty reply was served, and
            // a translation of 0 shows the footer has settled, before the count is compared.
            TestApp.waitFor(() -> server.paths.size() == 1 && list.getTranslationY() == 0);
        }
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void jkjCategoryLoadMoreStopsAtEndAndTopStartsOver() {
        Fragment page = page(jkjPager(main(), 1), 1, JKJSecondFragment.class);
        RecyclerView list = list(page);
        waitCount(list, 20);
        // headers is 0 here, so every multiple of 20 counts as a full page, and shown ends as the
        // whole category.
        int shown = loadToShortPage(list, 0);
        assertTrue(shown > 20);
        pull(list, false);
        // Once the last page has loaded, one more pull must add nothing. settle gives any stray
        // reply 600 ms to land before the counts are compared.
        settle();
        assertEquals(shown, list.getAdapter().getItemCount());
        click(page.getView().findViewById(R.id.top_view));
        waitCount(list, 20);
    }

    @Test
    public void jkjCategoryPagesKeepTheirCategoryWhenRecreated() throws Exception {
        ActivityController<JKJActivity> controller = Robolectric.buildActivity(JKJActivity.class).setup();
        // JKJActivity holds the channel fragment under the tag 9k9, and the pager is reached
        // through that fragment's view.
        ViewPager pager = controller.get().getSupportFragmentManager().findFragmentByTag("9k9").getView().findViewById(R.id.view_pager);
        TestApp.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        // One page is the picks page, so the remaining pages are categories, and each is expected
        // to send one coupon request after recreate.
        int categories = pager.getAdapter().getCount() - 1;
        waitCount(list(page(pager, 1, JKJSecondFragment.class)), 20);
        // Only the category coupons path gets an empty reply, which lets the recreated pages'
        // requests be counted without loading real data.
        try (TestApp.FakeServer server = new TestApp.FakeServer(Collections.singletonMap("api/category/coupons", TestApp.FakeServer.EMPTY))) {
            controller.recreate();
            TestApp.waitFor(() -> server.count("api/category/coupons") == categories);
            for (String path : server.paths) {
                // A category coupons request without a catId query would mean a recreated page
                // lost the category it was built with.
                assertFalse(path, path.startsWith("api/category/coupons") && !path.contains("catId="));
            }
        }
    }

    @Test
    public void jkjCouponOpensItemDetail() {
        MainActivity main = main();
        RecyclerView list = list(page(jkjPager(main, 1), 0, JKJSelectedFragment.class));
        waitCount(list, 21);
        // Child 1 is the first coupon tile, since child 0 is the picks page's leading row.
        View tile = list.getChildAt(1);
        String title = ((TextView) tile.findViewById(R.id.tv_goods_name)).getText().toString();
        tile.performClick();
        // The launched ItemDetailActivity is obtained through TestApp.follow. Its screen must show
        // the title that was read from the tile before the click.
        ItemDetailActivity item = TestApp.follow(main, ItemDetailActivity.class);
        TestApp.waitFor(() -> TestApp.texts(item.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void jkjActivityFromChoiceGridHostsTheChannelAndBacks() {
        // openFromGrid returns main once a Choice grid cell has queued the start of JKJActivity,
        // and that queued intent is then followed into the activity.
        JKJActivity activity = TestApp.follow(openFromGrid(main(), JKJActivity.class), JKJActivity.class);
        JKJFragment fragment = (JKJFragment) activity.getSupportFragmentManager().findFragmentByTag("9k9");
        ViewPager pager = fragment.getView().findViewById(R.id.view_pager);
        TestApp.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        waitCount(list(page(pager, 0, JKJSelectedFragment.class)), 21);
        // The back arrow must finish the hosting activity.
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    // ---- brand channel

    @Test
    public void brandTabShowsBrandsAndHotCoupons() {
        // brandTab has already waited for 20 coupons and at least one brand cell, so these checks
        // run on a loaded screen.
        BrandFragment brand = brandTab(main());
        List<String> texts = TestApp.texts(brand.getView());
        assertTrue(texts.toString(), texts.contains("推荐品牌"));
        assertTrue(brands(brand).getAdapter().getItemCount() > 2);
        // coupons leaves out the adapter's header rows, so a first page reads exactly 20.
        assertEquals(20, coupons(brand));
    }

    @Test
    public void brandRefreshAndLoadMore() throws Exception {
        BrandFragment brand = brandTab(main());
        RecyclerView list = brand.getView().findViewById(R.id.rv_public_recyclerview);
        pull(list, false);
        // A pull-up appends a second page of 20 coupons, giving 40 without the headers.
        TestApp.waitFor(() -> coupons(brand) == 40);
        // An empty next page ends the load-more and keeps the list.
        TestApp.pullToAnEmptyPage(list, () -> pull(list, false));
        assertTrue(list.isShown());
        assertEquals(40, coupons(brand));
        pull(list, true);
        // A pull-down refresh drops the list back to the first page of 20.
        TestApp.waitFor(() -> coupons(brand) == 20);
    }

    @Test
    public void brandEmptyBrandListKeepsTheCoupons() throws Exception {
        BrandFragment brand = brandTab(main());
        RecyclerView list = brand.getView().findViewById(R.id.rv_public_recyclerview);
        // The brand grid's reply, with no brands, comes only after the coupons' reply is shown.
        CountDownLatch letGo = new CountDownLatch(1);
        // The cached pool lets the brand handler block on letGo on its own thread while other
        // threads keep proxying the coupon requests.
        ExecutorService threads = Executors.newCachedThreadPool();
        // Port 0 asks the system for a free port, which is read back below to build the base URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(threads);
        http.createContext("/api/brand/recommend", ex -> {
            try {
                // Parks this reply until the coupons have been shown, which forces the brand list
                // to arrive last.
                letGo.await();
            } catch (InterruptedException e) {
                // The handler may throw only IOException, so the interrupt is wrapped in one.
                throw new IOException(e);
            }
            reply(ex, "{\"code\":1,\"message\":\"ok\",\"data\":{\"databody\":{\"brands\":[]}}}".getBytes("UTF-8"));
        });
        http.createContext("/", ex -> {
            // Every other path is proxied to the saved real URL. substring(1) drops the request
            // path's leading slash because the base URLs used here end with one.
            try (InputStream in = new URL(url + ex.getRequestURI().toString().substring(1)).openStream()) {
                reply(ex, in.readAllBytes());
            }
        });
        http.start();
        // Points the app at this proxy. This test never restores the URL itself and relies on
        // tearDown to do so.
        System.setProperty("api.base.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        try {
            pull(list, true);
            // A translation of 0 means the refresh has settled with the coupons shown while the
            // brand reply is still being held back.
            TestApp.waitFor(() -> list.getTranslationY() == 0);
            letGo.countDown();
            TestApp.waitFor(() -> brands(brand).getAdapter().getItemCount() == 0);
        } finally {
            // stop(0) closes the server at once, and the pool is shut down separately because
            // stopping the server leaves the supplied executor running.
            http.stop(0);
            threads.shutdown();
        }
        assertTrue(list.isShown());
        assertEquals(20, coupons(brand));
    }

    @Test
    public void brandRowsReusedForCouponsWithoutDescriptionShowNone() throws Exception {
        BrandFragment brand = brandTab(main());
        RecyclerView list = brand.getView().findViewById(R.id.rv_public_recyclerview);
        // Every coupon on the next page has an empty desc. The rows that show them are reused from
        // earlier rows that did display a subtitle.
        try (TestApp.FakeServer server = new TestApp.FakeServer(fullPage("{\"itemId\":\"1\",\"itemName\":\"无描述\",\"price\":\"9.9\",\"desc\":\"\"}"))) {
            pull(list, false);
            TestApp.waitFor(() -> coupons(brand) == 40 && list.getTranslationY() == 0);
        }
        // No row showing that name may keep subtitle text left over from its earlier use.
        assertEquals("[]", shownTexts(list, R.id.tv_item_brand_subtitle, "无描述").toString());
    }

    @Test
    public void brandSearchEntryOpensSearch() {
        MainActivity main = main();
        brandTab(main).getView().findViewById(R.id.tv_search_middle).performClick();
        // Only the queued intent is checked; SearchActivity itself is not started.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void brandCellOpensBrandPage() {
        MainActivity main = main();
        RecyclerView brands = brands(brandTab(main));
        // The first brand cell's text is read before the tap so that the brand page can be checked
        // to show it.
        String desc = ((TextView) brands.getChildAt(0).findViewById(R.id.tv_brand_item_text)).getText().toString();
        tap(brands, 0);
        BrandDetailActivity page = TestApp.follow(main, BrandDetailActivity.class);
        assertNotNull(page.getIntent().getStringExtra("brandId"));
        TestApp.waitFor(() -> TestApp.texts(page.getWindow().getDecorView()).contains(desc));
    }

    @Test
    public void brandCouponRowOpensItemDetail() {
        MainActivity main = main();
        BrandFragment brand = brandTab(main);
        RecyclerView list = brand.getView().findViewById(R.id.rv_public_recyclerview);
        // Scrolling to position 2 brings coupon rows on screen below the header rows. The loop
        // then keeps the first child that has a brand-title view.
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            row = list.getChildAt(i).findViewById(R.id.tv_item_brand_title) != null ? list.getChildAt(i) : null;
        }
        String title = ((TextView) row.findViewById(R.id.tv_item_brand_title)).getText().toString();
        // the coupon tag is left empty and shows no block
        assertEquals(0, row.findViewById(R.id.tv_item_brand_coupon).getWidth());
        // indexOfChild turns the found row back into the child index that tap expects.
        tap(list, list.indexOfChild(row));
        ItemDetailActivity item = TestApp.follow(main, ItemDetailActivity.class);
        TestApp.waitFor(() -> TestApp.texts(item.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void brandServerErrorShowsErrorAndRetryReloads() {
        // Adding down/ to the base URL makes the first load fail, so the tab shows its error text.
        System.setProperty("api.base.url", url + "down/");
        MainActivity main = main();
        tab(main, 2);
        BrandFragment brand = (BrandFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        TestApp.waitFor(() -> TestApp.texts(brand.getView()).contains("加载失败"));
        // The URL is restored before retry, so the reload succeeds and fills both the coupons and
        // the brand grid.
        System.setProperty("api.base.url", url);
        TestApp.clickText(brand.getView(), "重试");
        TestApp.waitFor(() -> coupons(brand) == 20 && TestApp.texts(brand.getView()).contains("推荐品牌"));
    }

    @Test
    public void brandActivityFromChoiceGridHostsTheChannelAndBacks() {
        BrandActivity activity = TestApp.follow(openFromGrid(main(), BrandActivity.class), BrandActivity.class);
        // BrandActivity holds the channel under the tag brand rather than the bottom bar's numeric
        // tag.
        BrandFragment brand = (BrandFragment) activity.getSupportFragmentManager().findFragmentByTag("brand");
        TestApp.waitFor(() -> coupons(brand) == 20);
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    // ---- brand page

    @Test
    public void brandPageShowsHeaderAndLoadsMoreUntilAShortPage() {
        BrandDetailActivity page = brandPage();
        RecyclerView list = page.findViewById(R.id.rv_public_recyclerview);
        TextView title = page.findViewById(R.id.tv_brand_detail_title);
        // A first page is 21 rows: one header row, which shows the brand title (checked next),
        // plus 20 coupons.
        TestApp.waitFor(() -> title.length() > 0 && list.getAdapter().getItemCount() == 21);
        assertTrue(TestApp.texts(list).contains(title.getText().toString()));
        // headers is 1, so only coupons count toward a full page. For example 21 gives 41, then
        // 53, and it stops there because (53 - 1) % 20 is 12.
        int shown = loadToShortPage(list, 1);
        pull(list, false);
        settle();
        assertEquals(shown, list.getAdapter().getItemCount());
        // The refresh layout, the list's parent, stays visible: running past the end must not swap
        // in an empty or error view.
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
    }

    @Test
    public void brandPageEmptyOrFailedLoadMoreKeepsPaging() throws Exception {
        BrandDetailActivity page = brandPage();
        RecyclerView list = page.findViewById(R.id.rv_public_recyclerview);
        // The state layout is where the error text and its retry control appear.
        View root = page.findViewById(R.id.state_layout);
        waitCount(list, 21);
        // An empty next page ends the load-more and keeps the list.
        TestApp.pullToAnEmptyPage(list, () -> pull(list, false));
        assertTrue(list.isShown());
        assertEquals(21, list.getAdapter().getItemCount());
        // After a failed load-more, retry from the error view starts over at page 1, and paging goes on from it.
        try (TestApp.FakeServer server = new TestApp.FakeServer(TestApp.FakeServer.ERROR)) {
            pull(list, false);
            TestApp.waitFor(() -> TestApp.texts(root).contains("加载失败"));
        }
        // Retry reloads page 1, so the count returns to 21. A further pull then reaches 41, which
        // shows that paging resumed from that page.
        TestApp.clickText(root, "重试");
        TestApp.waitFor(list::isShown);
        settle();
        assertEquals(21, list.getAdapter().getItemCount());
        pull(list, false);
        waitCount(list, 41);
    }

    @Test
    public void brandPageRowsReusedForCouponsWithoutTypesShowNoLabels() throws Exception {
        BrandDetailActivity page = brandPage();
        RecyclerView list = page.findViewById(R.id.rv_public_recyclerview);
        waitCount(list, 21);
        // A full page whose coupons have empty seller and coupon types, shown in rows reused from
        // rows that displayed those labels.
        try (TestApp.FakeServer server = new TestApp.FakeServer(fullPage("{\"itemId\":\"1\",\"itemName\":\"无类型\",\"price\":\"9.9\","
                + "\"originPrice\":\"19.9\",\"couponPrice\":\"5\",\"sellerType\":\"\",\"couponType\":\"\"}"))) {
            pull(list, false);
            waitCount(list, 41);
        }
        List<String> labels = shownTexts(list, R.id.tv_tmall_price, "无类型");
        labels.addAll(shownTexts(list, R.id.tv_now_coupon, "无类型"));
        labels.addAll(shownTexts(list, R.id.tv_price_tpye, "无类型"));
        assertEquals("[]", labels.toString());
    }

    @Test
    public void brandPageRowOpensItemAndBackCloses() {
        BrandDetailActivity page = brandPage();
        RecyclerView list = page.findViewById(R.id.rv_public_recyclerview);
        waitCount(list, 21);
        // Child 1 is the first coupon row; child 0 is the brand header.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getStringExtra("itemId"));
        click(page.findViewById(R.id.iv_brand_detail_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void brandPageErrorShowsErrorAndRetryReloads() {
        MainActivity main = main();
        tap(brands(brandTab(main)), 0);
        // The URL is broken after the tap has queued the start but before the page is built, so
        // the page's first load fails.
        System.setProperty("api.base.url", url + "down/");
        BrandDetailActivity page = TestApp.follow(main, BrandDetailActivity.class);
        View root = page.findViewById(R.id.state_layout);
        TestApp.waitFor(() -> TestApp.texts(root).contains("加载失败"));
        System.setProperty("api.base.url", url);
        TestApp.clickText(root, "重试");
        waitCount(page.findViewById(R.id.rv_public_recyclerview), 21);
        // After a successful retry the error text must be gone from the state layout.
        assertFalse(TestApp.texts(root).contains("加载失败"));
    }

    // ---- helpers

    private MainActivity main() {
        // Each call builds a new, fully set-up MainActivity (created, started, resumed and
        // visible), so tests share no screen state.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * index is a position in the bottom bar. The fragment shown for it is found elsewhere under
     * that index, as a string, as its tag.
     */
    private static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.llBottom)).getChildAt(index).performClick();
        // Idles so the tab switch's fragment work commits before callers look up the fragment.
        ShadowLooper.idleMainLooper();
    }

    private static ViewPager jkjPager(MainActivity main, int tab) {
        tab(main, tab);
        // The tab's fragment is found under the tab index as tag, and its view holds the channel's
        // inner pager.
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag("" + tab).getView().findViewById(R.id.view_pager);
        TestApp.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        return pager;
    }

    /**
     * Selecting the page and idling lets the pager create the page's fragment and view.
     * getFragment then returns that instance, and the class check catches a wrong kind of page at
     * that index.
     */
    private static Fragment page(ViewPager pager, int index, Class<?> type) {
        pager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        Fragment fragment = ((CategoryPagerAdapter2) pager.getAdapter()).getFragment(index);
        assertEquals(type, fragment.getClass());
        return fragment;
    }

    private static RecyclerView list(Fragment page) {
        // Picks pages and category pages both keep their list under jkj_recycleview.
        return page.getView().findViewById(R.id.jkj_recycleview);
    }

    private static BrandFragment brandTab(MainActivity main) {
        tab(main, 2);
        BrandFragment brand = (BrandFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        // Waits for both replies, the first 20 coupons and a filled brand grid, because they
        // arrive separately.
        TestApp.waitFor(() -> coupons(brand) == 20 && brands(brand).getChildCount() > 0);
        return brand;
    }

    private static RecyclerView brands(BrandFragment brand) {
        return brand.getView().findViewById(R.id.rv_brand_view);
    }

    private static int coupons(BrandFragment brand) {
        RecyclerView list = brand.getView().findViewById(R.id.rv_public_recyclerview);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Gives 0 while no adapter is set, and otherwise subtracts the header rows, so it counts
        // coupons only.
        return adapter == null ? 0 : adapter.getItemCount() - adapter.getHeaderLayoutCount();
    }

    private BrandDetailActivity brandPage() {
        MainActivity main = main();
        // Opens the first brand cell from the brand tab and follows the queued start into
        // BrandDetailActivity.
        tap(brands(brandTab(main)), 0);
        return TestApp.follow(main, BrandDetailActivity.class);
    }

    /** Taps the Choice page's entry grid cells until one starts the expected activity. */
    private static Activity openFromGrid(MainActivity main, Class<?> expected) {
        // The cells are gathered again on each try, because the Choice page may still be building
        // its grid. Only shown cells count.
        List<View> cells = new ArrayList<>();
        TestApp.waitFor(() -> {
            cells.clear();
            find(main.getWindow().getDecorView(), R.id.linearLayout_one_plus, cells);
            return cells.size() > 0;
        });
        for (View cell : cells) {
            cell.performClick();
            // Peeking leaves a matching intent queued for TestApp.follow. A non-matching one is
            // removed below so that the next cell's intent is the one peeked.
            Intent intent = shadowOf(main).peekNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(expected.getName())) {
                return main;
            }
            shadowOf(main).getNextStartedActivity();
        }
        // Fails when no visible cell starts the expected activity.
        throw new AssertionError("no grid cell opens " + expected.getSimpleName());
    }

    /**
     * Depth-first walk that adds the view itself, then every descendant, when it has the id and is
     * shown.
     */
    private static void find(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private static void click(View view) {
        view.performClick();
        // Idles so the click's posted work has run before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    private static void waitCount(RecyclerView list, int count) {
        try {
            // TestApp.waitFor signals a timeout with AssertionError. This is rethrown with the
            // actual row count to make failures readable.
            TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        } catch (AssertionError e) {
            throw new AssertionError("expected " + count + " rows, got " + list.getAdapter().getItemCount());
        }
        // The final idle lets the newly counted rows be laid out before the caller reads children.
        ShadowLooper.idleMainLooper();
    }

    /** Pulls up page after page until one comes back short of 20 rows; returns the rows then. */
    private static int loadToShortPage(RecyclerView list, int headers) {
        int shown = list.getAdapter().getItemCount();
        // A count whose coupon part is a multiple of 20 ends on a full page, so another page is
        // pulled. The wait needs strictly more rows, so each full page must be followed by a
        // non-empty one.
        while ((shown - headers) % 20 == 0) {
            final int before = shown;
            pull(list, false);
            TestApp.waitFor(() -> list.getAdapter().getItemCount() > before);
            shown = list.getAdapter().getItemCount();
        }
        return shown;
    }

    /** Every price shown in the 9.9 grid is at most 9.9. */
    private static void assertCheap(RecyclerView list) {
        List<View> prices = new ArrayList<>();
        find(list, R.id.price_view, prices);
        // Guards against passing on a grid where no price view was found.
        assertFalse(prices.isEmpty());
        for (View price : prices) {
            String text = ((TextView) price).getText().toString();
            // The currency sign and spaces are stripped before parsing, so a price text of ¥ 9.9
            // parses as 9.9 and passes.
            assertTrue(text, Double.parseDouble(text.replace("¥", "").trim()) <= 9.9);
        }
    }

    /** A finger drag on the list's refresh layout: down at its top (refresh) or up at its end (load more). */
    private static void pull(RecyclerView list, boolean down) {
        if (!down) {
            // Scrolling to the last row or the first makes the refresh layout read the drag as a
            // load-more or a refresh.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else {
            list.scrollToPosition(0);
        }
        ShadowLooper.idleMainLooper();
        View layout = (View) list.getParent();
        // 200 dp converted to pixels, negative for an upward drag. For example, a density of 1.5
        // gives -300 px for a pull-up.
        TestApp.drag(layout, (down ? 1 : -1) * 200 * layout.getResources().getDisplayMetrics().density);
        ShadowLooper.idleMainLooper();
    }

    /** A finger tap on the list's child at the given index. */
    private static void tap(RecyclerView list, int index) {
        // TestApp.tap delivers the touch to the child at that index.
        TestApp.tap(list, list.getChildAt(index));
        ShadowLooper.idleMainLooper();
    }

    /** A reply with a full page of 20 copies of the coupon. */
    private static String fullPage(String coupon) {
        // 20 copies give a full page, the page size that the paging tests treat as not the last.
        return "{\"code\":1,\"message\":\"ok\",\"data\":{\"databody\":{\"coupons\":[" + String.join(",", Collections.nCopies(20, coupon)) + "]}}}";
    }

    /** After a scroll to the list's end, the non-empty texts of the view with the id in the rows that show the title. */
    private static List<String> shownTexts(RecyclerView list, int id, String title) {
        // Scrolling to the end brings the rows of the crafted last page on screen.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows showing the title whose id view has text are added, so an empty result
            // means every such row shows nothing there.
            if (TestApp.texts(row).contains(title) && ((TextView) row.findViewById(id)).length() > 0) {
                out.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return out;
    }

    private static void reply(HttpExchange ex, byte[] body) throws IOException {
        // Sends a 200 with the exact body length, then writes the body and closes the exchange so
        // the client's read ends.
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Lets replies in flight arrive. */
    private static void settle() {
        // Polls the looper every 20 ms for 600 ms so that replies posted from network threads are
        // handled.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
