/*
 * Holds the data part of the reply to getShopOrderShareList. Its databody wraps a list of
 * OrderShareBean, and each entry is one share: the author's avatar and nickname, the shop text,
 * the content and the images. Gson fills the fields by their JSON key names, so a key the reply
 * lacks leaves its field null.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * A page of order shares of one 1-yuan goods.
 */
public class OneOrderShareBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        /**
         * Null rather than empty when the reply has no list key, so check it before iterating.
         */
        private List<OrderShareBean> list;

        public List<OrderShareBean> getList() { return list; }
        public void setList(List<OrderShareBean> list) { this.list = list; }

        public static class OrderShareBean {
            private String avatar;
            private String nickname;
            private String shopDes;
            private String content;
            /**
             * The share's images as strings, in reply order; this may be null or empty.
             */
            private List<String> imgList;
            /**
             * Kept as a String, the same type that the shop calls in ApiService take as shopId.
             */
            private String shopId;

            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getShopDes() { return shopDes; }
            public void setShopDes(String shopDes) { this.shopDes = shopDes; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public List<String> getImgList() { return imgList; }
            public void setImgList(List<String> imgList) { this.imgList = imgList; }
            public String getShopId() { return shopId; }
            public void setShopId(String shopId) { this.shopId = shopId; }
        }
    }
}
