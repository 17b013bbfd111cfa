/*
 * A ProgressBar subclass with no behaviour of its own; its look comes from the attributes given
 * when it is inflated or from the default style.
 */
package com.renlevio.shengqian.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The refresh header shown above a pull-to-refresh list.
 */
public class MaterialHeader extends ProgressBar {

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
