/*
 * Holds the reply for a single item: databody wraps one coupon object with the item, shop and
 * coupon fields a detail screen needs. Gson fills the fields by name, converting JSON numbers to
 * the int fields and true/false to collected. Unlike in the list beans, couponType and sellerType
 * are ints here, and images is a list of image URLs.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * One item with its coupon; couponType and sellerType are numbers here.
 */
public class ItemDetailByIdBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        /**
         * This is one object, not a list, and it is null if the reply has no coupon key.
         */
        private CouponBean coupon;

        public CouponBean getCoupon() { return coupon; }
        public void setCoupon(CouponBean coupon) { this.coupon = coupon; }

        public static class CouponBean {
            /**
             * A missing key leaves these at 0, which looks the same as a real 0 value.
             */
            private int couponType;
            private int sellerType;
            /**
             * A missing key leaves this false, so "absent" and "not collected" cannot be told
             * apart.
             */
            private boolean collected;
            private String couponId;
            /**
             * couponUrl, itemUrl and shopUrl are plain strings, and nothing in this bean builds or
             * checks them.
             */
            private String couponUrl;
            private String imageUrl;
            private String itemId;
            private String itemName;
            private String itemUrl;
            private String pid;
            private String shopUrl;
            /**
             * Prices stay text, so parse them before any arithmetic; for example, an originPrice
             * of "59.9" and a price of "39.9" give a difference of 20.0.
             */
            private String price;
            private String originPrice;
            private String couponPrice;
            /**
             * A list of image URL strings rather than objects, and null when the key is absent.
             */
            private List<String> images;
            /**
             * shopImage, sellerTitle and sellerId describe the seller, separately from the item
             * fields above.
             */
            private String shopImage;
            private String sellerTitle;
            private String sellerId;
            private String saleCount;
            /**
             * startTime and endTime are text, and no format is enforced here.
             */
            private String startTime;
            private String endTime;

            public int getCouponType() { return couponType; }
            public void setCouponType(int couponType) { this.couponType = couponType; }
            public int getSellerType() { return sellerType; }
            public void setSellerType(int sellerType) { this.sellerType = sellerType; }
            public boolean isCollected() { return collected; }
            public void setCollected(boolean collected) { this.collected = collected; }
            public String getCouponId() { return couponId; }
            public void setCouponId(String couponId) { this.couponId = couponId; }
            public String getCouponUrl() { return couponUrl; }
            public void setCouponUrl(String couponUrl) { this.couponUrl = couponUrl; }
            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            public String getItemId() { return itemId; }
            public void setItemId(String itemId) { this.itemId = itemId; }
            public String getItemName() { return itemName; }
            public void setItemName(String itemName) { this.itemName = itemName; }
            public String getItemUrl() { return itemUrl; }
            public void setItemUrl(String itemUrl) { this.itemUrl = itemUrl; }
            public String getPid() { return pid; }
            public void setPid(String pid) { this.pid = pid; }
            public String getShopUrl() { return shopUrl; }
            public void setShopUrl(String shopUrl) { this.shopUrl = shopUrl; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getOriginPrice() { return originPrice; }
            public void setOriginPrice(String originPrice) { this.originPrice = originPrice; }
            public String getCouponPrice() { return couponPrice; }
            public void setCouponPrice(String couponPrice) { this.couponPrice = couponPrice; }
            public List<String> getImages() { return images; }
            public void setImages(List<String> images) { this.images = images; }
            public String getShopImage() { return shopImage; }
            public void setShopImage(String shopImage) { this.shopImage = shopImage; }
            public String getSellerTitle() { return sellerTitle; }
            public void setSellerTitle(String sellerTitle) { this.sellerTitle = sellerTitle; }
            public String getSellerId() { return sellerId; }
            public void setSellerId(String sellerId) { this.sellerId = sellerId; }
            public String getSaleCount() { return saleCount; }
            public void setSaleCount(String saleCount) { this.saleCount = saleCount; }
            public String getStartTime() { return startTime; }
            public void setStartTime(String startTime) { this.startTime = startTime; }
            public String getEndTime() { return endTime; }
            public void setEndTime(String endTime) { this.endTime = endTime; }
        }
    }
}
