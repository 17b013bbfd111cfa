/*
 * Holds the data part of the createOneYuanOrder reply. Its orderId is the argument that
 * payOneYuanOrder takes, so these two calls must run in that order.
 */
package com.renlevio.shengqian.bean;

/**
 * The id of a newly created 1-yuan order.
 */
public class OrderIdBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private String orderId;

        public String getOrderId() { return orderId; }
        public void setOrderId(String orderId) { this.orderId = orderId; }
    }
}
