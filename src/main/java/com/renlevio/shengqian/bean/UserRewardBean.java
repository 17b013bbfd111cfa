/*
 * Holds the data part of getListRewardUser. Its databody wraps rewardUser, and each RewardUserBean
 * pairs a phone string with the name of the product won.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * The users who won a 1-yuan reward.
 */
public class UserRewardBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private List<RewardUserBean> rewardUser;

        public List<RewardUserBean> getRewardUser() { return rewardUser; }
        public void setRewardUser(List<RewardUserBean> rewardUser) { this.rewardUser = rewardUser; }

        public static class RewardUserBean {
            /**
             * Stored exactly as the server sends it; this class neither checks nor alters it.
             */
            private String phone;
            private String productName;

            public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
            public String getProductName() { return productName; }
            public void setProductName(String productName) { this.productName = productName; }
        }
    }
}
