/*
 * Declares callbacks for one CommonCouponBean result or an error message passed as a plain String.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.CommonCouponBean;

public interface CommonCouponDetailView extends BaseView {
    void showCommonCoupon(CommonCouponBean couponBean);

    void showError(String msg);
}
