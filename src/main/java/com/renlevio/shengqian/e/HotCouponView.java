package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.HotCouponBean;

/**
 * The brand page's coupons, delivered as a HotCouponBean; showEmpty covers the case with nothing to show.
 */
public interface HotCouponView extends BaseView {
    void showHotCoupons(HotCouponBean hotCoupons);

    void showEmpty();
}
