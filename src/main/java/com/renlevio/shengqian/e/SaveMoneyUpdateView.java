/*
 * Declares two callbacks, one taking a SaveMoneyBean and one an UpdateBean, each on its own.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.SaveMoneyBean;
import com.renlevio.shengqian.bean.UpdateBean;

public interface SaveMoneyUpdateView extends BaseView {
    void showSaveMoney(SaveMoneyBean saveMoneyBean);
    void showUpdate(UpdateBean updateBean);
}
