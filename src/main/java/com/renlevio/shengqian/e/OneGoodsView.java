/*
 * Declares a callback for a OneGoodsBean and showEmpty, which takes no data.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.OneGoodsBean;

public interface OneGoodsView extends BaseView {
    void showOneGoods(OneGoodsBean oneGoods);
    void showEmpty();
}
