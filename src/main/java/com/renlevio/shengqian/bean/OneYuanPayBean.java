/*
 * Holds the data part of the payOneYuanOrder reply, which follows createOneYuanOrder. Both fields
 * are plain strings, and either one is null when its key is absent.
 */
package com.renlevio.shengqian.bean;

/**
 * Payment parameters of an order: prepayId for WeChat Pay, body (the order string) for Alipay.
 */
public class OneYuanPayBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private String prepayId;
        private String body;

        public String getPrepayId() { return prepayId; }
        public void setPrepayId(String prepayId) { this.prepayId = prepayId; }
        public String getBody() { return body; }
        public void setBody(String body) { this.body = body; }
    }
}
