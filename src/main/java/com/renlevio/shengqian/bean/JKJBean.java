/*
 * Holds the 9.9 channel reply: databody wraps banner and category lists, which Gson fills by field
 * name.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * The 9.9 channel: banners and categories.
 */
public class JKJBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private List<BannerBean> banner;
        private List<CategoryBean> category;

        public List<BannerBean> getBanner() { return banner; }
        public void setBanner(List<BannerBean> banner) { this.banner = banner; }
        public List<CategoryBean> getCategory() { return category; }
        public void setCategory(List<CategoryBean> category) { this.category = category; }

        /**
         * Holds only an image URL; these banners carry no link or keyword, unlike the home and
         * search banners.
         */
        public static class BannerBean {
            private String imageUrl;

            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        }

        /**
         * Holds only an id and a name, with no image, unlike the categories in the home and search
         * beans.
         */
        public static class CategoryBean {
            private String catId;
            private String catName;

            public String getCatId() { return catId; }
            public void setCatId(String catId) { this.catId = catId; }
            public String getCatName() { return catName; }
            public void setCatName(String catName) { this.catName = catName; }
        }
    }
}
