/*
 * Holds the data part of getRecommendBrandList. Its databody wraps the brands list, and each
 * BrandsBean carries an id, name, description, image, brand link and layout shape, all as strings.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * Recommended brands; shape 1 = image with text, 2 = image only.
 */
public class RecommendBrandListBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private List<BrandsBean> brands;

        public List<BrandsBean> getBrands() { return brands; }
        public void setBrands(List<BrandsBean> brands) { this.brands = brands; }

        public static class BrandsBean {
            /**
             * A String, the same type that getQueryItemListByBrandId takes as brandId.
             */
            private String id;
            private String name;
            private String desc;
            private String imageUrl;
            private String brandUrl;
            /**
             * Shape is a string, so any check against it must use text such as "1", not the int 1.
             * A missing key gives null, which matches neither shape.
             */
            private String shape;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getDesc() { return desc; }
            public void setDesc(String desc) { this.desc = desc; }
            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            public String getBrandUrl() { return brandUrl; }
            public void setBrandUrl(String brandUrl) { this.brandUrl = brandUrl; }
            public String getShape() { return shape; }
            public void setShape(String shape) { this.shape = shape; }
        }
    }
}
