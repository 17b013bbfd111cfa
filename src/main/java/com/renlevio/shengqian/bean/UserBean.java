/*
 * Holds the data part of the login reply: the token that the token-taking calls send, the user id
 * and the total money.
 */
package com.renlevio.shengqian.bean;

/**
 * The session of a signed-in user.
 */
public class UserBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private String token;
        private String userId;
        /**
         * Money as text, kept exactly as sent; parse it before adding.
         */
        private String totalMoney;

        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getTotalMoney() { return totalMoney; }
        public void setTotalMoney(String totalMoney) { this.totalMoney = totalMoney; }
    }
}
