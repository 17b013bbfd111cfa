/*
 * Holds the data part of queryRule: one content string for the ruleType that was asked for, or
 * null if the reply omits it.
 */
package com.renlevio.shengqian.bean;

/**
 * The text of one 1-yuan rule.
 */
public class RuleBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private String content;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
