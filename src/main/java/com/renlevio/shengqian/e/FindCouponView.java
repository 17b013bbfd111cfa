package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.FindCouponBean;

/**
 * The error callback is named showError2, so it does not match the showError of other views.
 */
public interface FindCouponView extends BaseView {
    void showFindCoupon(FindCouponBean findCouponBean);

    void showError2(String msg);
}
