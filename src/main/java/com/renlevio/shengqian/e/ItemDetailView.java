/*
 * Declares callbacks for an ItemDetailByIdBean, a boxed Boolean collected flag that may be null,
 * and an error message as String.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.ItemDetailByIdBean;

public interface ItemDetailView extends BaseView {
    void showItemDetail(ItemDetailByIdBean data);

    void showCollected(Boolean collected);

    void showError(String error);
}
