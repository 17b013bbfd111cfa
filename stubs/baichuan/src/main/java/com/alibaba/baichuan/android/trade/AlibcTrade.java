// Stand-in for Alibaba Baichuan trade SDK com.alibaba.baichuan.android.trade.AlibcTrade: a trade page opens its URL
// with an ACTION_VIEW intent; no trade result comes back, and a page that cannot be opened is reported to onFailure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static final int ERROR_OPEN_PAGE = -1;

    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                           Map<String, String> exParams, AlibcTradeCallback callback) {
        String url = page.getUrl();
        try {
            if (TextUtils.isEmpty(url)) {
                throw new ActivityNotFoundException("no page url");
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return 0;
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onFailure(ERROR_OPEN_PAGE, e.getMessage());
            }
            return ERROR_OPEN_PAGE;
        }
    }
}
