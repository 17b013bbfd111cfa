/*
 * Lets the user either open the join records or go back after paying; the layout's three click
 * views all share one listener, which tells them apart by id.
 */
package com.renlevio.shengqian.ui.activity;

import android.view.View;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;

/**
 * Shown after a 1-yuan payment succeeds (OneYuanPayActivity passes shopId and segmentId and finishes itself).
 * Offers the join records; back returns to the item's detail page below it.
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_pay_success_back).setOnClickListener(this);
        findViewById(R.id.tv_pay_success_record).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the record view opens a new page, and finish() removes this page so that going back
        // from the records skips it; iv_back and the back text both fall through to onBackPressed.
        if (v.getId() == R.id.tv_pay_success_record) {
            openActivityWithAnimation(OneYuanJoinRecordActivity.class, true);
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }
}
