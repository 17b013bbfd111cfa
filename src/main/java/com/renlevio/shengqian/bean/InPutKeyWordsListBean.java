/*
 * Holds a response body whose databody wraps a list of keyword strings; both levels offer getters,
 * setters and a toString for logging.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

public class InPutKeyWordsListBean {

    private DatabodyBean databody;

    public DatabodyBean getDatabody() {
        return databody;
    }

    public void setDatabody(DatabodyBean databody) {
        this.databody = databody;
    }

    @Override
    public String toString() {
        // The nested toString is used for databody, so the output includes the keyword list, or
        // the text null when either level is unset.
        return "InPutKeyWordsListBean{" +
                "databody=" + databody +
                '}';
    }

    public static class DatabodyBean {
        private List<String > keywords;

        public DatabodyBean() {
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        @Override
        public String toString() {
            return "DatabodyBean{" +
                    "keywords=" + keywords +
                    '}';
        }
    }
}
