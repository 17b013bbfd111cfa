/*
 * Fills the shared text-page layout with the agreement title and body from string resources; back,
 * by key or by the iv_back arrow, closes the page with finishWithAnimation.
 */
package com.renlevio.shengqian.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;

/**
 * 用户协议: the agreement text from R.string.user_protocol.
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.protocol_title);
        ((TextView) findViewById(R.id.tv_page_content)).setText(R.string.user_protocol);
        // The arrow goes through onBackPressed so both ways out share one close path.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }
}
