package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.BrowseRecordBean;

import java.util.List;

/**
 * Records arrive as a coupon list, and a record is removed separately through removeRecord.
 */
public interface BrowseRecordView extends BaseView {
    void showBrowseRecords(List<BrowseRecordBean.DatabodyBean.CouponsBean> recordBeans);
    void removeRecord(int position);
}
