/*
 * Declares every backend endpoint as a Retrofit method that returns an RxJava Observable.
 * RetrofitManager builds the implementation and is the only caller shown. GET methods send their
 * arguments as query parameters, and the @FormUrlEncoded POST methods send theirs as form fields.
 * Nothing is sent until the Observable is subscribed. Paths are relative and resolve against the
 * base URL chosen in RetrofitManager, and Retrofit rejects a base URL without a trailing slash.
 */
package com.renlevio.shengqian.model.net;

import com.renlevio.shengqian.base.BaseBean;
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

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's endpoints; every reply is a BaseBean envelope (code, message, data).
 */
public interface ApiService {

    @GET("api/app/version")
    Observable<BaseBean<UpdateBean>> getAndroidDownloadUrl();

    /**
     * The token goes in the query string here, while the POST calls send it as a form field.
     */
    @GET("api/user/info")
    Observable<BaseBean<SaveMoneyBean>> getCommonInfo(@Query("token") String token);

    @GET("api/home/page")
    Observable<BaseBean<HomePageBean>> getHomePageData(@Query("sex") String sex);

    /**
     * An int page is written as decimal text, for example page=2.
     */
    @GET("api/home/hot")
    Observable<BaseBean<HotCouponBean>> getHotCouponList(@Query("sex") String sex, @Query("page") int page);

    @GET("api/category/leaf")
    Observable<BaseBean<LeafCategoryBean>> getLeafCatList(@Query("sex") String sex, @Query("catId") String catId);

    /**
     * The parameter order differs from most calls: catId comes before sex. sort is an int here but
     * a String in getSearchResult.
     */
    @GET("api/category/coupons")
    Observable<BaseBean<CommonCouponBean>> getSelectedCategory(@Query("catId") String catId, @Query("sex") String sex,
            @Query("type") String type, @Query("page") int page, @Query("sort") int sort);

    @GET("api/jkj/home")
    Observable<BaseBean<JKJBean>> getJKJBannerAndCategory(@Query("sex") String sex);

    @GET("api/jkj/selected")
    Observable<BaseBean<CommonCouponBean>> getJKJSelectedData(@Query("sex") String sex, @Query("page") int page);

    @GET("api/brand/recommend")
    Observable<BaseBean<RecommendBrandListBean>> getRecommendBrandList(@Query("sex") String sex);

    @GET("api/brand/coupons")
    Observable<BaseBean<HotCouponBean>> getBrandItemCouponList(@Query("sex") String sex, @Query("page") int page);

    @GET("api/brand/detail")
    Observable<BaseBean<BrandDetailBean>> getQueryItemListByBrandId(@Query("brandId") String brandId, @Query("sex") String sex,
            @Query("page") int page);

    @GET("api/ranking/categories")
    Observable<BaseBean<RankingTitleBean>> getRankingCategoryList(@Query("sex") String sex);

    /**
     * Sends only sex and page; no catId parameter is sent.
     */
    @GET("api/ranking/coupons")
    Observable<BaseBean<CommonCouponBean>> getRankingCouponListByCatId(@Query("sex") String sex, @Query("page") int page);

    @GET("api/oneyuan/display")
    Observable<BaseBean<DisplayBean>> queryOneYuanDisplay();

    @GET("api/oneyuan/segments")
    Observable<BaseBean<SegmentBean>> querySegmentList();

    /**
     * segmentId is a long here, the type that SegmentBean carries.
     */
    @GET("api/oneyuan/goods")
    Observable<BaseBean<OneGoodsBean>> getShopDailyOneList(@Query("segmentId") long segmentId);

    @GET("api/oneyuan/rewards")
    Observable<BaseBean<UserRewardBean>> getListRewardUser();

    @GET("api/oneyuan/rule")
    Observable<BaseBean<RuleBean>> queryRule(@Query("ruleType") String ruleType);

    /**
     * Both ids go as String queries, so the long segmentId from SegmentBean has to become text
     * first.
     */
    @GET("api/oneyuan/detail")
    Observable<BaseBean<ItemOneTestDetailByIdBean>> getOneTestItemDetailById(@Query("shopId") String shopId,
            @Query("segmentId") String segmentId);

    /**
     * page is a String here, unlike the int page of most list calls. Retrofit sends it as given
     * and leaves out a null query value.
     */
    @GET("api/oneyuan/users")
    Observable<BaseBean<OnePartinUserBean>> getShopPartinUsers(@Query("shopId") String shopId, @Query("page") String page);

    @GET("api/oneyuan/shares")
    Observable<BaseBean<OneOrderShareBean>> getShopOrderShareList(@Query("shopId") String shopId, @Query("page") String page);

    /**
     * A form POST. The token is always supplied by RetrofitManager from the saved session, never
     * by the screen calling it.
     */
    @FormUrlEncoded
    @POST("api/oneyuan/order")
    Observable<BaseBean<OrderIdBean>> createOneYuanOrder(@Field("shopId") String shopId, @Field("amount") String amount,
            @Field("channel") String channel, @Field("token") String token);

    /**
     * The second step of the order flow; it takes the orderId returned by createOneYuanOrder.
     */
    @FormUrlEncoded
    @POST("api/oneyuan/pay")
    Observable<BaseBean<OneYuanPayBean>> payOneYuanOrder(@Field("orderId") String orderId, @Field("token") String token);

    @GET("api/oneyuan/records")
    Observable<BaseBean<UserJoinRecordBean>> getUserJoinRecord(@Query("page") int page, @Query("token") String token);

    @GET("api/search/find")
    Observable<BaseBean<FindCouponBean>> getFindCoupon(@Query("sex") String sex);

    @GET("api/search/guess")
    Observable<BaseBean<CommonCouponBean>> getGuessYouLike(@Query("sex") String sex, @Query("page") int page);

    @GET("api/search/hot")
    Observable<BaseBean<SearchKeywordBean>> getSearchKeywordList(@Query("sex") String sex);

    @GET("api/search/suggest")
    Observable<BaseBean<InPutKeyWordsListBean>> getInputKeyWordsList(@Query("sex") String sex, @Query("keyword") String keyword);

    @GET("api/search/related")
    Observable<BaseBean<SearchKeywordBean>> getKeywordSuggestions(@Query("sex") String sex, @Query("keyword") String keyword);

    /**
     * Returns RelatedItemListBean, the same shape that getSellerItemList returns.
     */
    @GET("api/search/result")
    Observable<BaseBean<RelatedItemListBean>> getSearchResult(@Query("sex") String sex, @Query("keyword") String keyword,
            @Query("sort") String sort, @Query("page") int page);

    @GET("api/item/detail")
    Observable<BaseBean<ItemDetailByIdBean>> getItemDetailById(@Query("itemId") String itemId, @Query("token") String token);

    @GET("api/item/related")
    Observable<BaseBean<CommonCouponBean>> getRelatedItemList(@Query("itemId") String itemId);

    @GET("api/seller/items")
    Observable<BaseBean<RelatedItemListBean>> getSellerItemList(@Query("sellerId") String sellerId, @Query("page") int page);

    /**
     * The boolean is written into the form body as the text true or false; the reply's data is a
     * plain String.
     */
    @FormUrlEncoded
    @POST("api/user/collect")
    Observable<BaseBean<String>> collectCoupon(@Field("itemId") String itemId, @Field("token") String token,
            @Field("collect") boolean collect);

    @FormUrlEncoded
    @POST("api/user/receive")
    Observable<BaseBean<String>> receiveCoupon(@Field("itemId") String itemId, @Field("couponId") String couponId,
            @Field("token") String token, @Field("receive") boolean receive);

    @FormUrlEncoded
    @POST("api/user/read")
    Observable<BaseBean<String>> readItem(@Field("itemId") String itemId, @Field("token") String token,
            @Field("read") boolean read);

    @GET("api/user/collect/list")
    Observable<BaseBean<CommonCouponBean>> getUserCollectCouponList(@Query("page") int page, @Query("token") String token);

    @GET("api/user/receive/list")
    Observable<BaseBean<CommonCouponBean>> getUserReceivedCouponList(@Query("page") int page, @Query("token") String token);

    @GET("api/user/read/list")
    Observable<BaseBean<BrowseRecordBean>> getUserReadCouponList(@Query("page") int page, @Query("token") String token);

    /**
     * A form POST with only the phone; login later takes a phone and a code as form fields.
     */
    @FormUrlEncoded
    @POST("api/user/sms")
    Observable<BaseBean<String>> sendSmsCode(@Field("phone") String phone);

    /**
     * Returns the UserBean whose token the token-taking calls send.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseBean<UserBean>> login(@Field("sex") String sex, @Field("phone") String phone,
            @Field("code") String code);

    /**
     * A form POST carrying only the token.
     */
    @FormUrlEncoded
    @POST("api/user/logout")
    Observable<BaseBean<String>> logout(@Field("token") String token);
}
