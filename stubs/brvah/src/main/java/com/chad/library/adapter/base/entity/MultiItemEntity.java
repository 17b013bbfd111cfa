// Stand-in for BaseRecyclerViewAdapterHelper 2.x com.chad.library.adapter.base.entity.MultiItemEntity.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The view type a BaseMultiItemQuickAdapter shows this item with. */
    int getItemType();
}
