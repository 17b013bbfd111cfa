/*
 * Holds one segment's 1-yuan goods list: databody wraps list, whose entries Gson fills by field
 * name. Each entry has a numeric id and the counts and prices a list row needs.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * The 1-yuan goods of one segment.
 */
public class OneGoodsBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        /**
         * This is null when the key is absent, so guard it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            /**
             * An int here, while ItemOneTestDetailByIdBean holds id as text, so convert between
             * them with String.valueOf or Integer.parseInt.
             */
            private int id;
            /**
             * Both counts default to 0 when missing, so check totalCount before dividing by it.
             */
            private int joinUserCount;
            private int totalCount;
            private String title;
            private String coverImg;
            /**
             * Prices are text and must be parsed before any arithmetic; for example, a price of
             * "1" and an originalPrice of "99" give a saving of 98.
             */
            private String price;
            private String originalPrice;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public int getJoinUserCount() { return joinUserCount; }
            public void setJoinUserCount(int joinUserCount) { this.joinUserCount = joinUserCount; }
            public int getTotalCount() { return totalCount; }
            public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getCoverImg() { return coverImg; }
            public void setCoverImg(String coverImg) { this.coverImg = coverImg; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getOriginalPrice() { return originalPrice; }
            public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
        }
    }
}
