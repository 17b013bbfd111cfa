/*
 * Gives every screen the same start-up sequence, plus shared helpers for navigation with a fade
 * transition and for toasts. onCreate stores the activity as mContext, sets the subclass layout,
 * binds the views and only then calls initView, so ButterKnife-bound views are ready inside
 * initView. The navigation helpers start an activity or finish first, then may override the
 * pending transition with the fade_out/fade_in pair.
 */
package com.renlevio.shengqian.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.activity.ItemDetailActivity;

/**
 * Subclasses supply the layout id and initView; the layout is set and bound with ButterKnife before initView runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the same object as this, so helpers and subclasses share one Context field.
     */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before ButterKnife.bind, which finds its views in the content set here.
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int provideContentViewId();

    /**
     * Empty by default, so a subclass overrides it only when it needs setup.
     */
    protected void initView() {
    }

    /**
     * Each call inflates a new layout with no parent, as BaseFragment.getsuccessView does.
     */
    public View getsuccessView() {
        return View.inflate(mContext, R.layout.layout_smart_refresh_layout, null);
    }

    public void openActivityWithAnimation(Class<?> cls, boolean animate) {
        // Passes no bundle, so the intent carries no extras.
        openActivityWithAnimation(cls, null, animate);
    }

    /**
     * The bundle, when given, becomes the intent's extras.
     */
    public void openActivityWithAnimation(Class<?> cls, Bundle bundle, boolean animate) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (animate) {
            // overridePendingTransition only affects the transition if it follows startActivity or
            // finish, which is why it comes second.
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        }
    }

    public void startItemDetailActivity(String itemId) {
        Intent intent = new Intent(this, ItemDetailActivity.class);
        // The extra key is the literal "itemId", and a receiver must read that exact key.
        intent.putExtra("itemId", itemId);
        startActivity(intent);
        // Unlike openActivityWithAnimation, this always fades, with no flag to turn it off.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    public void finishWithAnimation(boolean animate) {
        finish();
        if (animate) {
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        }
    }

    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast knows only its two lengths: a duration in ms above the short one (2 s) shows the long toast.
     */
    public void showToast(String message, int duration) {
        // For example, a duration of 3000 gives LENGTH_LONG and 1500 gives LENGTH_SHORT, while
        // passing the LENGTH_LONG constant itself also gives the long toast.
        Toast.makeText(mContext, message, duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
