/*
 * Shows the 1-yuan rush rule text in the shared text-page layout. initView attaches an
 * OneYuanPresenter and asks it for rule type "1". The answer comes back through showRule, which
 * writes the content into the page body. The goods, segment, reward and empty callbacks of
 * OneYuanHomeView are left empty here.
 */
package com.renlevio.shengqian.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.OneGoodsBean;
import com.renlevio.shengqian.bean.RuleBean;
import com.renlevio.shengqian.bean.SegmentBean;
import com.renlevio.shengqian.bean.UserRewardBean;
import com.renlevio.shengqian.e.OneYuanHomeView;
import com.renlevio.shengqian.presenter.OneYuanPresenter;

/**
 * 活动规则 of the 1-yuan rush: the rule text loaded through OneYuanPresenter.loadRule. Only showRule is used; a
 * failed load leaves the page blank, as the presenter only logs it.
 */
public class RuleDetailActivity extends BaseActivity implements OneYuanHomeView {
    // Rule type "1" is the 1-yuan rush rule.
    private static final String RULE_TYPE = "1";
    private OneYuanPresenter presenter;
    private TextView mContentView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.rule_title);
        // Kept in a field because showRule fills it later, once the presenter's load returns.
        mContentView = findViewById(R.id.tv_page_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        presenter = new OneYuanPresenter(mContext);
        presenter.attachView(this);
        presenter.loadRule(RULE_TYPE);
    }

    @Override
    protected void onDestroy() {
        // Detaching here ends the presenter's link to this activity when the page closes.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }

    @Override
    public void showRule(RuleBean rule) {
        // Replaces the body text with the rule content carried in the response's databody.
        mContentView.setText(rule.getDatabody().getContent());
    }

    @Override
    public void showOneGoods(OneGoodsBean oneGoods) {
    }

    @Override
    public void showSegment(SegmentBean segment) {
    }

    @Override
    public void showUserReward(UserRewardBean userReward) {
    }

    @Override
    public void showEmpty() {
    }
}
