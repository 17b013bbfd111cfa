/*
 * Declares the same single showCouponList callback as CouponListView, over CommonCouponBean
 * coupons.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.CommonCouponBean;

import java.util.List;

public interface CouponPageView extends BaseView {
    void showCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons);
}
