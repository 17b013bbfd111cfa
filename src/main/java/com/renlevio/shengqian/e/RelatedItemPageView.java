/*
 * Declares the same showRelatedItems callback as RelatedItemListView, plus showError carrying a
 * message String.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.RelatedItemListBean;

/**
 * 相似商品列表
 */
public interface RelatedItemPageView extends BaseView {
    void showRelatedItems(RelatedItemListBean relatedItems);

    void showError(String msg);
}
