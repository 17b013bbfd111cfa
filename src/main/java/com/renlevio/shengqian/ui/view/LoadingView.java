/*
 * A ProgressBar subclass that adds no behaviour; both constructors pass straight to ProgressBar,
 * so it looks however it is styled.
 */
package com.renlevio.shengqian.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning loading indicator.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
