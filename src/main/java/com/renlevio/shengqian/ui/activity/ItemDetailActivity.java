/*
 * Shows one product's detail page. It reads an item id from the intent and asks one presenter for
 * the item detail and another for related coupons. The results go into a single RecyclerView made
 * of a detail block, a middle header and a two-column coupon grid, laid out by vlayout's
 * DelegateAdapter. Presenter callbacks fill fields such as prices, trade urls, pid, share data and
 * favorite state, and the click handlers read them later. Scrolling fades a title bar over the
 * overlay bar and keeps two radio tabs in step. The bottom bar opens Alibaba Baichuan trade pages,
 * and a bottom dialog shares the item through Umeng.
 */
package com.renlevio.shengqian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.bean.ItemDetailByIdBean;
import com.renlevio.shengqian.e.CommonCouponView;
import com.renlevio.shengqian.e.ItemDetailView;
import com.renlevio.shengqian.presenter.CommonCouponPresenter;
import com.renlevio.shengqian.presenter.ItemDetailPresenter;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter2;
import com.renlevio.shengqian.ui.adapter.ItemDetailAdapter;
import com.renlevio.shengqian.ui.adapter.ItemDetailWebAdapter;
import com.renlevio.shengqian.ui.adapter.SimpleDelegateAdapter;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.LoginHelper;
import com.renlevio.shengqian.util.ShareUtils;
import com.renlevio.shengqian.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ItemDetailActivity extends BaseActivity implements View.OnClickListener, CommonCouponView, ItemDetailView {

    @BindView(R.id.linearLayout_no_coupon_trade) LinearLayout linearLayoutNoCouponTrade;
    @BindView(R.id.linearLayout_coupon_trade) LinearLayout linearLayoutCouponTrade;
    @BindView(R.id.tv_not_coupon_price) TextView notCouponPrice;
    @BindView(R.id.tv_use_coupon_price) TextView useCouponPrice;
    @BindView(R.id.tv_has_coupon_text) TextView tvHasCouponText;
    @BindView(R.id.tv_no_has_coupon_text) TextView tvNoHasCouponText;
    @BindView(R.id.ll_bottom) LinearLayout mLLBottom;

    @BindView(R.id.rbn_baby) RadioButton rbnBaby;
    @BindView(R.id.rbn_colletion) RadioButton rbnColletion;
    @BindView(R.id.rg_radiogroup) RadioGroup rgRadiogroup;
    @BindView(R.id.relative_layout_state) RelativeLayout mOverlayBar;


    @BindView(R.id.iv_share_menu) ImageView ivShareMenu;
    @BindView(R.id.favorite_imageview) ImageView favoriteImageView;
    @BindView(R.id.favorite_textview) TextView favoriteTextView;
    @BindView(R.id.favorite_view) LinearLayout favoriteView;
    @BindView(R.id.state_layout) StateLayout stateLayout;

    @BindView(R.id.iv_on_back) ImageView ivOnBack;
    @BindView(R.id.iv_share_button) ImageView ivShareButton;
    @BindView(R.id.iv_has_bg_back) ImageView ivHasBgBack;
    @BindView(R.id.ll_scroll_title) LinearLayout llScrollTitle;

    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private VirtualLayoutManager layoutManager;

    /**
     * Starts at -1 so the first scroll callback that has a visible item counts as a position
     * change.
     */
    private int currentPosition = -1;
    /**
     * Set whenever the first visible position changes. It is cleared only after position 0 or 2
     * has checked a tab, so while position 1 is first it stays pending.
     */
    private boolean tabCheckPending = false;

    private boolean collected;
    private String pid;
    private String intentItemId;
    private String itemId;
    private String couponId;
    private String imageUrl;
    private String itemName;
    private String couponUrl;
    private String shopUrl;
    private String itemUrl;
    /**
     * Picks the bottom-bar labels and the url the coupon-trade button opens: 1 uses couponUrl, 2
     * uses itemUrl. Any other value keeps the layout's labels and makes that button do nothing.
     */
    private int couponType;

    private ItemDetailAdapter itemDetailAdapter;
    private ItemDetailWebAdapter webAdapter;
    private CommonCouponAdapter2 couponAdapter;
    private ItemDetailPresenter itemPresenter;
    private CommonCouponPresenter couponPresenter;
    private AlertDialog shareDialog;

    /**
     * The item id from the detail response is appended to this prefix to form the shared link.
     */
    private String shareUrlPrefix = "http://shop.share.example/#/index.html?itemId=";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_item_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // This id drives every load and readItem. The itemId field used for favorites, sharing and
        // receiving coupons comes from the detail response instead.
        intentItemId = getIntent().getStringExtra("itemId");
        View viewSuccess = getsuccessView();

        refreshLayout = viewSuccess.findViewById(R.id.refresh_layout);
        // The refresh layout serves only as a container, so pull-to-refresh and load-more are both
        // disabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);

        recyclerView = viewSuccess.findViewById(R.id.rv_public_recyclerview);

        stateLayout.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_view, null));
        stateLayout.setSuccessView(viewSuccess);
        stateLayout.showLoading();

        itemPresenter = new ItemDetailPresenter(mContext);
        // Both presenters get this activity as their view before any load is started.
        itemPresenter.attachView(this);


        couponPresenter = new CommonCouponPresenter(mContext);
        couponPresenter.attachView(this);

        initRecyclerView();


        itemPresenter.loadItemDetail(intentItemId);
        couponPresenter.loadCommonCoupons(intentItemId);
        // The bottom bar stays hidden until showItemDetail has prices and urls to back it.
        mLLBottom.setVisibility(View.GONE);
        stateLayout.showSuccess();

        // A retry repeats both loads; readItem is not repeated.
        stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                itemPresenter.loadItemDetail(intentItemId);
                couponPresenter.loadCommonCoupons(intentItemId);
            }
        });

        // Called once per screen with the intent id, independent of the load results.
        itemPresenter.readItem(intentItemId);
    }

    private void initRecyclerView() {
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // View type 0 keeps at most 10 recycled views in this pool.
        viewPool.setMaxRecycledViews(0, 10);


        // The add order fixes the adapter positions: detail at 0, middle header at 1, coupon grid
        // from 2. The scroll listener's cases 0 and 2 and the radio tabs' position tags depend on
        // this order.
        adapters.add(createDetailAdapter(mContext));
        adapters.add(new SimpleDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.layout_detail_middle_head, 1, 4));
        adapters.add(createCouponAdapter(mContext));

        // vlayout's VirtualLayoutManager is a LinearLayoutManager subclass, which is what lets the
        // tab clicks cast it to scroll by position.
        layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // vlayout requires the DelegateAdapter to be built on the same layout manager the
        // RecyclerView uses.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The fade only runs while the detail block is the first visible item.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (layoutManager.getChildAt(0).getTop() < 0) {
                        if (layoutManager.getChildAt(0).getTop() > -2000) {
                            // Alpha is the detail block's scrolled-off distance divided by 1000.
                            // For example, a top of -500 px gives alpha 0.5 and a top of -1000 px
                            // gives 1.
                            llScrollTitle.setAlpha(Math.abs(layoutManager.getChildAt(0).getTop() / 1000f));
                            if (llScrollTitle.getVisibility() == View.GONE) {
                                llScrollTitle.setVisibility(View.VISIBLE);
                            }
                            // Once the title is more than faintly visible (top above 10 px
                            // off-screen), the overlay bar with back and share is hidden so the
                            // two bars don't stack.
                            if (llScrollTitle.getAlpha() > 0.01F && mOverlayBar.getVisibility() == View.VISIBLE) {
                                mOverlayBar.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Back at the very top, the title bar disappears and the overlay bar returns.
                    if (layoutManager.getChildAt(0).getTop() == 0) {
                        llScrollTitle.setAlpha(0);
                        llScrollTitle.setVisibility(View.GONE);
                        if (mOverlayBar.getVisibility() == View.GONE) {
                            mOverlayBar.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    tabCheckPending = true;
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                }
                if (tabCheckPending) {
                    // Position 0 checks the first radio button. Position 2 checks radio child 1
                    // (position minus one), because the header at position 1 sits between the two
                    // sections.
                    switch (layoutManager.findFirstVisibleItemPosition()) {
                        case 0:
                            mOverlayBar.setVisibility(View.VISIBLE);
                            RadioButton itemTab = (RadioButton) (rgRadiogroup.getChildAt(layoutManager.findFirstVisibleItemPosition()));
                            itemTab.setChecked(true);
                            tabCheckPending = false;
                            break;
                        case 2:
                            mOverlayBar.setVisibility(View.GONE);
                            RadioButton recommendTab = (RadioButton) (rgRadiogroup.getChildAt(layoutManager.findFirstVisibleItemPosition() - 1));
                            recommendTab.setChecked(true);
                            tabCheckPending = false;
                            break;
                    }
                }
            }
        });
    }

    @OnClick({R.id.favorite_view, R.id.iv_share_button, R.id.iv_share_menu, R.id.linearLayout_coupon_trade, R.id.linearLayout_no_coupon_trade,
            R.id.iv_on_back, R.id.iv_has_bg_back, R.id.rbn_baby, R.id.rbn_colletion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_on_back:// 返回
                finish();
                break;
            case R.id.iv_has_bg_back:
                finish();
                break;
            case R.id.iv_share_button:
                showShareDialog();
                break;
            case R.id.iv_share_menu:
                showShareDialog();
                break;
            case R.id.rbn_baby:
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(Integer.valueOf(view.getTag().toString()), 0);
                // The alpha is set to match the fade state at the target: hidden at the detail
                // block, fully shown at the coupons.
                llScrollTitle.setAlpha(0);
                break;
            case R.id.rbn_colletion:
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(Integer.valueOf(view.getTag().toString()), 0);
                llScrollTitle.setAlpha(1);
                break;
            case R.id.linearLayout_coupon_trade:
                // couponUrl and itemUrl are set only by showItemDetail, so this branch depends on
                // that response having arrived.
                switch (couponType) {
                    case 1:
                        openTradeWithLogin(couponUrl);
                        break;
                    case 2:
                        openTradeWithLogin(itemUrl);
                        break;
                }
                break;
            case R.id.linearLayout_no_coupon_trade:
                openTradeWithLogin(itemUrl);
                break;
            case R.id.favorite_view:
                if (DeviceUtils.isLoggedIn(mContext)) {
                    // Flips the state before the request; showCollected then redraws the icon from
                    // the returned value. itemId is set only in showItemDetail.
                    collected = !collected;
                    itemPresenter.favoriteCoupon(itemId, collected);
                } else {
                    // A logged-out tap opens the login screen and leaves collected unchanged.
                    openActivityWithAnimation(LoginActivity.class, false);
                }
                break;
            default:
                break;
        }
    }

    public void showShareDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share_bottom, null);
        view.findViewById(R.id.ll_qq_share).setOnClickListener(this);
        view.findViewById(R.id.ll_wx_share).setOnClickListener(this);
        view.findViewById(R.id.ll_wx_group).setOnClickListener(this);
        view.findViewById(R.id.ll_qq_zone).setOnClickListener(this);
        view.findViewById(R.id.ll_wb_share).setOnClickListener(this);
        // Each call builds a fresh dialog and replaces the stored one. The platform rows report to
        // this activity's onClick.
        shareDialog = new AlertDialog.Builder(this).create();
        // Size, gravity and content are applied after show(), once AlertDialog has installed its
        // own layout, so the custom view replaces it.
        shareDialog.show();
        shareDialog.setCancelable(true);
        // Clearing FLAG_ALT_FOCUSABLE_IM allows the dialog window to interact with the input
        // method.
        shareDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // A zero color gives a fully transparent window background, so only the inflated layout's
        // own background shows.
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 获取屏幕的高、宽
        Display display = getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
        // For example, a 1920 px tall display gives a 768 px tall dialog.
        params.height = (int) (display.getHeight() * 0.4);// 高度设置为屏幕的0.4
        params.width = display.getWidth();// 宽度设置为屏幕宽度
        shareDialog.getWindow().setAttributes(params);// 设置生效
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.getWindow().setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_qq_zone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.ll_qq_share:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_wx_share:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_wx_group:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_wb_share:
                shareTo(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    private void shareTo(SHARE_MEDIA shareMedia) {
        // The image, name and item id all come from the last showItemDetail response. Sharing
        // results come back through shareListener.
        ShareUtils.shareWeb(mContext, shareMedia, imageUrl, itemName, shareUrlPrefix + itemId, shareListener);
        // Closes the most recent share dialog once the share call has been issued.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void showItemDetail(ItemDetailByIdBean response) {
        if (response != null) {
            // getDatabody() and getCoupon() are dereferenced without checks, so a non-null
            // response must carry both.
            if (itemDetailAdapter != null) {
                itemDetailAdapter.setCoupon(response.getDatabody().getCoupon());
            }
            couponType = response.getDatabody().getCoupon().getCouponType();
            // Types other than 1 and 2 keep whatever labels the layout already shows.
            switch (couponType) {
                case 1:
                    tvNoHasCouponText.setText("不领券");
                    tvHasCouponText.setText("领券购买");
                    break;
                case 2:
                    tvNoHasCouponText.setText("无折扣");
                    tvHasCouponText.setText("折扣价购买");
                    break;
            }
            notCouponPrice.setText(response.getDatabody().getCoupon().getOriginPrice());
            useCouponPrice.setText(response.getDatabody().getCoupon().getPrice());

            pid = response.getDatabody().getCoupon().getPid();
            imageUrl = response.getDatabody().getCoupon().getImageUrl();
            itemName = response.getDatabody().getCoupon().getItemName();
            itemUrl = response.getDatabody().getCoupon().getItemUrl();
            shopUrl = response.getDatabody().getCoupon().getShopUrl();
            couponUrl = response.getDatabody().getCoupon().getCouponUrl();
            itemId = response.getDatabody().getCoupon().getItemId();
            couponId = response.getDatabody().getCoupon().getCouponId();
            // The server value replaces any local toggle from earlier favorite taps.
            collected = response.getDatabody().getCoupon().isCollected();
            mLLBottom.setVisibility(View.VISIBLE);
            // showError hid the overlay bar (back, share); a retry that loads brings it back.
            mOverlayBar.setVisibility(View.VISIBLE);
            updateFavoriteView(collected);

        } else {
            // A null response shows the empty state; the bottom bar stays hidden since nothing
            // backs its buttons.
            stateLayout.showEmpty();
            mLLBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        // The reload listener set in initView retries from this error state.
        stateLayout.showError();
        mLLBottom.setVisibility(View.GONE);
        mOverlayBar.setVisibility(View.GONE);
    }

    @Override
    public void showCollected(Boolean collected) {
        // Only the icon and label are redrawn; the collected field keeps the value flipped in
        // onViewClicked. The Boolean is unboxed here, so null would throw.
        updateFavoriteView(collected);
    }

    @Override
    public void showCommonCoupons(CommonCouponBean response) {
        if (response != null) {
            couponAdapter.setCoupons(response.getDatabody().getCoupons());
            // The coupon response, not the detail response, switches the state layout to its
            // content view.
            stateLayout.showContent();
        } else {
            stateLayout.showEmpty();
            mLLBottom.setVisibility(View.GONE);
        }
    }

    private void updateFavoriteView(boolean collected) {
        // The icon and label follow the given state: the clicked icon with the collected label for
        // true, the plain icon with the favorite label for false.
        if (collected) {
            favoriteImageView.setImageResource(R.mipmap.ic_favorite_click);
            favoriteTextView.setText("已收藏");
        } else {
            favoriteImageView.setImageResource(R.mipmap.icon_collection);
            favoriteTextView.setText("收藏");
        }
    }

    /**
     * 打开交易页面
     */
    public void openTrade(String url) {
        //提供给三方传递配置参数
        Map<String, String> exParams = new HashMap<>();
        // These extra parameters are passed unchanged to AlibcTrade.show along with the page and
        // taoke settings.
        exParams.put("isv_code", "YOUR_ISV_CODE");

        //展示参数设置
        AlibcShowParams showParams = new AlibcShowParams(OpenType.Native, false);
        // The page shown is whichever url the caller chose: the coupon url or the item url.
        AlibcPage alibcPage = new AlibcPage(url);

        AlibcTaokeParams taokeParams = new AlibcTaokeParams();
        // pid comes from the detail response and is attached as the taoke parameter for this
        // trade.
        taokeParams.setPid(pid);
        // Both trade callbacks are empty, so success and failure leave this screen unchanged.
        AlibcTrade.show(this, alibcPage, showParams, taokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });


    }

    public ItemDetailAdapter createDetailAdapter(Context context) {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        // The adapter is also stored in a field so showItemDetail can pass it the coupon later.
        itemDetailAdapter = new ItemDetailAdapter(context, helper);
        itemDetailAdapter.setOnItemClickListener(new ItemDetailAdapter.ItemDetailClickListener() {
            @Override
            public void onItemClick(View view) {
                // A click on the detail block both opens the coupon trade page and asks the
                // presenter to receive the coupon for itemId and couponId.
                openTradeWithLogin(couponUrl);
                itemPresenter.receiveCoupon(itemId, couponId);
            }
        });
        return itemDetailAdapter;
    }

    /**
     * 判断是否登录
     */
    private void openTradeWithLogin(String url) {
        // The trade page opens in both branches; LoginHelper.login() is called after it only when
        // the user is logged out.
        if (LoginHelper.isLoggedIn()) {
            openTrade(url);
        } else {
            openTrade(url);
            LoginHelper.login();
        }
    }

    public ItemDetailWebAdapter createWebAdapter(Context context) {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        webAdapter = new ItemDetailWebAdapter(context, helper);
        return webAdapter;
    }

    public CommonCouponAdapter2 createCouponAdapter(Context context) {
        // Two columns with 20 px vertical and horizontal gaps. With auto-expand off, a lone last
        // coupon keeps half width instead of spanning the row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setHGap(20);
        //设置是否自动展开
        gridLayoutHelper.setAutoExpand(false);
        couponAdapter = new CommonCouponAdapter2(context, gridLayoutHelper);
        return couponAdapter;
    }

    /**
     * Shows a toast for a result, an error (with the throwable's message appended) or a cancel;
     * the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("失败" + t.getMessage());
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("取消分享");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the activity result forwarded so platform SDK replies reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases Umeng's share resources for this activity as the screen is destroyed.
        UMShareAPI.get(mContext).release();
    }
}
