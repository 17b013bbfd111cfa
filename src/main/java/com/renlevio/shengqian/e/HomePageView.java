/*
 * Declares callbacks for a HomePageBean, for a HotCouponBean delivered through its own method, and
 * showEmpty, which carries no data.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.HomePageBean;
import com.renlevio.shengqian.bean.HotCouponBean;

public interface HomePageView extends BaseView {
    void showHomePage(HomePageBean homePage);

    void showHotCoupons(HotCouponBean hotCoupons);

    void showEmpty();
}
