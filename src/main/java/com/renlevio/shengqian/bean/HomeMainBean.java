/*
 * Tags a home list entry with one of three item types so a multi-type adapter can pick a layout
 * through getItemType; the type is fixed at construction.
 */
package com.renlevio.shengqian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeMainBean implements MultiItemEntity {
    public static final int BANNER = 1;
    public static final int MIDDLE= 2;
    public static final int RV_ITEM = 3;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public HomeMainBean(int itemType) {
        this.itemType = itemType;
    }
}
