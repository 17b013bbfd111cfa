/*
 * Declares a single callback receiving a list of CommonCouponBean coupons, as CommonCouponListView
 * does.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.CommonCouponBean;

import java.util.List;

public interface CouponListView extends BaseView {
    void showCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons);
}
