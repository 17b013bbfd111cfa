/*
 * Drives the app's search features under Robolectric: the Search tab of MainActivity, the
 * SearchActivity panel, suggestions and results, the Tmall guide screen and SerachItemActivity.
 * Each test builds MainActivity through openTab, which resets the static tab manager first, then
 * clicks through to the screen it checks. The RecyclerView rows are reached through row, which
 * scrolls and settles the main looper before reading a view holder. Paging is checked by dragging
 * the refresh layout up or down. Saved searches are checked straight through the greenDAO history
 * table, which setUp empties before each test.
 */
package com.renlevio.shengqian;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renlevio.shengqian.bean.SearchHistoryBean;
import com.renlevio.shengqian.greendao.gen.SearchHistoryBeanDao;
import com.renlevio.shengqian.ui.activity.CategoryActivity;
import com.renlevio.shengqian.ui.activity.ItemDetailActivity;
import com.renlevio.shengqian.ui.activity.MainActivity;
import com.renlevio.shengqian.ui.activity.SearchActivity;
import com.renlevio.shengqian.ui.activity.SearchGuideActivity;
import com.renlevio.shengqian.ui.activity.SerachItemActivity;
import com.renlevio.shengqian.ui.fragment.MainTabManager;
import com.renlevio.shengqian.ui.fragment.SearchFragment;
import com.renlevio.shengqian.util.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Search tab (MainActivity tab 3), SearchActivity, SearchGuideActivity, SerachItemActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Search tab rows: hot-search title, 6 banners, category title, 6 categories (sex 0), guess title, then tiles. */
    private static final int BANNER = 1, CATEGORY = 8, GUESS = 15;
    /**
     * The twelve words the hot-search panel must show; the panel test waits until the chip adapter
     * holds exactly this many entries, and bannerSearchesItsKeyword accepts any of them as a
     * banner's keyword.
     */
    private static final List<String> HOT_WORDS = Arrays.asList("连衣裙", "面膜", "口红", "帆布鞋", "双肩包", "坚果",
            "收纳盒", "T恤", "童装", "保温杯", "防晒霜", "茶叶");

    /**
     * Set by openTab and used as the source activity for TestApp.follow and
     * getNextStartedActivity, so every test reaches its screen through openTab first.
     */
    private MainActivity main;
    /**
     * DAO over the search-history table, read directly to check which queries the screens saved
     * and in which order.
     */
    private SearchHistoryBeanDao history;

    /**
     * Runs every task still queued on the main looper once the test body ends.
     */
    @After
    public void idle() {
        // ButterKnife's click debounce is re-armed by a posted runnable: run it before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before the DAO lookup below, which goes through the DatabaseManager singleton.
        TestApp.setUp();
        history = DatabaseManager.getInstance().getDaoSession().getSearchHistoryBeanDao();
        // Emptying the table makes counts and the "newest first" checks see only rows the test
        // itself inserts.
        history.deleteAll();
    }

    // ---- Search tab ----

    @Test
    public void searchTabShowsCountBannersCategoriesAndGuesses() {
        View tab = searchTab();
        // parseInt throws on any non-numeric text, so this also checks that the count is a plain
        // number.
        assertTrue(Integer.parseInt(text(tab, R.id.tv_coupon)) > 0);
        RecyclerView list = list(tab);
        assertEquals("正在热搜", text(row(list, 0), R.id.tv_search_title_text));
        // BANNER + 5 is row 6, the last of the six banners.
        assertTrue(row(list, BANNER + 5).findViewById(R.id.iv_hot_search) != null);
        // CATEGORY - 1 is row 7, the title that sits just before the first category.
        assertEquals("商品分类", text(row(list, CATEGORY - 1), R.id.tv_search_title_text));
        List<String> cats = new ArrayList<>();
        // Rows 8 to 13: the bound GUESS - 1 = 14 is the guess title and is left out.
        for (int i = CATEGORY; i < GUESS - 1; i++) cats.add(text(row(list, i), R.id.tv_category_text));
        assertEquals(Arrays.asList("女装", "美妆", "鞋包", "母婴", "食品", "居家"), cats);
        // 15 fixed rows plus one first page of 20 guess tiles gives 35.
        assertEquals(GUESS + 20, list.getAdapter().getItemCount());
        assertTrue(text(row(list, GUESS), R.id.sale_count_view).startsWith("月销"));
    }

    @Test
    public void pullUpLoadsMoreGuessesAndPullDownReloadsTheTab() throws Exception {
        // The list's parent is the refresh layout that takes the pull gestures.
        final RecyclerView list = list(searchTab());
        View refresh = (View) list.getParent();
        // The list must sit at its bottom edge, or the upward drag scrolls it instead of starting
        // a load-more.
        toEnd(list);
        TestApp.drag(refresh, -300);
        // A second page adds 20 more tiles: 15 + 40 = 55.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == GUESS + 40);
        // An empty next page ends the load-more and keeps the list.
        TestApp.pullToAnEmptyPage(list, () -> {
            toEnd(list);
            TestApp.drag(refresh, -300);
        });
        assertTrue(list.isShown());
        assertEquals(GUESS + 40, list.getAdapter().getItemCount());
        // Row GUESS + 20 = 35 is the first tile of the second page, kept so the reload can be
        // compared against it.
        String second = text(row(list, GUESS + 20), R.id.tv_goods_name);
        // Scrolls back to the top so the downward drag starts a refresh rather than scrolling.
        row(list, 0);
        TestApp.drag(refresh, 300);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == GUESS + 20);
        // After the refresh only page one is left, so the first tile must differ from the tile
        // that began page two.
        assertFalse(second.equals(text(row(list, GUESS), R.id.tv_goods_name)));
    }

    @Test
    public void aFailedLoadMoreKeepsTheGuessesAndGuessesWithoutTypesShow() throws Exception {
        final RecyclerView list = list(searchTab());
        View refresh = (View) list.getParent();
        // A failed load-more keeps the list and asks for the same page on the next pull.
        try (TestApp.FakeServer failing = new TestApp.FakeServer(TestApp.FakeServer.ERROR)) {
            toEnd(list);
            TestApp.drag(refresh, -300);
            // Waits both for the single failed request and for the list to slide back to rest, so
            // the pull has fully ended before the server is closed.
            TestApp.waitFor(() -> failing.paths.size() == 1 && list.getTranslationY() == 0);
        }
        assertTrue(list.isShown());
        String page = "{\"code\":1,\"message\":\"ok\",\"data\":{\"databody\":{\"coupons\":[{\"itemId\":\"1\","
                + "\"itemName\":\"没有类型的券\",\"couponType\":\"\",\"sellerType\":\"\",\"price\":\"9.90\"}]}}}";
        try (TestApp.FakeServer server = new TestApp.FakeServer(page)) {
            toEnd(list);
            TestApp.drag(refresh, -300);
            // The one coupon on this page brings the count to 35 + 1 = 36.
            TestApp.waitFor(() -> list.getAdapter().getItemCount() == GUESS + 21);
            // page=2 shows that the failed request did not move the page counter on.
            assertTrue(server.paths.get(0), server.paths.get(0).contains("page=2"));
        }
        // A coupon with empty coupon and seller types shows without the labels they choose.
        assertTrue(text(row(list, GUESS + 20), R.id.tv_goods_name).contains("没有类型的券"));
    }

    @Test
    public void bannerSearchesItsKeyword() {
        // Row 1 is the first banner.
        row(list(searchTab()), BANNER).performClick();
        SearchActivity search = TestApp.follow(main, SearchActivity.class);
        String keyword = search.getIntent().getStringExtra("keyword");
        assertTrue(HOT_WORDS.contains(keyword));
        assertEquals(keyword, input(search).getText().toString());
        waitResults(search);
        assertTrue(text(row(results(search), 0), R.id.tv_goods_name).contains(keyword));
        // The table was empty before the click, so the search it triggers is the only saved row.
        assertEquals(keyword, history.loadAll().get(0).getSearch_item());
    }

    @Test
    public void categoryOpensCategoryActivity() {
        // Row 8 is the first category, checked above as 女装.
        row(list(searchTab()), CATEGORY).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("catId"));
        assertEquals("女装", intent.getStringExtra("catName"));
    }

    @Test
    public void tmallCouponOpensTheGuide() {
        searchTab().findViewById(R.id.tv_tmall_coupon).performClick();
        SearchGuideActivity guide = TestApp.follow(main, SearchGuideActivity.class);
        assertEquals("天猫领券指南", text(guide.getWindow().getDecorView(), R.id.tv_title));
        guide.findViewById(R.id.iv_back).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guessTileOpensItemDetail() {
        row(list(searchTab()), GUESS).performClick();
        assertItemDetail(main);
    }

    // ---- Search screen ----

    @Test
    public void searchBarOpensPanelWithHotWordsAndNewestTwelveSearches() {
        // Inserts w0 to w12 with times 1000 to 1012; a null id leaves the DAO to assign the key.
        // Thirteen rows make sure the oldest, w0, is dropped from the twelve shown.
        for (int i = 0; i <= 12; i++) history.insert(new SearchHistoryBean(null, "w" + i, 1000L + i));
        final SearchActivity search = openSearch();
        final RecyclerView hot = search.findViewById(R.id.flex_recyclerview);
        TestApp.waitFor(() -> hot.getAdapter().getItemCount() == HOT_WORDS.size());
        List<String> words = chips(hot);
        assertTrue(words.containsAll(HOT_WORDS));
        List<String> recent = chips((RecyclerView) search.findViewById(R.id.flexbox_recyclerview));
        // Newest first by time: w12 down to w1, and w0 is missing.
        assertEquals(Arrays.asList("w12", "w11", "w10", "w9", "w8", "w7", "w6", "w5", "w4", "w3", "w2", "w1"), recent);
        assertTrue(visible(search, R.id.linear_search) && visible(search, R.id.linear_serach_history));
    }

    @Test
    public void typingShowsLiveSuggestionsAndClearingShowsThePanel() {
        SearchActivity search = openSearch();
        input(search).setText("连衣");
        final ListView suggestions = search.findViewById(R.id.lv_search_view);
        // Checked right after typing, before any suggestion has come back: the panel is swapped
        // for the list at once.
        assertTrue(visible(search, R.id.lv_search_view) && !visible(search, R.id.linear_search));
        TestApp.waitFor(() -> suggestions.getAdapter().getCount() > 0);
        // The exact word is expected first, and every later entry must contain the typed text.
        assertEquals("连衣裙", suggestions.getAdapter().getItem(0));
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++)
            assertTrue(((String) suggestions.getAdapter().getItem(i)).contains("连衣"));
        input(search).setText("");
        assertTrue(!visible(search, R.id.lv_search_view) && visible(search, R.id.linear_search));
        // Clearing the text empties the suggestion adapter as well as hiding it.
        assertEquals(0, suggestions.getAdapter().getCount());
    }

    @Test
    public void submittingSearchesAndKeepsOneHistoryEntryPerQuery() {
        final SearchActivity search = openSearch();
        submit(search, "连衣裙");
        assertTrue(visible(search, R.id.layout_sort_head) && !visible(search, R.id.linear_search));
        // A first results page holds 20 tiles, and row 19 is its last.
        assertEquals(20, results(search).getAdapter().getItemCount());
        assertTrue(text(row(results(search), 19), R.id.tv_goods_name).contains("连衣裙"));
        final RecyclerView related = search.findViewById(R.id.rv_item_head);
        // Waits for the related-keyword header list before searching again, so its load has
        // finished first.
        TestApp.waitFor(() -> related.getAdapter().getItemCount() > 0);
        search.findViewById(R.id.tv_search_button).performClick();
        waitResults(search);
        // Searching the same query twice leaves a single history row.
        assertEquals(1, history.count());
        assertEquals("连衣裙", history.loadAll().get(0).getSearch_item());
    }

    @Test
    public void tappingHotWordSuggestionRecentOrRelatedSearchesIt() {
        // One saved query, so after the hot-word tap below it moves to position 1 of the recent
        // chips.
        history.insert(new SearchHistoryBean(null, "牛仔裤", 1000L));
        final SearchActivity search = openSearch();
        final RecyclerView hot = search.findViewById(R.id.flex_recyclerview);
        TestApp.waitFor(() -> hot.getAdapter().getItemCount() > 0);
        String word = chips(hot).get(0);
        tap(hot, 0);
        assertSearched(search, word);

        // Back from the results returns to the panel, where the recent chips are shown again.
        back(search);
        // Position 0 is now the hot word just searched, so position 1 is the older 牛仔裤.
        tap((RecyclerView) search.findViewById(R.id.flexbox_recyclerview), 1);
        assertSearched(search, "牛仔裤");

        final RecyclerView related = search.findViewById(R.id.rv_item_head);
        TestApp.waitFor(() -> related.getAdapter().getItemCount() > 0);
        String keyword = text(row(related, 0), R.id.tv_item_head);
        tap(related, 0);
        assertSearched(search, keyword);

        // Clearing first returns to the panel, so the next text starts a fresh suggestion lookup.
        input(search).setText("");
        input(search).setText("口");
        final ListView suggestions = search.findViewById(R.id.lv_search_view);
        TestApp.waitFor(() -> suggestions.getAdapter().getCount() > 0);
        String suggestion = (String) suggestions.getAdapter().getItem(0);
        // Builds a fresh row view for position 0 and clicks it the way the ListView would.
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        assertSearched(search, suggestion);
    }

    @Test
    public void deleteClearsTheHistory() {
        history.insert(new SearchHistoryBean(null, "面膜", 1000L));
        SearchActivity search = openSearch();
        assertTrue(visible(search, R.id.linear_serach_history));
        search.findViewById(R.id.delete_history).performClick();
        assertFalse(visible(search, R.id.linear_serach_history));
        assertEquals(0, history.count());
    }

    @Test
    public void sortsRequeryFromPageOne() {
        SearchActivity search = openSearch();
        submit(search, "女装");
        // Two pages are loaded first so the check below proves the sort threw them away.
        loadMore(search, 40);
        TextView sales = search.findViewById(R.id.tv_sort_sales);
        sales.performClick();
        assertTrue(sales.isSelected() && !search.findViewById(R.id.tv_sort_colligate).isSelected());
        waitResults(search);
        // A new sort starts again from one page of 20 tiles.
        assertEquals(20, results(search).getAdapter().getItemCount());
        // Only the first six tiles are compared; see values.
        assertTrue(descending(search, R.id.sale_count_view));
        search.findViewById(R.id.tv_sort_price).performClick();
        waitResults(search);
        assertTrue(ascending(search, R.id.price_view));
    }

    @Test
    public void pullUpLoadsNextPagesUntilAShortPage() throws Exception {
        SearchActivity search = openSearch();
        submit(search, "连衣裙");
        // -1 keeps pulling until load-more stops, so the total is the full count for this query.
        int total = loadMore(search, -1);
        // Between 21 and 39 means at least one more page came in and the last page was short,
        // below 20.
        assertTrue(total > 20 && total < 40);
        TestApp.drag(refresh(search), -300);
        // After a short page a further drag leaves the list unmoved: load-more has ended.
        assertEquals(0f, results(search).getTranslationY(), 0f);
        submit(search, "女装");
        assertEquals(40, loadMore(search, 40));
        // An empty next page keeps the results and ends load-more.
        RecyclerView list = results(search);
        TestApp.pullToAnEmptyPage(list, () -> {
            toEnd(list);
            TestApp.drag(refresh(search), -300);
        });
        assertTrue(list.isShown());
        // With load-more ended, loadMore(-1) returns at once with the unchanged 40.
        assertEquals(40, loadMore(search, -1));
    }

    @Test
    public void emptyResultShowsGuessesAndRetriesTheSearch() {
        SearchActivity search = openSearch();
        submit(search, "没有这种东西");
        RecyclerView empty = search.findViewById(R.id.rv_search_item_resulte);
        assertTrue(empty.isShown());
        assertEquals("没有找到相关的优惠券", ((TextView) ((ViewGroup) row(empty, 0)).getChildAt(0)).getText().toString());
        assertEquals("— 猜你喜欢 —", ((TextView) row(empty, 1)).getText().toString());
        // Two header rows, the message and the guess title, plus 20 guesses gives 22.
        TestApp.waitFor(() -> empty.getAdapter().getItemCount() == 22);
        row(empty, 0).findViewById(R.id.tv_update_button).performClick();
        // The retry button shows the loading state again before its request returns.
        assertTrue(loading(search));
        waitResults(search);
        assertTrue(empty.isShown());
        // Row 2 is the first guess after the two header rows.
        row(empty, 2).performClick();
        assertItemDetail(search);
    }

    @Test
    public void resultTileOpensItemDetail() {
        SearchActivity search = openSearch();
        submit(search, "口红");
        row(results(search), 0).performClick();
        assertItemDetail(search);
    }

    @Test
    public void backOrClearingTheTextReturnsToThePanel() {
        SearchActivity search = openSearch();
        submit(search, "面膜");
        back(search);
        // The first back only leaves the results: the panel shows, results are hidden and the
        // activity stays open.
        assertTrue(visible(search, R.id.linear_search) && !visible(search, R.id.state_layout) && !search.isFinishing());
        submit(search, "面膜");
        input(search).setText("");
        assertTrue(visible(search, R.id.linear_search) && !visible(search, R.id.layout_sort_head));
        back(search);
        // A back from the panel closes the activity.
        assertTrue(search.isFinishing());
    }

    @Test
    public void emptyKeywordIsNotSearchedAndABlankOneFindsNothing() {
        SearchActivity search = openSearch();
        // With no text, the button leaves the panel in place and saves nothing.
        search.findViewById(R.id.tv_search_button).performClick();
        assertTrue(visible(search, R.id.linear_search) && !visible(search, R.id.state_layout));
        assertEquals(0, history.count());
        // Whitespace is not treated as empty: it is searched and ends on the empty-result view.
        input(search).setText("   ");
        search.findViewById(R.id.tv_search_button).performClick();
        waitResults(search);
        assertTrue(search.findViewById(R.id.rv_search_item_resulte).isShown());
    }

    @Test
    public void searchItemScreenOpensWithItsNameAndClosesWhenCleared() {
        SerachItemActivity item = Robolectric.buildActivity(SerachItemActivity.class,
                new Intent().putExtra("name", "帆布鞋")).setup().get();
        assertEquals("帆布鞋", input(item).getText().toString());
        input(item).setText("");
        assertTrue(item.isFinishing());
    }

    // ---- helpers ----

    /** MainActivity (its tab manager is a static that only the activity's onDestroy resets), then tab 3. */
    private Fragment openTab() {
        MainTabManager.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.llBottom)).getChildAt(3).performClick();
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("3");
    }

    private View searchTab() {
        Fragment tab = openTab();
        assertTrue(tab instanceof SearchFragment && tab.isVisible());
        final View root = tab.getView();
        // Waits until the coupon count has left "0" and at least one guess tile exists past the 15
        // fixed rows.
        TestApp.waitFor(() -> !"0".equals(text(root, R.id.tv_coupon)) && list(root).getAdapter().getItemCount() > GUESS);
        return root;
    }

    private SearchActivity openSearch() {
        openTab().getView().findViewById(R.id.jump_to_search).performClick();
        return TestApp.follow(main, SearchActivity.class);
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_public_recyclerview);
    }

    private static RecyclerView results(SearchActivity search) {
        return search.findViewById(R.id.rv_public_recyclerview);
    }

    private static View refresh(SearchActivity search) {
        return search.findViewById(R.id.refresh_layout);
    }

    private static EditText input(Activity activity) {
        // The SearchView's own text field carries the framework id search_src_text, so it is
        // looked up by name through the resources.
        return activity.findViewById(activity.getResources().getIdentifier("android:id/search_src_text", null, null));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean loading(SearchActivity search) {
        // The state layout's first child is the one visible while loading; waitResults polls until
        // it hides.
        return ((ViewGroup) search.findViewById(R.id.state_layout)).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    private static void settle() {
        // Moves the main looper clock 300 ms on, running posted and delayed tasks due within that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The row at an adapter position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void toEnd(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        // The extra scroll pushes past the last row so the list is at its bottom edge, where an
        // upward drag starts a load-more.
        list.scrollBy(0, 10000);
        settle();
    }

    private static List<String> chips(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each chip row is scrolled into view before its text is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), R.id.test_text));
        return out;
    }

    private static void tap(RecyclerView list, int position) {
        TestApp.tap(list, row(list, position));
    }

    private static void back(Activity activity) {
        // Only ACTION_DOWN is sent; the assertions show it is enough to step back one level.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void submit(SearchActivity search, String query) {
        input(search).setText(query);
        // Fires the keyboard's search action, the same path as pressing search on the keyboard.
        input(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitResults(search);
    }

    private static void waitResults(final SearchActivity search) {
        TestApp.waitFor(() -> !loading(search));
    }

    private void assertSearched(SearchActivity search, String query) {
        waitResults(search);
        assertEquals(query, input(search).getText().toString());
        assertTrue(visible(search, R.id.layout_sort_head) && !visible(search, R.id.linear_search));
        // The highest Uid is the newest row, so the query must be the latest entry saved.
        assertEquals(query, history.queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Uid).list().get(0).getSearch_item());
    }

    /** Pulls up at the end of the results until the count reaches the target (-1: until load-more stops). */
    private static int loadMore(SearchActivity search, int target) {
        final RecyclerView list = results(search);
        while (true) {
            final int before = list.getAdapter().getItemCount();
            if (before == target) return before;
            toEnd(list);
            TestApp.drag(refresh(search), -300);
            // If the pull left no translation, no load-more began and waiting would never end.
            if (list.getTranslationY() == 0f) return before;
            TestApp.waitFor(() -> list.getAdapter().getItemCount() > before);
        }
    }

    /**
     * Reads one number from each of the first six tiles, enough to check order without scrolling
     * far.
     */
    private static double[] values(SearchActivity search, int id) {
        double[] out = new double[6];
        for (int i = 0; i < out.length; i++)
            out[i] = Double.parseDouble(text(row(results(search), i), id).replaceAll("[^0-9.]", ""));
        return out;
    }

    private static boolean descending(SearchActivity search, int id) {
        double[] v = values(search, id);
        // Equal neighbours pass; only a rise breaks the descending order.
        for (int i = 1; i < v.length; i++) if (v[i] > v[i - 1]) return false;
        return true;
    }

    private static boolean ascending(SearchActivity search, int id) {
        double[] v = values(search, id);
        // Equal neighbours pass; only a drop breaks the ascending order.
        for (int i = 1; i < v.length; i++) if (v[i] < v[i - 1]) return false;
        return true;
    }

    private static void assertItemDetail(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The item id must be a non-empty run of digits.
        assertTrue(intent.getStringExtra("itemId").matches("\\d+"));
    }
}
