/*
 * An immutable pair set only in the constructor: an int resource id for the image and a display
 * name. It has no setters.
 */
package com.renlevio.shengqian.bean;

/**
 * A second-level category tile: an image resource and a name.
 */
public class SecondCategoryBean {
    private int imageRes;
    private String name;

    public SecondCategoryBean(int imageRes, String name) {
        this.imageRes = imageRes;
        this.name = name;
    }

    public int getImageRes() { return imageRes; }
    public String getName() { return name; }
}
