package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.OneOrderShareBean;

import java.util.List;

/**
 * Same show, append and remove shape as CommonCouponPageView, but for order shares.
 */
public interface OneOrderShareView extends BaseView {
    void showOrderShares(List<OneOrderShareBean.DatabodyBean.OrderShareBean> orderShares);

    void appendOrderShares(List<OneOrderShareBean.DatabodyBean.OrderShareBean> orderShares);

    void removeOrderShare(int position);
}
