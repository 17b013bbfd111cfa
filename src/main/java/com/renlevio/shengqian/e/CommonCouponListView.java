/*
 * Declares one callback that receives the coupon list nested inside CommonCouponBean's
 * DatabodyBean, not the whole bean.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.CommonCouponBean;

import java.util.List;

public interface CommonCouponListView extends BaseView {
    void showCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons);
}
