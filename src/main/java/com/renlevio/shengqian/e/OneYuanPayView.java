/*
 * Declares callbacks for an ItemOneTestDetailByIdBean, a OneYuanPayBean result and an error
 * message String; the detail callback has the same signature as OneTestDetailView's.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.ItemOneTestDetailByIdBean;
import com.renlevio.shengqian.bean.OneYuanPayBean;

public interface OneYuanPayView extends BaseView {
    void showOneTestDetail(ItemOneTestDetailByIdBean data);

    void showPayResult(OneYuanPayBean data);

    void showError(String error);
}
