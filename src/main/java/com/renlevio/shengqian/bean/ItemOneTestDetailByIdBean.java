/*
 * Holds the reply for one 1-yuan goods: databody wraps shopDetail with its status, counts, prices,
 * images and detail text. Gson fills the fields by name. The three ints default to 0 when their
 * keys are missing, so a missing activityStatus reads as not started.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * One 1-yuan goods of a segment; activityStatus 0 = not started, 2 = running, 1 = ended.
 */
public class ItemOneTestDetailByIdBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private ShopDetailBean shopDetail;

        public ShopDetailBean getShopDetail() { return shopDetail; }
        public void setShopDetail(ShopDetailBean shopDetail) { this.shopDetail = shopDetail; }

        public static class ShopDetailBean {
            /**
             * The codes do not follow time order (0, then 2, then 1), so compare them by equality,
             * never with < or >.
             */
            private int activityStatus;
            /**
             * A ratio such as joinUserCount / totalCount, e.g. 30 / 120 = 25%, needs a totalCount
             * check first, since int division by 0 throws.
             */
            private int joinUserCount;
            private int totalCount;
            /**
             * id is text here but an int in OneGoodsBean's list entry, so convert it when moving
             * between the two.
             */
            private String id;
            private String name;
            private String title;
            /**
             * Both prices are text; note that the field is named originalPrice, not originPrice as
             * in the coupon beans.
             */
            private String price;
            private String originalPrice;
            private String coverImg;
            /**
             * detail is kept as received, and nothing in this bean parses it.
             */
            private String detail;
            /**
             * A list of strings, and null when the key is absent.
             */
            private List<String> iconList;

            public int getActivityStatus() { return activityStatus; }
            public void setActivityStatus(int activityStatus) { this.activityStatus = activityStatus; }
            public int getJoinUserCount() { return joinUserCount; }
            public void setJoinUserCount(int joinUserCount) { this.joinUserCount = joinUserCount; }
            public int getTotalCount() { return totalCount; }
            public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getOriginalPrice() { return originalPrice; }
            public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
            public String getCoverImg() { return coverImg; }
            public void setCoverImg(String coverImg) { this.coverImg = coverImg; }
            public String getDetail() { return detail; }
            public void setDetail(String detail) { this.detail = detail; }
            public List<String> getIconList() { return iconList; }
            public void setIconList(List<String> iconList) { this.iconList = iconList; }
        }
    }
}
