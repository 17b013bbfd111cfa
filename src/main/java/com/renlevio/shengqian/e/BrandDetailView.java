/*
 * Declares two callbacks: one receiving a BrandDetailBean, and showEmpty, which takes no data.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.BrandDetailBean;

public interface BrandDetailView extends BaseView {
    void showBrandDetail(BrandDetailBean brandDetail);

    void showEmpty();
}
