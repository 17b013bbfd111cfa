/*
 * Declares callbacks for an ItemOneTestDetailByIdBean, a boxed Boolean collected flag, an error
 * String, and the OneUser list from OnePartinUserBean, with the same signature as
 * OnePartinUserView's callback.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.ItemOneTestDetailByIdBean;
import com.renlevio.shengqian.bean.OnePartinUserBean;

import java.util.List;

public interface OneTestDetailView extends BaseView {
    void showOneTestDetail(ItemOneTestDetailByIdBean data);

    void showCollected(Boolean collected);

    void showError(String error);

    void showOneUsers(List<OnePartinUserBean.DatabodyBean.OneUser> oneUsers);
}
