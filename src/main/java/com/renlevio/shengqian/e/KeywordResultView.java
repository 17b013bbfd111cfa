/*
 * Declares one callback receiving a SearchKeywordBean, the type KeywordHintView also uses, under
 * another name.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.SearchKeywordBean;

public interface KeywordResultView extends BaseView {
    void showKeywordResults(SearchKeywordBean searchKeywordBean);
}
