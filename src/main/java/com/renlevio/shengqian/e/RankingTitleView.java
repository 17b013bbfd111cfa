/*
 * Declares one callback receiving the CategoryBean list nested in RankingTitleBean's DatabodyBean.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.RankingTitleBean;

import java.util.List;

public interface RankingTitleView extends BaseView {
    void showRankingCategories(List<RankingTitleBean.DatabodyBean.CategoryBean> categories);
}
