/*
 * Drives the app under Robolectric from the splash screen in one-yuan mode through the sale tab,
 * its channel page, an item's detail, checkout, payment and join records, and checks what each
 * screen shows against the same data fetched directly from the backend at the api.base.url system
 * property. The private helpers chain in a fixed order: start() reaches MainActivity, sale() opens
 * the tab, openItem() opens goods, checkout() signs in when needed and opens payment, and
 * payWithAlipay() completes it. Inside a try-with-resources, TestApp.FakeServer replaces the
 * backend with an error or canned replies, so screens opened there see those replies while api()
 * still reads the real data afterwards. ShadowLooper idling runs the app's delayed main-thread
 * work, such as timers, countdowns and refresh animations.
 */
package com.renlevio.shengqian;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlevio.shengqian.ui.activity.LoginActivity;
import com.renlevio.shengqian.ui.activity.MainActivity;
import com.renlevio.shengqian.ui.activity.OneTestDetailActivity;
import com.renlevio.shengqian.ui.activity.OneYuanActivity;
import com.renlevio.shengqian.ui.activity.OneYuanJoinRecordActivity;
import com.renlevio.shengqian.ui.activity.OneYuanPayActivity;
import com.renlevio.shengqian.ui.activity.PaySuccessActivity;
import com.renlevio.shengqian.ui.activity.RuleDetailActivity;
import com.renlevio.shengqian.ui.activity.SplashActivity;
import com.renlevio.shengqian.ui.fragment.OneTestShopDetailFragment;
import com.renlevio.shengqian.ui.fragment.OneYuanFragment;
import com.renlevio.shengqian.ui.fragment.OrderShareFragment;
import com.renlevio.shengqian.ui.fragment.PartInUserFragment;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.PreferenceUtils;

import cn.iwgang.countdownview.CountdownView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 1-yuan sale from the start in one-yuan mode, its items, checkout, payment, join records and rules. */
@RunWith(RobolectricTestRunner.class)
public class OneYuanTest {

    /**
     * Runs before every test, so each test starts from the state TestApp.setUp() builds, with
     * setDisplay(2) applied to it.
     */
    @Before
    public void setUp() {
        TestApp.setUp().setDisplay(2);
    }

    @Test
    public void saleShowsSegmentsWinnersGoodsAndRulesInTabAndChannelPage() {
        MainActivity main = start();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2") instanceof OneYuanFragment);
        View sale = sale(main);
        List<String> shown = TestApp.texts(sale);
        for (JsonElement s : api("api/oneyuan/segments").getAsJsonArray("segments")) {
            assertTrue(shown.contains(s.getAsJsonObject().get("time").getAsString()));
        }
        // The label that directly follows the first segment's time in view order is that segment's
        // status; the first segment is the running one.
        assertEquals("抢购中", shown.get(shown.indexOf(segment(0).get("time").getAsString()) + 1));
        JsonObject winner = api("api/oneyuan/rewards").getAsJsonArray("rewardUser").get(0).getAsJsonObject();
        assertTrue(shown.contains("恭喜用户" + winner.get("phone").getAsString() + "获得" + winner.get("productName").getAsString() + "五年使用权"));
        // The countdown should show the time left until the segment's end; the 60000 ms tolerance
        // covers the delay between the backend reply, the view update and this check.
        long left = segment(0).get("endTime").getAsLong() - System.currentTimeMillis();
        assertEquals(left, ((CountdownView) sale.findViewById(R.id.cv_countdownView)).getRemainTime(), 60000);
        JsonObject goods = goods(0).get(0).getAsJsonObject();
        int at = shown.indexOf(goods.get("title").getAsString());
        // The third text after the title is the goods' status line. With totalCount 10 and
        // joinUserCount 4, stock is 6, so the line must read "4人正在疯抢中"; with no stock left, the
        // closing label is expected instead.
        assertEquals(stock(goods) > 0 ? goods.get("joinUserCount").getAsInt() + "人正在疯抢中" : "即将开奖", shown.get(at + 3));

        TestApp.clickText(sale, "查看规则 >");
        // The rules link opens RuleDetailActivity, whose content loads asynchronously and must
        // equal the backend's rule text for ruleType=1.
        RuleDetailActivity rule = TestApp.follow(main, RuleDetailActivity.class);
        TextView content = rule.findViewById(R.id.tv_page_content);
        TestApp.waitFor(() -> content.getText().length() > 0);
        assertEquals(api("api/oneyuan/rule?ruleType=1").get("content").getAsString(), content.getText().toString());

        // A tile of the Choice grid opens the same sale as a page of its own.
        ((View) main.findViewById(R.id.ivIconHome).getParent()).performClick();
        // channelPage() taps tiles until one starts OneYuanActivity; that page must then list the
        // same running goods.
        OneYuanActivity page = channelPage(main);
        TestApp.waitFor(() -> TestApp.texts(root(page)).contains(goods.get("title").getAsString()));
    }

    @Test
    public void pickingALaterSegmentShowsItsGoodsClosedAndPullDownReloadsThem() throws Exception {
        MainActivity main = start();
        View sale = sale(main);
        // segment(1) is the second segment, which has not started yet, so its goods belong to a
        // later round.
        JsonObject later = segment(1);
        TestApp.clickText(sale, later.get("time").getAsString());
        String title = goods(1).get(0).getAsJsonObject().get("title").getAsString();
        String running = goods(0).get(0).getAsJsonObject().get("title").getAsString();
        // Waits until the list has been swapped, showing the later goods and no longer the running
        // segment's first goods.
        TestApp.waitFor(() -> TestApp.texts(sale).contains(title) && !TestApp.texts(sale).contains(running));
        List<String> shown = TestApp.texts(sale);
        assertEquals("即将开始", shown.get(shown.indexOf(title) + 3));
        TestApp.clickText(sale, title);
        // Goods of a segment that has not started cannot be opened, so no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // With every request failing, a pull-down (positive drag) must ask for the selected later
        // segment's goods, not the running one's. The one-second idle lets the failed load finish.
        try (TestApp.FakeServer failing = new TestApp.FakeServer(TestApp.FakeServer.ERROR)) {
            TestApp.drag(sale.findViewById(R.id.refresh_layout), 600);
            TestApp.waitFor(() -> failing.paths.contains("api/oneyuan/goods?segmentId=" + later.get("segmentId").getAsLong()));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // A failed reload leaves the goods already on screen in place.
        assertTrue(TestApp.texts(sale).contains(title));
    }

    @Test
    public void saleReloadsItsSegmentsWhenTheFirstOneStarts() throws Exception {
        MainActivity main = start();
        tiles(main);
        long now = System.currentTimeMillis();
        Map<String, String> replies = new HashMap<>();
        // The only segment starts 1.5 s from now and runs for an hour, and its goods list is
        // empty, so the page shows an upcoming segment with nothing in it.
        replies.put("api/oneyuan/segments", oneSegment(now + 1500, now + 3600000));
        replies.put("api/oneyuan/goods", "{\"code\":1,\"data\":{\"databody\":{\"list\":[]}}}");
        try (TestApp.FakeServer server = new TestApp.FakeServer(replies)) {
            OneYuanActivity page = channelPage(main);
            TestApp.waitFor(() -> TestApp.texts(root(page)).contains("即将开始"));
            // After one second of looper time plus a short real pause, the start time has not been
            // passed on the looper, so segments were requested only once.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(1, server.count("api/oneyuan/segments"));
            // Another 600 ms brings the looper to 1.6 s, past the 1.5 s start, so the page must
            // ask for its segments a second time.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            TestApp.waitFor(() -> server.count("api/oneyuan/segments") == 2);
        }
    }

    @Test
    public void joinRecordsAskForLoginThenShowTheErrorViewWhenTheServerFailsAndRetryLoadsThem() throws Exception {
        MainActivity main = start();
        View sale = signedInSale(main);
        View root;
        // The first tap on the join-records button went to login in signedInSale(); this tap opens
        // the records while every request fails, so the error view appears.
        try (TestApp.FakeServer failing = new TestApp.FakeServer(TestApp.FakeServer.ERROR)) {
            sale.findViewById(R.id.iv_join_record).performClick();
            OneYuanJoinRecordActivity records = TestApp.follow(main, OneYuanJoinRecordActivity.class);
            TestApp.waitFor(() -> TestApp.texts(root(records)).contains("加载失败"));
            // The decor view is kept, because the records activity outlives the failing backend
            // and the retry runs against the real one.
            root = root(records);
        }
        // Retry loads the first page again: this new user has no records yet.
        TestApp.clickText(root, "重试");
        TestApp.waitFor(() -> TestApp.texts(root).contains("还没有参与过一元试用"));
    }

    @Test
    public void joinRecordsAskForAFailedPageAgainOnTheNextPullUp() throws Exception {
        MainActivity main = start();
        View sale = signedInSale(main);
        Map<String, String> replies = new HashMap<>();
        // Page 1 of the records comes from this canned reply with a single row, so the list has
        // something to load more after.
        replies.put("api/oneyuan/records", "{\"code\":1,\"data\":{\"databody\":{\"recordList\":[{\"title\":\"宝贝\",\"joinCount\":1}]}}}");
        try (TestApp.FakeServer server = new TestApp.FakeServer(replies)) {
            sale.findViewById(R.id.iv_join_record).performClick();
            OneYuanJoinRecordActivity records = TestApp.follow(main, OneYuanJoinRecordActivity.class);
            TestApp.waitFor(() -> TestApp.texts(root(records)).contains("宝贝"));
            // From here on, records requests get no canned reply, so each page-2 request fails.
            replies.clear();
            ViewGroup refresh = records.findViewById(R.id.refresh_layout);
            // Each of the two pull-ups (negative drag) must send one more request for page 2, 1
            // and then 2 in total, so the page number does not move past a page that failed.
            for (int pulls = 1; pulls <= 2; pulls++) {
                int n = pulls;
                TestApp.drag(refresh, -600);
                // The failed reply has ended the load-more once the list is back in place.
                TestApp.waitFor(() -> server.paths.stream().filter(p -> p.startsWith("api/oneyuan/records?page=2")).count() == n
                        && refresh.getChildAt(0).getTranslationY() == 0);
            }
        }
    }

    @Test
    public void itemShowsHeaderTickerParticipantsAndOrderShares() {
        MainActivity main = start();
        // byStock(true) picks the running goods with the most stock, so checkout and detail have
        // room to work with.
        int goodsIndex = byStock(true);
        JsonObject goods = goods(0).get(goodsIndex).getAsJsonObject();
        OneTestDetailActivity item = openItem(main, goodsIndex);
        Intent opened = item.getIntent();
        // The detail page receives the goods' id as shopId and the running segment's id as
        // segmentId through its intent.
        assertEquals(goods.get("id").getAsInt(), opened.getIntExtra("shopId", 0));
        assertEquals(segment(0).get("segmentId").getAsLong(), opened.getLongExtra("segmentId", 0));
        String shopId = goods.get("id").getAsString();
        JsonObject detail = api("api/oneyuan/detail?shopId=" + shopId).getAsJsonObject("shopDetail");
        List<String> shown = TestApp.texts(root(item));
        assertTrue(shown.contains("原价 ¥" + detail.get("originalPrice").getAsString()));
        assertTrue(shown.contains(detail.get("joinUserCount").getAsInt() + "人已参与"));
        long left = segment(0).get("endTime").getAsLong() - System.currentTimeMillis();
        assertEquals(left, ((CountdownView) item.findViewById(R.id.cv_countdownView)).getRemainTime(), 60000);
        JsonArray users = api("api/oneyuan/users?shopId=" + shopId + "&page=0").getAsJsonArray("users");
        // Participants join as time goes on: the ticker names one of them once their reply is in. In a round's
        // first minutes the goods may have none yet, and the ticker then names nobody.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            names.add(users.get(i).getAsJsonObject().get("nickname").getAsString());
        }
        TextView ticker = item.findViewById(R.id.tip_view);
        // With no participants the ticker must stay empty; otherwise its text must start with one
        // of page 0's nicknames.
        TestApp.waitFor(() -> names.isEmpty() ? ticker.getText().length() == 0
                : names.stream().anyMatch(n -> ticker.getText().toString().startsWith(n)));

        // Pulling the page up pages in the participants until a short page.
        int all = 0;
        // Counts every participant by reading pages of 20 until a shorter page. For 20, 20 and 7
        // users it reads three pages and sums 47. With exactly 40 users, page 2 returns 0 and ends
        // the loop; with none, page 0 alone ends it.
        for (int p = 0, n = 20; n == 20; p++) {
            n = api("api/oneyuan/users?shopId=" + shopId + "&page=" + p).getAsJsonArray("users").size();
            all += n;
        }
        RecyclerView participants = fragment(item, PartInUserFragment.class).getView().findViewById(R.id.recycleview);
        // The participants tab shows the first page on opening.
        int firstPage = Math.min(all, 20);
        TestApp.waitFor(() -> participants.getAdapter().getItemCount() == firstPage);
        RecyclerView page = item.findViewById(R.id.rv_public_recyclerview);
        // Each pull-up first scrolls the page to its bottom so the refresh layout loads more, then
        // waits for the count to grow; five pulls are the upper bound before the final comparison.
        for (int pulls = 0; pulls < 5 && participants.getAdapter().getItemCount() < all; pulls++) {
            int before = participants.getAdapter().getItemCount();
            page.scrollBy(0, 10000);
            TestApp.drag(item.findViewById(R.id.refresh_layout), -600);
            TestApp.waitFor(() -> participants.getAdapter().getItemCount() > before);
        }
        assertEquals(all, participants.getAdapter().getItemCount());

        // Pulling the page down reloads the detail and the participants' first page.
        page.scrollBy(0, -10000);
        ShadowLooper.idleMainLooper();
        TestApp.drag(item.findViewById(R.id.refresh_layout), 600);
        TestApp.waitFor(() -> participants(item) == firstPage);
        // Scrolling back down and idling must not page in more participants on its own, so the
        // count stays at one page.
        page.scrollBy(0, 10000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(firstPage, participants(item));

        TestApp.clickText(root(item), "商品详情");
        ImageView image = fragment(item, OneTestShopDetailFragment.class).getView().findViewById(R.id.iv_shop_detail);
        // The detail tab's image is loaded asynchronously; a drawable appears once that load
        // completes.
        TestApp.waitFor(() -> image.getDrawable() != null);

        // Order shares: page 0 on showing, more on pull up, page 0 again on pull down.
        TestApp.clickText(root(item), "晒单分享");
        View shares = fragment(item, OrderShareFragment.class).getView();
        RecyclerView list = shares.findViewById(R.id.recycleview);
        // Pages 0 and 1 of the shares are read from the backend to know how many rows each load
        // should add.
        int first = api("api/oneyuan/shares?shopId=" + shopId + "&page=0").getAsJsonArray("list").size();
        int second = api("api/oneyuan/shares?shopId=" + shopId + "&page=1").getAsJsonArray("list").size();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == first);
        TestApp.drag(shares.findViewById(R.id.refresh_layout), -600);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == first + second);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Pull-down reloads from page 0, which replaces the two loaded pages with the first one
        // only.
        TestApp.drag(shares.findViewById(R.id.refresh_layout), 600);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == first);

        // The rules link sits at the top of the page, so the page is scrolled back up before
        // tapping it.
        page.scrollBy(0, -10000);
        ShadowLooper.idleMainLooper();
        TestApp.clickText(root(item), "活动规则 >");
        TestApp.follow(item, RuleDetailActivity.class);
    }

    @Test
    public void itemShowsRetryWhenTheServerFailsAndRetryLoadsIt() throws Exception {
        MainActivity main = start();
        View sale = sale(main);
        String title = goods(0).get(0).getAsJsonObject().get("title").getAsString();
        OneTestDetailActivity item;
        // The item is opened while every request fails, so its detail does not load.
        try (TestApp.FakeServer failing = new TestApp.FakeServer(TestApp.FakeServer.ERROR)) {
            TestApp.clickText(sale, title);
            item = TestApp.follow(main, OneTestDetailActivity.class);
            View root = root(item);
            TestApp.waitFor(() -> TestApp.texts(root).contains("加载失败"));
            // The buy bar stays hidden while the detail failed.
            assertEquals(View.GONE, item.findViewById(R.id.ll_bottom).getVisibility());
            // Even with the detail failing, the page must send exactly one api/user/read request.
            TestApp.waitFor(() -> failing.count("api/user/read") == 1);
        }
        // The retry runs against the real backend again, which restores the title and the buy bar.
        View root = root(item);
        TestApp.clickText(root, "重试");
        TestApp.waitFor(() -> TestApp.texts(root).contains(title));
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void checkoutAsksForLoginShowsTheItemBoundsTheAmountAndSaysUnpaid() {
        MainActivity main = start();
        int goodsIndex = byStock(true);
        JsonObject goods = goods(0).get(goodsIndex).getAsJsonObject();
        OneTestDetailActivity item = openItem(main, goodsIndex);
        OneYuanPayActivity pay = checkout(item);
        List<String> shown = TestApp.texts(root(pay));
        assertTrue(shown.contains("原价" + goods.get("originalPrice").getAsString()));
        int stock = stock(goods(0).get(goodsIndex));
        ViewGroup amount = pay.findViewById(R.id.view_amount);
        // Tapping the plus button stock + 2 times must stop at the stock. With 3 left, five taps
        // still show "3", and plus is disabled.
        for (int i = 0; i < stock + 2; i++) {
            amount.getChildAt(2).performClick();
        }
        assertEquals(String.valueOf(stock), ((TextView) amount.getChildAt(1)).getText().toString());
        assertFalse(amount.getChildAt(2).isEnabled());
        // Tapping minus until it disables brings the amount back to its lowest value before
        // paying.
        while (amount.getChildAt(0).isEnabled()) {
            amount.getChildAt(0).performClick();
        }

        // For both the WeChat and the Alipay channel, paying first shows the two-minute notice,
        // then fails. The page stays open and starts nothing, since no payment is made here.
        for (int channel : new int[]{R.id.fl_wechat, R.id.fl_ali}) {
            pay.findViewById(channel).performClick();
            ShadowLooper.idleMainLooper();
            ShadowToast.reset();
            pay.findViewById(R.id.tv_pay_btn).performClick();
            assertEquals("请在2分钟内完成支付", ShadowToast.getTextOfLatestToast());
            TestApp.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(pay.isFinishing());
            assertNull(shadowOf(pay).getNextStartedActivity());
        }
    }

    @Test
    public void paidCheckoutOpensPaySuccessAndTheRecordListsTheOrder() {
        MainActivity main = start();
        int goodsIndex = byStock(true);
        JsonObject goods = goods(0).get(goodsIndex).getAsJsonObject();
        OneYuanPayActivity pay = checkout(openItem(main, goodsIndex));
        // payWithAlipay() completes a payment, finishes the checkout and follows it to
        // PaySuccessActivity, which must carry the same shopId and segmentId.
        PaySuccessActivity done = payWithAlipay(pay);
        assertEquals(goods.get("id").getAsInt(), done.getIntent().getExtras().getInt("shopId"));
        assertEquals(segment(0).get("segmentId").getAsLong(), done.getIntent().getExtras().getLong("segmentId"));

        // The backend must confirm at least one payment before the record is checked.
        assertTrue(TestApp.server().confirmPayments() >= 1);
        done.findViewById(R.id.tv_pay_success_record).performClick();
        OneYuanJoinRecordActivity records = TestApp.follow(done, OneYuanJoinRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_public_recyclerview);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper();
        List<String> row = TestApp.texts(list.getChildAt(0));
        // The first record row must name the paid goods, show the waiting-for-draw label and the
        // count of one entry.
        assertTrue(row.toString(), row.contains(goods.get("title").getAsString()) && row.contains("等待开奖") && row.contains("1人次"));
        // A pull-down and a following pull-up must leave the same row count, so neither the reload
        // nor the load-more duplicates the record.
        int count = list.getAdapter().getItemCount();
        TestApp.drag(records.findViewById(R.id.refresh_layout), 600);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.drag(records.findViewById(R.id.refresh_layout), -600);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void checkoutRefusesWhenSoldOutAndWhenLoggedOut() {
        MainActivity main = start();
        // byStock(false) picks the goods with the fewest units left but at least one, so a single
        // purchase can sell it out.
        int goodsIndex = byStock(false);
        OneTestDetailActivity item = openItem(main, goodsIndex);
        OneYuanPayActivity pay = checkout(item);
        ViewGroup amount = pay.findViewById(R.id.view_amount);
        // Raising the amount until plus disables sets it to the remaining stock, so this payment
        // buys every unit left.
        while (amount.getChildAt(2).isEnabled()) {
            amount.getChildAt(2).performClick();
        }
        payWithAlipay(pay);
        TestApp.server().confirmPayments();

        // After the sell-out, checkout shows the closing label, and paying gives the sold-out
        // toast instead of starting a payment.
        OneYuanPayActivity again = checkout(item);
        assertTrue(TestApp.texts(root(again)).contains("即将开奖"));
        again.findViewById(R.id.tv_pay_btn).performClick();
        assertEquals("这件宝贝没有啦～ 看看别的吧", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // Clearing the token logs the user out, so the same button now leads to LoginActivity.
        DeviceUtils.setToken(again, "");
        again.findViewById(R.id.tv_pay_btn).performClick();
        TestApp.follow(again, LoginActivity.class);
    }

    @Test
    public void saleWithNoSegmentsShowsTheEmptyView() throws Exception {
        MainActivity main = start();
        tiles(main);
        // A single reply answers every request, so the segments list is empty and the page shows
        // its empty view.
        try (TestApp.FakeServer server = new TestApp.FakeServer("{\"code\":1,\"data\":{\"databody\":{\"segments\":[]}}}")) {
            OneYuanActivity page = channelPage(main);
            TestApp.waitFor(() -> TestApp.texts(root(page)).contains("暂时没有数据"));
        }
    }

    @Test
    public void saleWhoseSegmentEndedByThisClockShowsItAndLoadsItOnce() throws Exception {
        MainActivity main = start();
        tiles(main);
        long now = System.currentTimeMillis();
        Map<String, String> replies = new HashMap<>();
        // The only segment ended a second ago by this machine's clock, and its goods list is
        // empty.
        replies.put("api/oneyuan/segments", oneSegment(now - 3600000, now - 1000));
        replies.put("api/oneyuan/goods", "{\"code\":1,\"data\":{\"databody\":{\"list\":[]}}}");
        try (TestApp.FakeServer server = new TestApp.FakeServer(replies)) {
            OneYuanActivity page = channelPage(main);
            TestApp.waitFor(() -> TestApp.texts(root(page)).contains("10:00"));
            // Half a second of real time with the looper drained after each step must not trigger
            // a second segments request for an already ended segment.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, server.count("api/oneyuan/segments"));
        }
    }

    @Test
    public void itemOpenedAfterItsSaleEndedCountsNothingDown() throws Exception {
        MainActivity main = start();
        tiles(main);
        long now = System.currentTimeMillis();
        // One goods whose segment ends 1.5 s from now. The detail reply marks it activityStatus 2
        // and sends its id as a string; the replace quotes the only "7" in the string, which is
        // the id.
        String goods = "\"id\":7,\"title\":\"过期的宝贝\",\"price\":\"1.00\",\"originalPrice\":\"99\",\"joinUserCount\":1,\"totalCount\":10";
        Map<String, String> replies = new HashMap<>();
        replies.put("api/oneyuan/segments", oneSegment(now - 3600000, now + 1500));
        replies.put("api/oneyuan/goods", "{\"code\":1,\"data\":{\"databody\":{\"list\":[{" + goods + "}]}}}");
        replies.put("api/oneyuan/detail", "{\"code\":1,\"data\":{\"databody\":{\"shopDetail\":{\"activityStatus\":2," + goods.replace("7", "\"7\"") + "}}}}");
        try (TestApp.FakeServer server = new TestApp.FakeServer(replies)) {
            OneYuanActivity page = channelPage(main);
            TestApp.waitFor(() -> TestApp.texts(root(page)).contains("过期的宝贝"));
            // Sleeping 1.6 s of real time passes the segment's end before the item is opened.
            Thread.sleep(1600);
            TestApp.clickText(root(page), "过期的宝贝");
            OneTestDetailActivity item = TestApp.follow(page, OneTestDetailActivity.class);
            TestApp.waitFor(() -> TestApp.texts(root(item)).contains("1人已参与"));
            // An item whose sale already ended must show a zero countdown.
            assertEquals(0, ((CountdownView) item.findViewById(R.id.cv_countdownView)).getRemainTime());
        }
    }

    @Test
    public void pullingTheItemDownTicksOnlyTheNewParticipants() throws Exception {
        MainActivity main = start();
        OneTestDetailActivity item = openItem(main, byStock(false));
        TextView ticker = item.findViewById(R.id.tip_view);
        // In a round's first minutes the goods may have no participants yet, and the ticker none to name.
        boolean none = api("api/oneyuan/users?shopId=" + item.getIntent().getIntExtra("shopId", 0) + "&page=0").getAsJsonArray("users").size() == 0;
        TestApp.waitFor(() -> none || ticker.getText().length() > 0);
        Map<String, String> replies = new HashMap<>();
        // The detail is replayed from the real backend, while the participants list holds only one
        // newcomer created now.
        replies.put("api/oneyuan/detail", reply(api("api/oneyuan/detail?shopId=" + item.getIntent().getIntExtra("shopId", 0))));
        replies.put("api/oneyuan/users", "{\"code\":1,\"data\":{\"databody\":{\"users\":[{\"nickname\":\"新来的人\",\"createTime\":"
                + System.currentTimeMillis() + "}]}}}");
        try (TestApp.FakeServer server = new TestApp.FakeServer(replies)) {
            ((RecyclerView) item.findViewById(R.id.rv_public_recyclerview)).scrollBy(0, -10000);
            ShadowLooper.idleMainLooper();
            TestApp.drag(item.findViewById(R.id.refresh_layout), 600);
            TestApp.waitFor(() -> ticker.getText().toString().startsWith("新来的人"));
            // Across nine seconds of looper time the ticker keeps naming only the newcomer and
            // never returns to participants shown before the refresh.
            for (int i = 0; i < 3; i++) {
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                assertTrue(ticker.getText().toString(), ticker.getText().toString().startsWith("新来的人"));
            }
        }
    }

    @Test
    public void participantsAndSharesWithoutADataBodyShowTheirEmptyViews() throws Exception {
        MainActivity main = start();
        View sale = sale(main);
        JsonObject goods = goods(0).get(0).getAsJsonObject();
        Map<String, String> replies = new HashMap<>();
        replies.put("api/oneyuan/detail", reply(api("api/oneyuan/detail?shopId=" + goods.get("id").getAsString())));
        // Both lists get a successful reply whose data has no databody, which must show their
        // empty views rather than fail.
        replies.put("api/oneyuan/users", "{\"code\":1,\"data\":{}}");
        replies.put("api/oneyuan/shares", "{\"code\":1,\"data\":{}}");
        try (TestApp.FakeServer server = new TestApp.FakeServer(replies)) {
            TestApp.clickText(sale, goods.get("title").getAsString());
            OneTestDetailActivity item = TestApp.follow(main, OneTestDetailActivity.class);
            TestApp.waitFor(() -> TestApp.texts(root(item)).contains(goods.get("title").getAsString()));
            ((RecyclerView) item.findViewById(R.id.rv_public_recyclerview)).scrollBy(0, 10000);
            ShadowLooper.idleMainLooper();
            TestApp.waitFor(() -> fragment(item, PartInUserFragment.class).getView().findViewById(R.id.empty_layout).isShown());
            TestApp.clickText(root(item), "晒单分享");
            TestApp.waitFor(() -> fragment(item, OrderShareFragment.class).getView().findViewById(R.id.empty_layout).isShown());
        }
    }

    @Test
    public void aShareWithoutImagesShowsNoneOfTheRowsEarlierImages() throws Exception {
        MainActivity main = start();
        OneTestDetailActivity item = openItem(main, byStock(true));
        View shares = fragment(item, OrderShareFragment.class).getView();
        RecyclerView list = shares.findViewById(R.id.recycleview);
        // The shares' first page from the opening is in before the backend is replaced.
        int first = api("api/oneyuan/shares?shopId=" + item.getIntent().getIntExtra("shopId", 0) + "&page=0").getAsJsonArray("list").size();
        // Waits for the opening load of the first page, so it cannot arrive after the canned
        // replies and mix with them.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == first);
        String share = "{\"code\":1,\"data\":{\"databody\":{\"list\":[{\"nickname\":\"%s\",\"imgList\":%s}]}}}";
        Map<String, String> replies = new HashMap<>();
        replies.put("api/oneyuan/shares", String.format(share, "甲", "[\"" + System.getProperty("api.base.url") + "img/a.png\"]"));
        try (TestApp.FakeServer server = new TestApp.FakeServer(replies)) {
            TestApp.clickText(root(item), "晒单分享");
            TestApp.drag(shares.findViewById(R.id.refresh_layout), 600);
            TestApp.waitFor(() -> TestApp.texts(list).contains("甲"));
            RecyclerView grid = list.getChildAt(0).findViewById(R.id.rv_grid_img);
            // The first canned share has one image, so its row's grid has one child.
            assertEquals(1, grid.getChildCount());
            // The reply changes while the server keeps running; the next share has imgList null,
            // and the reused row must not keep the previous image.
            replies.put("api/oneyuan/shares", String.format(share, "乙", "null"));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            TestApp.drag(shares.findViewById(R.id.refresh_layout), 600);
            TestApp.waitFor(() -> TestApp.texts(list).contains("乙"));
            assertEquals(0, ((RecyclerView) list.getChildAt(0).findViewById(R.id.rv_grid_img)).getChildCount());
        }
    }

    @Test
    public void sharesShowTheFirstPageAgainWhenTheItemPageComesBack() {
        MainActivity main = start();
        int goodsIndex = byStock(true);
        JsonObject goods = goods(0).get(goodsIndex).getAsJsonObject();
        String shopId = goods.get("id").getAsString();
        View sale = sale(main);
        ((RecyclerView) sale.findViewById(R.id.rv_public_recyclerview)).scrollToPosition(2 + goodsIndex);
        TestApp.waitFor(() -> !text(sale, goods.get("title").getAsString()).isEmpty());
        TestApp.clickText(sale, goods.get("title").getAsString());
        // Built through an ActivityController rather than followed, so the test can pause and
        // resume this activity itself.
        ActivityController<OneTestDetailActivity> controller = Robolectric.buildActivity(OneTestDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        OneTestDetailActivity item = controller.get();
        TestApp.waitFor(() -> TestApp.texts(root(item)).contains(goods.get("title").getAsString()));
        ((RecyclerView) item.findViewById(R.id.rv_public_recyclerview)).scrollBy(0, 10000);
        ShadowLooper.idleMainLooper();
        TestApp.clickText(root(item), "晒单分享");
        View shares = fragment(item, OrderShareFragment.class).getView();
        RecyclerView list = shares.findViewById(R.id.recycleview);
        JsonArray first = api("api/oneyuan/shares?shopId=" + shopId + "&page=0").getAsJsonArray("list");
        int second = api("api/oneyuan/shares?shopId=" + shopId + "&page=1").getAsJsonArray("list").size();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == first.size());
        TestApp.drag(shares.findViewById(R.id.refresh_layout), -600);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == first.size() + second);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Pausing and resuming the item page must reload the shares from page 0, dropping the
        // second page loaded above.
        controller.pause().resume();
        String des = first.get(0).getAsJsonObject().get("shopDes").getAsString();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == first.size());
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // After scrolling to the top, the first row must show the description of page 0's first
        // share.
        assertTrue(TestApp.texts(list.getChildAt(0)).contains(des));
    }

    // ---- helpers ----

    /** A successful reply with the databody. */
    private static String reply(JsonObject databody) {
        // Wraps a databody in the same code-1 envelope that api() unwraps, so a backend reply can
        // be replayed through FakeServer.
        return "{\"code\":1,\"data\":{\"databody\":" + databody + "}}";
    }

    /** The launcher in one-yuan mode, through its timer into MainActivity. */
    private static MainActivity start() {
        // Waits for the one_yuan_switch preference, default 1, to become 2 before the splash timer
        // is let run, so MainActivity opens in one-yuan mode.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.waitFor(() -> Integer.valueOf(2).equals(PreferenceUtils.get(splash, "one_yuan_switch", 1)));
        // Advancing the looper 2100 ms lets the splash timer fire and start MainActivity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        return TestApp.follow(splash, MainActivity.class);
    }

    /** A segments reply with the one segment 10:00, running from start to end. */
    private static String oneSegment(long start, long end) {
        // Both times are epoch milliseconds written straight into the JSON; the segment's id is
        // always 1.
        return "{\"code\":1,\"data\":{\"databody\":{\"segments\":[{\"segmentId\":1,\"startTime\":" + start + ",\"endTime\":" + end
                + ",\"time\":\"10:00\"}]}}}";
    }

    /** The sale, once its join-records button asked for a login and a new user signed in. */
    private static View signedInSale(MainActivity main) {
        View sale = sale(main);
        // The user is logged out here, so the join-records button leads to LoginActivity, where
        // TestApp signs in a new user; idling lets the sign-in take effect.
        sale.findViewById(R.id.iv_join_record).performClick();
        TestApp.signIn(TestApp.follow(main, LoginActivity.class));
        ShadowLooper.idleMainLooper();
        return sale;
    }

    /** Taps the 1-yuan tab and waits for the goods of the first segment. */
    private static View sale(MainActivity main) {
        // The tab's fragment is tagged "2"; waiting for the first goods' title means the segments
        // and the running goods have loaded.
        main.findViewById(R.id.OneYanLayout).performClick();
        View view = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        String title = goods(0).get(0).getAsJsonObject().get("title").getAsString();
        TestApp.waitFor(() -> TestApp.texts(view).contains(title));
        return view;
    }

    /** The Choice grid's tiles, once the home page has loaded. */
    private static List<View> tiles(MainActivity main) {
        // The home fragment is tagged "0"; the wait needs more than two tiles before they are
        // returned.
        View home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        TestApp.waitFor(() -> views(home, v -> v.getId() == R.id.linearLayout_one_plus).size() > 2);
        return views(home, v -> v.getId() == R.id.linearLayout_one_plus);
    }

    /** Taps the Choice grid's tiles until one opens the 1-yuan channel page. */
    private static OneYuanActivity channelPage(MainActivity main) {
        for (View tile : tiles(main)) {
            tile.performClick();
            // Peeks without consuming, so the matching intent is left for TestApp.follow; other
            // intents are consumed so the next tile's start is the one peeked.
            Intent started = shadowOf(main).peekNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(OneYuanActivity.class.getName())) {
                return TestApp.follow(main, OneYuanActivity.class);
            }
            shadowOf(main).getNextStartedActivity();
        }
        // Fails the test when no tile of the grid opens the channel page.
        throw new AssertionError("no tile opens the 1-yuan page");
    }

    /** Opens the goods at goodsIndex in the running segment's list from the sale tab. */
    private static OneTestDetailActivity openItem(MainActivity main, int goodsIndex) {
        View sale = sale(main);
        String title = goods(0).get(goodsIndex).getAsJsonObject().get("title").getAsString();
        ((RecyclerView) sale.findViewById(R.id.rv_public_recyclerview)).scrollToPosition(2 + goodsIndex);
        TestApp.waitFor(() -> !text(sale, title).isEmpty());
        TestApp.clickText(sale, title);
        OneTestDetailActivity item = TestApp.follow(main, OneTestDetailActivity.class);
        TestApp.waitFor(() -> TestApp.texts(root(item)).contains(title));
        ((RecyclerView) item.findViewById(R.id.rv_public_recyclerview)).scrollBy(0, 10000);
        ShadowLooper.idleMainLooper();
        return item;
    }

    /** Taps the buy bar; signs in first when logged out; returns the loaded checkout. */
    private static OneYuanPayActivity checkout(OneTestDetailActivity item) {
        ShadowLooper.idleMainLooper();
        // When logged out, the buy bar leads to login first, and a second tap then opens checkout.
        if (!DeviceUtils.isLoggedIn(item)) {
            item.findViewById(R.id.linearLayout_coupon_trade).performClick();
            TestApp.signIn(TestApp.follow(item, LoginActivity.class));
            ShadowLooper.idleMainLooper();
        }
        item.findViewById(R.id.linearLayout_coupon_trade).performClick();
        OneYuanPayActivity pay = TestApp.follow(item, OneYuanPayActivity.class);
        // Checkout is ready once its title has text.
        TestApp.waitFor(() -> ((TextView) pay.findViewById(R.id.tv_pay_title)).getText().length() > 0);
        ShadowLooper.idleMainLooper();
        return pay;
    }

    private static PaySuccessActivity payWithAlipay(OneYuanPayActivity pay) {
        pay.findViewById(R.id.fl_ali).performClick();
        ShadowLooper.idleMainLooper();
        // The paid flag is set only around this tap and reset in finally, so a failing wait cannot
        // leave it set for later tests.
        PayTask.setPaidForTest(true);
        try {
            pay.findViewById(R.id.tv_pay_btn).performClick();
            TestApp.waitFor(pay::isFinishing);
        } finally {
            PayTask.setPaidForTest(false);
        }
        // A successful payment toasts before PaySuccessActivity is followed.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        return TestApp.follow(pay, PaySuccessActivity.class);
    }

    private static JsonObject segment(int i) {
        // Fetches the segments afresh on each call, so two calls can differ when the backend
        // changes between them.
        return api("api/oneyuan/segments").getAsJsonArray("segments").get(i).getAsJsonObject();
    }

    private static JsonArray goods(int segment) {
        // Looks up the segment's id first, then fetches that segment's goods; each call makes two
        // requests.
        return api("api/oneyuan/goods?segmentId=" + segment(segment).get("segmentId").getAsLong()).getAsJsonArray("list");
    }

    private static int stock(JsonElement goods) {
        // Units left, as totalCount minus joinUserCount; 10 and 4 give 6.
        return goods.getAsJsonObject().get("totalCount").getAsInt() - goods.getAsJsonObject().get("joinUserCount").getAsInt();
    }

    /** The running segment's goods with the most stock left, or with the least but some. */
    private static int byStock(boolean most) {
        // Starts from index 0 and keeps the best so far. For stocks 0, 5 and 2, most picks index
        // 1; least-but-some moves to 1 because the best had none, then to 2 because 2 < 5. With no
        // stock anywhere, both return 0.
        JsonArray list = goods(0);
        int best = 0;
        for (int i = 0; i < list.size(); i++) {
            int left = stock(list.get(i)), bestLeft = stock(list.get(best));
            best = (most ? left > bestLeft : left > 0 && (left < bestLeft || bestLeft == 0)) ? i : best;
        }
        return best;
    }

    /** The databody of a reply from the backend stand-in. */
    private static JsonObject api(String path) {
        // Reads the whole reply as UTF-8 and returns data.databody; any failure, from the request
        // to a missing field, fails the test as an AssertionError.
        try (InputStreamReader in = new InputStreamReader(new URL(System.getProperty("api.base.url") + path).openStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("databody");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type that has a view, so fragments whose view is not
        // created yet are skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int participants(OneTestDetailActivity item) {
        // The participants count read fresh at each call, for use inside waits.
        return ((RecyclerView) fragment(item, PartInUserFragment.class).getView().findViewById(R.id.recycleview)).getAdapter().getItemCount();
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, so texts found under it include every part of
        // the activity.
        return activity.getWindow().getDecorView();
    }

    /** The shown views under the view that match. */
    private static List<View> views(View view, Predicate<View> which) {
        List<View> out = new ArrayList<>();
        // Subtrees that are not VISIBLE are skipped whole, so a match inside a hidden parent is
        // never returned.
        if (view.getVisibility() == View.VISIBLE) {
            if (which.test(view)) {
                out.add(view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), which));
            }
        }
        return out;
    }

    private static List<View> text(View root, String text) {
        // Matches TextViews whose full text equals the given text exactly.
        return views(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

}
