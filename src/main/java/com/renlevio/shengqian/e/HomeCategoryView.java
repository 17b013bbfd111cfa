/*
 * Declares one callback that receives the category list nested in HomePageBean's DatabodyBean.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.HomePageBean;

import java.util.List;

public interface HomeCategoryView extends BaseView {
    void showCategories(List<HomePageBean.DatabodyBean.CategoryBean> categories);
}
