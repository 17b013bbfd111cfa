/*
 * Holds a keyword list response under databody, with a toString at both levels for logging;
 * SearchKeywordPresenter and SearchKeywordDetailPresenter each hand a whole instance to their
 * views.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

public class SearchKeywordBean {

    private DatabodyBean databody;

    @Override
    public String toString() {
        return "SearchKeywordBean{" +
                "databody=" + databody +
                '}';
    }

    public DatabodyBean getDatabody() {
        return databody;
    }

    public void setDatabody(DatabodyBean databody) {
        this.databody = databody;
    }

    public static class DatabodyBean {

        private List<String> keywords;

        @Override
        public String toString() {
            return "DatabodyBean{" +
                    "keywords=" + keywords +
                    '}';
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show through this bean;
         * it is null until set.
         */
        public List<String> getKeywords() {
            return keywords;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }
    }
}
