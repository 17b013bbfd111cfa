/*
 * A mutable pair of public fields: a tab's title and the code of its page. Neither is validated,
 * so either can be null.
 */
package com.renlevio.shengqian.model;

/**
 * A tab title and the code of the page it opens.
 */
public class TitleEntity {
    public String title;
    public String code;

    public TitleEntity(String title, String code) {
        this.title = title;
        this.code = code;
    }
}
