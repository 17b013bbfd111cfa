/*
 * Declares five callbacks: four each take one bean (OneGoodsBean, RuleBean, SegmentBean,
 * UserRewardBean), so those results are delivered separately, and showEmpty takes no data.
 */
package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;
import com.renlevio.shengqian.bean.OneGoodsBean;
import com.renlevio.shengqian.bean.RuleBean;
import com.renlevio.shengqian.bean.SegmentBean;
import com.renlevio.shengqian.bean.UserRewardBean;

public interface OneYuanHomeView extends BaseView {
    void showOneGoods(OneGoodsBean oneGoods);
    void showRule(RuleBean rule);
    void showSegment(SegmentBean segment);
    void showUserReward(UserRewardBean userReward);
    void showEmpty();
}
