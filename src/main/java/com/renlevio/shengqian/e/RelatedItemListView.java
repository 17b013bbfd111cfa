/*
 * Declares one callback taking a whole RelatedItemListBean rather than a list of its items.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.RelatedItemListBean;

/**
 * 相似商品列表
 */
public interface RelatedItemListView extends BaseView {
    void showRelatedItems(RelatedItemListBean relatedItems);
}
