/*
 * Immutable value built in code rather than read from JSON: the constructor sets every field, and
 * there are no setters.
 */
package com.renlevio.shengqian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A recommended brand as shown in the brand grid; type 1 = image with text, 2 = image only.
 */
public class BrandItemBean implements MultiItemEntity {
    private String imageUrl;
    private String id;
    private String brandUrl;
    private String desc;
    private String name;
    /**
     * getItemType returns this value, so that a multi-item adapter can choose a layout for each
     * row.
     */
    private int type;

    public BrandItemBean(String imageUrl, String id, String brandUrl, String desc, String name, int type) {
        this.imageUrl = imageUrl;
        this.id = id;
        this.brandUrl = brandUrl;
        this.desc = desc;
        this.name = name;
        this.type = type;
    }

    @Override
    public int getItemType() { return type; }
    public String getImageUrl() { return imageUrl; }
    public String getId() { return id; }
    public String getBrandUrl() { return brandUrl; }
    public String getDesc() { return desc; }
    public String getName() { return name; }
}
