/*
 * Declares one callback that receives only the DatabodyBean part of a JKJBean.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.JKJBean;

public interface JkjView extends BaseView {
    void showJkj(JKJBean.DatabodyBean bean);
}
