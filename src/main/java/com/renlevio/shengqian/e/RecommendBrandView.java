/*
 * Declares a callback for a whole RecommendBrandListBean and showEmpty, which takes no data.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.RecommendBrandListBean;

public interface RecommendBrandView extends BaseView {
    void showRecommendBrands(RecommendBrandListBean recommendBrands);

    void showEmpty();
}
