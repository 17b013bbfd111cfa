/*
 * Wraps ImageSpan for a drawable resource, with the image's bottom placed on the text baseline.
 */
package com.renlevio.shengqian.ui.view;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * Draws a small icon in place of the characters it spans.
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, int resourceId) {
        super(context, resourceId, ALIGN_BASELINE);
    }
}
