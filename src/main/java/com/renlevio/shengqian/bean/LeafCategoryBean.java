/*
 * Holds the sub-category reply, where each list entry has an id, a name and an image URL that Gson
 * fills by field name.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * The sub-categories of one category; unlike the other beans, databody is a list.
 */
public class LeafCategoryBean {
    /**
     * Because this is a List, the JSON must hold an array here; an object in its place makes Gson
     * fail to parse.
     */
    private List<DatabodyBean> databody;

    public List<DatabodyBean> getDatabody() { return databody; }
    public void setDatabody(List<DatabodyBean> databody) { this.databody = databody; }

    public static class DatabodyBean {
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
