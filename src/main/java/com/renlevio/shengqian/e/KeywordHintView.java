/*
 * Declares one callback receiving a SearchKeywordBean, the same bean type KeywordResultView takes.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.SearchKeywordBean;

public interface KeywordHintView extends BaseView {
    void showKeywordHints(SearchKeywordBean searchKeywordBean);
}
