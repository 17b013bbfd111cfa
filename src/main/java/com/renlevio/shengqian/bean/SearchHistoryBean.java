/*
 * Stores one search history entry: an id, the searched text and a time stamp, set all at once
 * through the three-argument constructor or one by one after the no-argument one.
 */
package com.renlevio.shengqian.bean;

public class SearchHistoryBean {
    /**
     * The boxed Long fields stay null until set, so callers that unbox them must check for null
     * first.
     */
    private Long uid;
    private String search_item;
    private Long time_stamp;

    public SearchHistoryBean(Long uid, String search_item, Long time_stamp) {
        this.uid = uid;
        this.search_item = search_item;
        this.time_stamp = time_stamp;
    }

    public SearchHistoryBean() {

    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getSearch_item() {
        return search_item;
    }

    public void setSearch_item(String search_item) {
        this.search_item = search_item;
    }

    public Long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(Long time_stamp) {
        this.time_stamp = time_stamp;
    }
}
