/*
 * Declares one callback receiving an InPutKeyWordsListBean, the whole bean rather than a list.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.InPutKeyWordsListBean;

public interface InputKeyWordsView extends BaseView {
    void showInputKeyWords(InPutKeyWordsListBean inPutKeyWordsListBean);
}
