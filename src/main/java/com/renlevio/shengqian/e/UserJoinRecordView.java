/*
 * Declares a callback for a whole UserJoinRecordBean and showEmpty, which takes no data.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.UserJoinRecordBean;

public interface UserJoinRecordView extends BaseView {
    void showJoinRecords(UserJoinRecordBean userJoinRecord);

    void showEmpty();
}
