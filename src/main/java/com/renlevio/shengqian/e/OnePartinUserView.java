/*
 * Declares one callback that receives the OneUser list nested inside OnePartinUserBean's
 * DatabodyBean.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.OnePartinUserBean;

import java.util.List;

public interface OnePartinUserView extends BaseView {
    void showOneUsers(List<OnePartinUserBean.DatabodyBean.OneUser> oneUsers);
}
