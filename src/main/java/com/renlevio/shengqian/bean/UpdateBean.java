/*
 * Holds the data part of getAndroidDownloadUrl: the update state, the version name, the notes and
 * the download address of the latest version.
 */
package com.renlevio.shengqian.bean;

/**
 * The latest app version; state "0" = optional update, "2" = forced, other = none.
 */
public class UpdateBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        /**
         * A string, so checks compare it with "0" and "2" as text. Null, like any other value,
         * means no update.
         */
        private String state;
        private String appVersion;
        private String content;
        private String downloadUrl;

        public String getState() { return state; }
        public void setState(String state) { this.state = state; }
        public String getAppVersion() { return appVersion; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getDownloadUrl() { return downloadUrl; }
        public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    }
}
