/*
 * Declares two callbacks: one receives the DatabodyBean list of a LeafCategoryBean, the other
 * appends CommonCouponBean coupons, so both bean types meet in one view.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.bean.LeafCategoryBean;

import java.util.List;

public interface LeafCategoryView extends BaseView {
    void showLeafCategories(List<LeafCategoryBean.DatabodyBean> leafCategories);
    void appendCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> couponList);
}
