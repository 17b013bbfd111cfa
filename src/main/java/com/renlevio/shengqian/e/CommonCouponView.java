/*
 * Declares one callback that receives a whole CommonCouponBean, not a coupon list.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.CommonCouponBean;

public interface CommonCouponView extends BaseView {
    void showCommonCoupons(CommonCouponBean couponBean);
}
