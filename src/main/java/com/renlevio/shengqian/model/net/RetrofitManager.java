/*
 * Wraps ApiService in a lazily created singleton. getInstance picks the base URL and builds
 * Retrofit with the Gson and RxJava2 adapters. Each public method forwards its arguments unchanged
 * to the ApiService method of the same name and hands the resulting Observable to call. The three
 * 1-yuan calls that need a session add the token themselves. Nothing is cached, so each method
 * call starts a fresh request.
 */
package com.renlevio.shengqian.model.net;

import android.text.TextUtils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.SQApplication;
import com.renlevio.shengqian.base.BaseBean;
import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.bean.BrandDetailBean;
import com.renlevio.shengqian.bean.BrowseRecordBean;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.bean.DisplayBean;
import com.renlevio.shengqian.bean.FindCouponBean;
import com.renlevio.shengqian.bean.HomePageBean;
import com.renlevio.shengqian.bean.HotCouponBean;
import com.renlevio.shengqian.bean.InPutKeyWordsListBean;
import com.renlevio.shengqian.bean.ItemDetailByIdBean;
import com.renlevio.shengqian.bean.ItemOneTestDetailByIdBean;
import com.renlevio.shengqian.bean.JKJBean;
import com.renlevio.shengqian.bean.LeafCategoryBean;
import com.renlevio.shengqian.bean.OneGoodsBean;
import com.renlevio.shengqian.bean.OneOrderShareBean;
import com.renlevio.shengqian.bean.OnePartinUserBean;
import com.renlevio.shengqian.bean.OneYuanPayBean;
import com.renlevio.shengqian.bean.OrderIdBean;
import com.renlevio.shengqian.bean.RankingTitleBean;
import com.renlevio.shengqian.bean.RecommendBrandListBean;
import com.renlevio.shengqian.bean.RelatedItemListBean;
import com.renlevio.shengqian.bean.RuleBean;
import com.renlevio.shengqian.bean.SaveMoneyBean;
import com.renlevio.shengqian.bean.SearchKeywordBean;
import com.renlevio.shengqian.bean.SegmentBean;
import com.renlevio.shengqian.bean.UpdateBean;
import com.renlevio.shengqian.bean.UserBean;
import com.renlevio.shengqian.bean.UserJoinRecordBean;
import com.renlevio.shengqian.bean.UserRewardBean;
import com.renlevio.shengqian.util.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's only way to its backend: each call runs on the io scheduler and reports to its BaseObservable on the
 * main thread. The base URL is R.string.api_base_url unless the system property api.base.url is set.
 */
public class RetrofitManager {
    /**
     * Shared by all callers; it is read and replaced only inside the synchronized getInstance.
     */
    private static RetrofitManager instance;
    /**
     * Kept so that getInstance can tell whether the current instance still matches the chosen URL.
     */
    private final String baseUrl;
    /**
     * The Retrofit-generated implementation, built once per instance in the constructor.
     */
    private final ApiService api;

    private RetrofitManager(String baseUrl) {
        this.baseUrl = baseUrl;
        // Retrofit's builder throws IllegalArgumentException for a malformed URL or one whose path
        // does not end in a slash, so a bad property or resource fails here.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * A changed api.base.url (e.g. a test server on a free port) gives a new instance.
     */
    public static synchronized RetrofitManager getInstance() {
        // The property takes priority over the resource. TextUtils.isEmpty treats both null and ""
        // as unset.
        String url = System.getProperty("api.base.url");
        if (TextUtils.isEmpty(url)) {
            url = SQApplication.getInstance().getString(R.string.api_base_url);
        }
        // Example: the first call creates an instance for the resource URL. Setting api.base.url
        // to another URL makes the next call build a new instance, and clearing it makes the call
        // after that build a fresh one for the resource URL again. While the URL stays the same,
        // the instance is reused.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitManager(url);
        }
        return instance;
    }

    /** The 1-yuan calls' callers pass no token: the saved one goes with them. */
    private static String token() {
        // Read on every call, so a token saved after login reaches later requests. What an absent
        // token yields is up to DeviceUtils.
        return DeviceUtils.getToken(SQApplication.getInstance());
    }

    /**
     * subscribeOn moves the request to the io pool, and observeOn delivers onNext, onError and
     * onComplete on the main thread, so the observer's callbacks may touch views. Subscribing is
     * what starts the request.
     */
    private <T> void call(Observable<BaseBean<T>> request, BaseObservable<T> observer) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getAndroidDownloadUrl(BaseObservable<UpdateBean> observer) {
        call(api.getAndroidDownloadUrl(), observer);
    }

    public void getCommonInfo(String token, BaseObservable<SaveMoneyBean> observer) {
        call(api.getCommonInfo(token), observer);
    }

    public void getHomePageData(String sex, BaseObservable<HomePageBean> observer) {
        call(api.getHomePageData(sex), observer);
    }

    public void getHotCouponList(String sex, int page, BaseObservable<HotCouponBean> observer) {
        call(api.getHotCouponList(sex, page), observer);
    }

    public void getLeafCatList(String sex, String catId, BaseObservable<LeafCategoryBean> observer) {
        call(api.getLeafCatList(sex, catId), observer);
    }

    /**
     * Arguments pass in ApiService's order: catId, sex, type, page, sort. Swapping the first two
     * Strings would still compile but send the wrong values.
     */
    public void getSelectedCategory(String catId, String sex, String type, int page, int sort, BaseObservable<CommonCouponBean> observer) {
        call(api.getSelectedCategory(catId, sex, type, page, sort), observer);
    }

    public void getJKJBannerAndCategory(String sex, BaseObservable<JKJBean> observer) {
        call(api.getJKJBannerAndCategory(sex), observer);
    }

    public void getJKJSelectedData(String sex, int page, BaseObservable<CommonCouponBean> observer) {
        call(api.getJKJSelectedData(sex, page), observer);
    }

    public void getRecommendBrandList(String sex, BaseObservable<RecommendBrandListBean> observer) {
        call(api.getRecommendBrandList(sex), observer);
    }

    public void getBrandItemCouponList(String sex, int page, BaseObservable<HotCouponBean> observer) {
        call(api.getBrandItemCouponList(sex, page), observer);
    }

    public void getQueryItemListByBrandId(String brandId, String sex, int page, BaseObservable<BrandDetailBean> observer) {
        call(api.getQueryItemListByBrandId(brandId, sex, page), observer);
    }

    public void getRankingCategoryList(String sex, BaseObservable<RankingTitleBean> observer) {
        call(api.getRankingCategoryList(sex), observer);
    }

    public void getRankingCouponListByCatId(String sex, int page, BaseObservable<CommonCouponBean> observer) {
        call(api.getRankingCouponListByCatId(sex, page), observer);
    }

    public void queryOneYuanDisplay(BaseObservable<DisplayBean> observer) {
        call(api.queryOneYuanDisplay(), observer);
    }

    public void querySegmentList(BaseObservable<SegmentBean> observer) {
        call(api.querySegmentList(), observer);
    }

    /**
     * The segmentId is a long, taken straight from SegmentBean.
     */
    public void getShopDailyOneList(long segmentId, BaseObservable<OneGoodsBean> observer) {
        call(api.getShopDailyOneList(segmentId), observer);
    }

    public void getListRewardUser(BaseObservable<UserRewardBean> observer) {
        call(api.getListRewardUser(), observer);
    }

    public void queryRule(String ruleType, BaseObservable<RuleBean> observer) {
        call(api.queryRule(ruleType), observer);
    }

    public void getOneTestItemDetailById(String shopId, String segmentId, BaseObservable<ItemOneTestDetailByIdBean> observer) {
        call(api.getOneTestItemDetailById(shopId, segmentId), observer);
    }

    /**
     * page stays a String to match ApiService.
     */
    public void getShopPartinUsers(String shopId, String page, BaseObservable<OnePartinUserBean> observer) {
        call(api.getShopPartinUsers(shopId, page), observer);
    }

    public void getShopOrderShareList(String shopId, String page, BaseObservable<OneOrderShareBean> observer) {
        call(api.getShopOrderShareList(shopId, page), observer);
    }

    /**
     * token() runs now, on the calling thread, while the arguments are evaluated and before the
     * request moves to the io scheduler.
     */
    public void createOneYuanOrder(String shopId, String amount, String channel, BaseObservable<OrderIdBean> observer) {
        call(api.createOneYuanOrder(shopId, amount, channel, token()), observer);
    }

    /**
     * Uses the same token source as createOneYuanOrder; the orderId comes from that call's
     * OrderIdBean.
     */
    public void payOneYuanOrder(String orderId, BaseObservable<OneYuanPayBean> observer) {
        call(api.payOneYuanOrder(orderId, token()), observer);
    }

    /**
     * The caller gives only a page, unlike the other user lists, which take a token argument.
     */
    public void getUserJoinRecord(int page, BaseObservable<UserJoinRecordBean> observer) {
        call(api.getUserJoinRecord(page, token()), observer);
    }

    public void getFindCoupon(String sex, BaseObservable<FindCouponBean> observer) {
        call(api.getFindCoupon(sex), observer);
    }

    public void getGuessYouLike(String sex, int page, BaseObservable<CommonCouponBean> observer) {
        call(api.getGuessYouLike(sex, page), observer);
    }

    public void getSearchKeywordList(String sex, BaseObservable<SearchKeywordBean> observer) {
        call(api.getSearchKeywordList(sex), observer);
    }

    public void getInputKeyWordsList(String sex, String keyword, BaseObservable<InPutKeyWordsListBean> observer) {
        call(api.getInputKeyWordsList(sex, keyword), observer);
    }

    public void getKeywordSuggestions(String sex, String keyword, BaseObservable<SearchKeywordBean> observer) {
        call(api.getKeywordSuggestions(sex, keyword), observer);
    }

    public void getSearchResult(String sex, String keyword, String sort, int page, BaseObservable<RelatedItemListBean> observer) {
        call(api.getSearchResult(sex, keyword, sort, page), observer);
    }

    /**
     * The caller passes the token here, unlike the 1-yuan calls.
     */
    public void getItemDetailById(String itemId, String token, BaseObservable<ItemDetailByIdBean> observer) {
        call(api.getItemDetailById(itemId, token), observer);
    }

    public void getRelatedItemList(String itemId, BaseObservable<CommonCouponBean> observer) {
        call(api.getRelatedItemList(itemId), observer);
    }

    public void getSellerItemList(String sellerId, int page, BaseObservable<RelatedItemListBean> observer) {
        call(api.getSellerItemList(sellerId, page), observer);
    }

    /**
     * collect is sent as the text true or false.
     */
    public void collectCoupon(String itemId, String token, boolean collect, BaseObservable<String> observer) {
        call(api.collectCoupon(itemId, token, collect), observer);
    }

    public void receiveCoupon(String itemId, String couponId, String token, boolean receive, BaseObservable<String> observer) {
        call(api.receiveCoupon(itemId, couponId, token, receive), observer);
    }

    public void readItem(String itemId, String token, boolean read, BaseObservable<String> observer) {
        call(api.readItem(itemId, token, read), observer);
    }

    public void getUserCollectCouponList(int page, String token, BaseObservable<CommonCouponBean> observer) {
        call(api.getUserCollectCouponList(page, token), observer);
    }

    public void getUserReceivedCouponList(int page, String token, BaseObservable<CommonCouponBean> observer) {
        call(api.getUserReceivedCouponList(page, token), observer);
    }

    public void getUserReadCouponList(int page, String token, BaseObservable<BrowseRecordBean> observer) {
        call(api.getUserReadCouponList(page, token), observer);
    }

    public void sendSmsCode(String phone, BaseObservable<String> observer) {
        call(api.sendSmsCode(phone), observer);
    }

    /**
     * The returned UserBean carries the token that later calls need.
     */
    public void login(String sex, String phone, String code, BaseObservable<UserBean> observer) {
        call(api.login(sex, phone, code), observer);
    }

    /**
     * The token is passed in by the caller, not read from storage.
     */
    public void logout(String token, BaseObservable<String> observer) {
        call(api.logout(token), observer);
    }
}
