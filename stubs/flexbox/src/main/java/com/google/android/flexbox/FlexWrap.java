// Stand-in for google flexbox 1.0.0 com.google.android.flexbox.FlexWrap (only the value the app sets).
package com.google.android.flexbox;

public @interface FlexWrap {
    /** Items that do not fit the rest of the line start a new line. */
    int WRAP = 1;
}
