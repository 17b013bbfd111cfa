/*
 * Holds the home page reply: databody carries three lists that Gson fills by field name. Banners
 * link by URL, categories carry an id, a name and an image, and model entries carry only an icon.
 * Any list absent from the reply stays null.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * Home page: banners, top categories and the 1+N model icons.
 */
public class HomePageBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private List<BannerBean> banner;
        private List<CategoryBean> category;
        /**
         * Holds only icon URLs, since the model entries have no link or id of their own.
         */
        private List<ModelBean> model;

        public List<BannerBean> getBanner() { return banner; }
        public void setBanner(List<BannerBean> banner) { this.banner = banner; }
        public List<CategoryBean> getCategory() { return category; }
        public void setCategory(List<CategoryBean> category) { this.category = category; }
        public List<ModelBean> getModel() { return model; }
        public void setModel(List<ModelBean> model) { this.model = model; }

        /**
         * bannerUrl is the link target, whereas FindCouponBean's banner holds a keyword instead.
         */
        public static class BannerBean {
            private String imageUrl;
            private String bannerUrl;

            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            public String getBannerUrl() { return bannerUrl; }
            public void setBannerUrl(String bannerUrl) { this.bannerUrl = bannerUrl; }
        }

        /**
         * Has the same fields as the category in FindCouponBean and LeafCategoryBean, but is a
         * class of its own.
         */
        public static class CategoryBean {
            private String catId;
            private String catName;
            private String imageUrl;

            public String getCatId() { return catId; }
            public void setCatId(String catId) { this.catId = catId; }
            public String getCatName() { return catName; }
            public void setCatName(String catName) { this.catName = catName; }
            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        }

        /**
         * Has a single field, so each model entry in the JSON needs to carry only iconUrl.
         */
        public static class ModelBean {
            private String iconUrl;

            public String getIconUrl() { return iconUrl; }
            public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
        }
    }
}
