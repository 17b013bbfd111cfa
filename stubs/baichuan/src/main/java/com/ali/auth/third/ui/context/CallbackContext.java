// Stand-in for Alibaba auth com.ali.auth.third.ui.context.CallbackContext: no login screen returns results here.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
