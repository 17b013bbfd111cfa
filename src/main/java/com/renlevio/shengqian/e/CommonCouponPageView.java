/*
 * Declares list callbacks over CommonCouponBean coupons: show a list, append more coupons, and
 * remove one entry by its int position.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.CommonCouponBean;

import java.util.List;

public interface CommonCouponPageView extends BaseView {
    void showCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons);

    void appendCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons);

    void removeCoupon(int position);
}
