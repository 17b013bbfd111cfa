// Stand-in for google flexbox 1.0.0 com.google.android.flexbox.AlignItems (only the value the app sets).
package com.google.android.flexbox;

public @interface AlignItems {
    /** Every item of a line is made as tall as the line's tallest item. */
    int STRETCH = 4;
}
