/*
 * Shows the splash layout and starts a two-second CountDownTimer. Partway through, the timer
 * reveals the tip view and animates the money text, and at the end it opens MainActivity and
 * finishes itself. Alongside the timer it requests the one_yuan_switch flag and stores it in
 * preferences when the reply has a body. The timer does not wait for that request. onDestroy
 * cancels the timer, so it cannot open MainActivity once the splash is gone.
 */
package com.renlevio.shengqian.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.bean.DisplayBean;
import com.renlevio.shengqian.util.TextAnimator;
import com.renlevio.shengqian.util.PreferenceUtils;

/**
 * 闪屏界面
 * 应用打开时候闪屏界面显示金额动画,然后跳转到内容界面
 * 同时从服务端接口获取 one_yuan_switch 开关
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";

    @BindView(R.id.money_view)
    TextView mMoneyTextView;

    @BindView(R.id.tip_layout)
    View mTipView;

    //显示金额动画的计时
    CountDownTimer countDownTimer = new CountDownTimer(2000, 300) {
        // Ticks come about every 300 ms, at roughly 2000, 1700, 1400, 1100 and 800 ms left. The
        // [900, 1200) window is as wide as one interval, so it usually catches only the tick near
        // 1100 ms, about 0.9 s after start, and the tip and animation start once.
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < 1200 && millisUntilFinished >= 900) {
                mTipView.setVisibility(View.VISIBLE);
                TextAnimator.animateText(mMoneyTextView,241234110.f);
            }
        }

        @Override
        public void onFinish() {
            // Calling finish() after the transition keeps the splash off the back stack, so Back
            // from MainActivity does not return here.
            startActivity(new Intent(mContext, MainActivity.class));
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            finish();
        }
    };


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        //获取display
        loadDisplayData();
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 获取 one_yuan_switch 开关并保存
     */
    public void loadDisplayData() {
        BaseObservable<DisplayBean> displayBeanBaseObservable = new BaseObservable<DisplayBean>(mContext) {
            @Override
            public void onDataSuccess(DisplayBean data) {
                handleDisplayBean(data);
            }

            public void handleDisplayBean(DisplayBean data) {
                // Null data or a null body only logs, so any previously stored switch value stays
                // in place; onDataError below behaves the same way.
                if (data == null || data.getDatabody() == null) {
                    Log.e(TAG, "get displayBean is null");
                } else {
                    PreferenceUtils.put(mContext, "one_yuan_switch", data.getDatabody().getDisplay());
                }
            }

            @Override
            public void onDataError(String msg) {
                Log.e(TAG, "get displayBean fail s=" + msg);
            }
        };
        RetrofitManager.getInstance().queryOneYuanDisplay(displayBeanBaseObservable);
    }
}
