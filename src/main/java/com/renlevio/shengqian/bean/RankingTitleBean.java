/*
 * Holds the data part of getRankingCategoryList. Its databody wraps the category list, and each
 * CategoryBean pairs a string id with a display name.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * The ranking categories.
 */
public class RankingTitleBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() { return category; }
        public void setCategory(List<CategoryBean> category) { this.category = category; }

        public static class CategoryBean {
            /**
             * Passed on unchanged as a String; Gson leaves it null if the key is absent.
             */
            private String catId;
            private String catName;

            public String getCatId() { return catId; }
            public void setCatId(String catId) { this.catId = catId; }
            public String getCatName() { return catName; }
            public void setCatName(String catName) { this.catName = catName; }
        }
    }
}
