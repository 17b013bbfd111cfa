/*
 * Holds the data part of two replies, getSearchResult and getSellerItemList. Its databody wraps
 * coupons, a list of CouponsBean in which each entry is one item with its coupon and price
 * figures. Every field is a String, prices and counts included, so any arithmetic needs parsing
 * first. A missing key leaves null.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * A page of items of a seller or a search.
 */
public class RelatedItemListBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        /**
         * Named coupons, though each entry describes an item. Null when the reply lacks the key.
         */
        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() { return coupons; }
        public void setCoupons(List<CouponsBean> coupons) { this.coupons = coupons; }

        public static class CouponsBean {
            private String itemId;
            private String itemName;
            private String imageUrl;
            private String couponType;
            private String sellerType;
            /**
             * Prices stay as the text the server sent, for example "9.90", so their formatting
             * survives. Compared as strings, though, "10" sorts before "9".
             */
            private String couponPrice;
            private String discount;
            private String originPrice;
            private String price;
            /**
             * A count held as text. Parse it before use, for example with Integer.parseInt, which
             * throws NumberFormatException on empty or non-digit text.
             */
            private String saleCount;

            public String getItemId() { return itemId; }
            public void setItemId(String itemId) { this.itemId = itemId; }
            public String getItemName() { return itemName; }
            public void setItemName(String itemName) { this.itemName = itemName; }
            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            public String getCouponType() { return couponType; }
            public void setCouponType(String couponType) { this.couponType = couponType; }
            public String getSellerType() { return sellerType; }
            public void setSellerType(String sellerType) { this.sellerType = sellerType; }
            public String getCouponPrice() { return couponPrice; }
            public void setCouponPrice(String couponPrice) { this.couponPrice = couponPrice; }
            public String getDiscount() { return discount; }
            public void setDiscount(String discount) { this.discount = discount; }
            public String getOriginPrice() { return originPrice; }
            public void setOriginPrice(String originPrice) { this.originPrice = originPrice; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getSaleCount() { return saleCount; }
            public void setSaleCount(String saleCount) { this.saleCount = saleCount; }
        }
    }
}
