/*
 * Fills MainActivity's bound view fields by looking up each resource id in a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * Each required lookup fails with an exception if the id is absent or the view has the wrong type.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value afterwards marks the bindings as
     * cleared.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the window's top view, so every id in the activity's content can be
        // reached from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mFrameLayoutContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayoutContent'", FrameLayout.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLayoutBottom'", LinearLayout.class);
        target.mIconHome = Utils.findRequiredViewAsType(source, R.id.ivIconHome, "field 'mIconHome'", ImageView.class);
        target.mTextHome = Utils.findRequiredViewAsType(source, R.id.tvTextHome, "field 'mTextHome'", TextView.class);
        target.mIcon9k9 = Utils.findRequiredViewAsType(source, R.id.ivIcon9k9, "field 'mIcon9k9'", ImageView.class);
        target.mText9k9 = Utils.findRequiredViewAsType(source, R.id.tvText9k9, "field 'mText9k9'", TextView.class);
        target.mIconBrand = Utils.findRequiredViewAsType(source, R.id.ivIconBrand, "field 'mIconBrand'", ImageView.class);
        target.mTextBrand = Utils.findRequiredViewAsType(source, R.id.tvTextBrand, "field 'mTextBrand'", TextView.class);
        target.mIconMe = Utils.findRequiredViewAsType(source, R.id.ivIconMe, "field 'mIconMe'", ImageView.class);
        target.mTextMe = Utils.findRequiredViewAsType(source, R.id.tvTextMe, "field 'mTextMe'", TextView.class);
        // These two tab containers are bound as plain View, with no type check.
        target.BrandLayout = Utils.findRequiredView(source, R.id.BrandLayout, "field 'BrandLayout'");
        target.OneYuanLayout = Utils.findRequiredView(source, R.id.OneYanLayout, "field 'OneYuanLayout'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity stop holding references to its views after unbind.
        target.mFrameLayoutContent = null;
        target.mLayoutBottom = null;
        target.mIconHome = null;
        target.mTextHome = null;
        target.mIcon9k9 = null;
        target.mText9k9 = null;
        target.mIconBrand = null;
        target.mTextBrand = null;
        target.mIconMe = null;
        target.mTextMe = null;
        target.BrandLayout = null;
        target.OneYuanLayout = null;
    }
}
