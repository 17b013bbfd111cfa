package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.FindCouponBean;

/**
 * The error callback is named showFindCouponError, so it does not clash with the showError of other views.
 */
public interface FindCouponView extends BaseView {
    void showFindCoupon(FindCouponBean findCouponBean);

    void showFindCouponError(String msg);
}
