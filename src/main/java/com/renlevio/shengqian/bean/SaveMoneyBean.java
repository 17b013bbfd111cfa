/*
 * Holds a response body whose databody carries two strings, totalMoney and appVersion, kept as
 * text exactly as delivered; UpdatePresenter.loadCommonInfo passes the whole object to its view.
 */
package com.renlevio.shengqian.bean;

public class SaveMoneyBean {

    private DatabodyBean databody;

    public DatabodyBean getDatabody() {
        return databody;
    }

    public void setDatabody(DatabodyBean databody) {
        this.databody = databody;
    }

    public static class DatabodyBean {
        /**
         * Stored as a String, so any number formatting is left to the code that displays it.
         */
        private String totalMoney;
        private String appVersion;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }
    }
}
