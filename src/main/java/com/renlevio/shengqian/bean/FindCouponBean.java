/*
 * Holds the search tab's header reply: databody carries banner and category lists plus a coupon
 * count. Gson fills the fields by name. Banners carry a search keyword rather than a link.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * Search tab header: banners, categories and the number of coupons on offer.
 */
public class FindCouponBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private List<BannerBean> banner;
        private List<CategoryBean> category;
        /**
         * Held as text, not a number, so show it as it is or parse it first.
         */
        private String couponCount;

        public List<BannerBean> getBanner() { return banner; }
        public void setBanner(List<BannerBean> banner) { this.banner = banner; }
        public List<CategoryBean> getCategory() { return category; }
        public void setCategory(List<CategoryBean> category) { this.category = category; }
        public String getCouponCount() { return couponCount; }
        public void setCouponCount(String couponCount) { this.couponCount = couponCount; }

        /**
         * These banners hold a keyword, whereas HomePageBean's banner holds bannerUrl instead.
         */
        public static class BannerBean {
            private String imageUrl;
            private String keyword;

            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            public String getKeyword() { return keyword; }
            public void setKeyword(String keyword) { this.keyword = keyword; }
        }

        /**
         * Has the same three fields as HomePageBean's category and LeafCategoryBean's entry, but
         * as a separate class, so values must be copied across.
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
    }
}
