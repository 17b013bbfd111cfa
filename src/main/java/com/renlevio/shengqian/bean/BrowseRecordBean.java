/*
 * Holds a reading-history reply: databody wraps a list of coupon entries, each stamped with when
 * it was read. As with BrandDetailBean, Gson fills the fields by name, so field names must match
 * the JSON keys. Only readTime is numeric, and the other fields, prices included, stay as text.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * A page of the user's read coupons; readTime is in milliseconds, endTime a yyyy-MM-dd date.
 */
public class BrowseRecordBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        /**
         * This is null when the key is missing, so guard it before iterating.
         */
        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() { return coupons; }
        public void setCoupons(List<CouponsBean> coupons) { this.coupons = coupons; }

        /**
         * Matches CommonCouponBean's coupon without couponId, sellerType and saleCount, plus
         * readTime.
         */
        public static class CouponsBean {
            private String itemId;
            private String itemName;
            private String imageUrl;
            private String couponType;
            /**
             * Kept as text, so it must be parsed into milliseconds before it can be compared with
             * readTime.
             */
            private String endTime;
            /**
             * Declared as a long because 2^31 − 1 ms is only about 24.8 days, so an int would
             * overflow; a missing key leaves it at 0.
             */
            private long readTime;
            private String couponPrice;
            private String discount;
            private String originPrice;
            /**
             * price is text like the other money fields, so parse it before any arithmetic.
             */
            private String price;

            public String getItemId() { return itemId; }
            public void setItemId(String itemId) { this.itemId = itemId; }
            public String getItemName() { return itemName; }
            public void setItemName(String itemName) { this.itemName = itemName; }
            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            public String getCouponType() { return couponType; }
            public void setCouponType(String couponType) { this.couponType = couponType; }
            public String getEndTime() { return endTime; }
            public void setEndTime(String endTime) { this.endTime = endTime; }
            public long getReadTime() { return readTime; }
            public void setReadTime(long readTime) { this.readTime = readTime; }
            public String getCouponPrice() { return couponPrice; }
            public void setCouponPrice(String couponPrice) { this.couponPrice = couponPrice; }
            public String getDiscount() { return discount; }
            public void setDiscount(String discount) { this.discount = discount; }
            public String getOriginPrice() { return originPrice; }
            public void setOriginPrice(String originPrice) { this.originPrice = originPrice; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
        }
    }
}
