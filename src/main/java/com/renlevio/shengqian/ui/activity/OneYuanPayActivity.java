/*
 * Checkout screen for one item. It reads shopId and segmentId from the intent, loads the item
 * through ItemDetailPresenter2, and shows the price, progress and stock. The pay button checks
 * login and stock, records the chosen channel and asks the presenter to create an order for the
 * selected amount. showPayResult then hands the order data to PayManager. The payment outcome
 * comes back through Callbacks, which this activity registers with AppStateManager from onCreate
 * until onDestroy. Success opens PaySuccessActivity with the same ids and closes this screen.
 */
package com.renlevio.shengqian.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.ItemOneTestDetailByIdBean;
import com.renlevio.shengqian.bean.OneYuanPayBean;
import com.renlevio.shengqian.listener.Callbacks;
import com.renlevio.shengqian.presenter.ItemDetailPresenter2;
import com.renlevio.shengqian.util.AppStateManager;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.PayManager;
import com.renlevio.shengqian.e.OneYuanPayView;
import com.renlevio.shengqian.ui.view.AmountView;

public class OneYuanPayActivity extends BaseActivity implements Callbacks, OneYuanPayView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pay_img)
    ImageView ivPayImg;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.progress_down_bar)
    ProgressBar progressDownBar;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_percentage)
    TextView tvPercentage;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_pay_old_money)
    TextView tvPayOldMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.view_amount)
    AmountView viewAmount;
    @BindView(R.id.fl_ali)
    FrameLayout flAli;
    @BindView(R.id.fl_wechat)
    FrameLayout flWechat;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.tv_pay_btn)
    TextView tvPayBtn;
    @BindView(R.id.fl_progress)
    FrameLayout flProgress;
    /**
     * -1 when the extras lack shopId, and 0 when there are no extras at all.
     */
    private int shopId;
    private long segmentId;
    private ItemOneTestDetailByIdBean.DatabodyBean.ShopDetailBean shopDetail;
    private ItemDetailPresenter2 payPresenter;
    /**
     * Set when the order is created and read again in showPayResult, so a radio change after
     * paying does not change the channel used.
     */
    private int paymentChannel;
    private int extraFlag;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_one_yuan_pay;
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //添加回调
        AppStateManager.getInstance(this).addListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getInt("shopId", -1);
            segmentId = bundle.getLong("segmentId", 0);
        }
        payPresenter = new ItemDetailPresenter2(mContext);
        payPresenter.attachView(this);
        // Both ids are sent as strings, so a missing shopId is requested as "-1".
        payPresenter.loadItemDetail(shopId + "", segmentId + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除监听
        AppStateManager.getInstance(this).removeListener(this);
    }

    @OnClick({R.id.fl_wechat, R.id.rb_ali, R.id.rb_wechat, R.id.fl_ali, R.id.tv_pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each radio and its frame do the same thing. Both radios are set explicitly, so after
            // any tap exactly one of them is checked.
            case R.id.rb_wechat:
            case R.id.fl_wechat:
                rbAli.setChecked(false);
                rbWechat.setChecked(true);
                break;
            case R.id.rb_ali:
            case R.id.fl_ali:
                rbAli.setChecked(true);
                rbWechat.setChecked(false);
                break;
            case R.id.tv_pay_btn:
                // A user who is not logged in is sent to login and no order is made.
                if (!DeviceUtils.isLoggedIn(mContext)) {
                    openActivityWithAnimation(LoginActivity.class, false);
                    return;
                }
                // Sold out means joined equals total, for example 50 of 50. If the details have
                // not loaded yet, shopDetail is null and the order goes ahead.
                boolean soldOut = shopDetail != null && shopDetail.getJoinUserCount() == shopDetail.getTotalCount();
                if (soldOut) {
                    showToast("这件宝贝没有啦～ 看看别的吧", 3000);
                    return;
                }
                // Any state where WeChat is not checked, including neither radio checked, falls to
                // Alipay.
                if (rbWechat.isChecked()) {
                    paymentChannel = PayManager.CHANNEL_WECHAT;
                } else {
                    paymentChannel = PayManager.CHANNEL_ALI;
                }
                showToast("请在2分钟内完成支付");
                // The number of shares comes from the AmountView, which was given the remaining
                // stock in showOneTestDetail.
                payPresenter.createOrder(shopId + "", viewAmount.getAmount() + "", paymentChannel + "");
                break;
        }
    }

    @Override
    public void showOneTestDetail(ItemOneTestDetailByIdBean itemOneTestDetailByIdBean) {
        // A detail response that arrives after the screen started finishing is ignored.
        if (isFinishing()) {
            return;
        }
        this.shopDetail = itemOneTestDetailByIdBean.getDatabody().getShopDetail();
        if (shopDetail != null) {
            //商品的图片
            GlideApp.with(mContext).asDrawable().load(shopDetail.getCoverImg()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivPayImg);
            //商品的信息
            tvPayTitle.setText(shopDetail.getTitle());
            // Example: 37 of 50 joined gives 37 / 50 × 100 = 74.0. A total of 0 leaves percent at
            // 0 to avoid dividing by zero.
            float percent = 0;
            if (shopDetail.getTotalCount() != 0) {
                percent = ((float) shopDetail.getJoinUserCount() / (float) shopDetail.getTotalCount()) * 100;
            }
            //进度条
            progressDownBar.setMax(shopDetail.getTotalCount());
            progressDownBar.setProgress(shopDetail.getJoinUserCount());
            // Under 100 shows the joined count and the percentage. At 100 or above the percentage
            // is hidden and the draw text is shown.
            if (percent < 100) {
                tvPersonNum.setText(shopDetail.getJoinUserCount() + "人已参与");
                tvPercentage.setVisibility(View.VISIBLE);
                // %.0f rounds, so 249 of 250 gives 99.6, which still takes this branch but shows
                // "100%".
                tvPercentage.setText(String.format("%.0f", percent) + "%");
            } else {
                tvPersonNum.setText("即将开奖");
                tvPercentage.setVisibility(View.GONE);
            }
            tvPayMoney.setText(shopDetail.getPrice()); //价格
            // setFlags replaces all of the paint's flags with strike-through and anti-aliasing.
            tvPayOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中间横线
            tvPayOldMoney.setText("原价" + shopDetail.getOriginalPrice()); //原价格
            // Remaining stock is total minus joined, for example 50 − 37 = 13.
            viewAmount.setGoodsStorage(shopDetail.getTotalCount() - shopDetail.getJoinUserCount());//剩余数量
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showPayResult(OneYuanPayBean payBean) {
        // A null result does nothing: no toast and no payment.
        if (payBean != null) {
            // The channel is the one the order was made for (paymentChannel), not the current
            // radio state. Channel 1 gets the prepay id and channel 2 gets the body string.
            if (paymentChannel == PayManager.CHANNEL_WECHAT) {
                // PayManager is initialised with this activity before every payment, in both
                // branches.
                PayManager.init(this);
                PayManager.pay(PayManager.CHANNEL_WECHAT, payBean.getDatabody().getPrepayId());
            } else {
                PayManager.init(this);
                PayManager.pay(PayManager.CHANNEL_ALI, payBean.getDatabody().getBody());
            }
        }
    }

    @Override
    public void onPaySuccess() {
        showToast("支付成功");
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        bundle.putLong("segmentId", segmentId);
        openActivityWithAnimation(PaySuccessActivity.class, bundle, true);
        // Closing after starting PaySuccessActivity means back from there does not return to this
        // paid checkout.
        finish();
    }

    /**
     * A failed payment and a cancelled one each only show a toast.
     */
    @Override
    public void onPayFailure() {
        showToast("支付失败");
    }

    @Override
    public void onPayCancel() {
        showToast("取消支付");
    }
}
