/*
 * Holds the data part of querySegmentList. Its databody wraps segments, and each SegmentsBean is
 * one time segment with an id, start and end, status and display time. The segmentId is the value
 * getShopDailyOneList takes to load that segment's goods.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * The 1-yuan time segments; times are in milliseconds, status -1 = starts tomorrow.
 */
public class SegmentBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private List<SegmentsBean> segments;

        public List<SegmentsBean> getSegments() { return segments; }
        public void setSegments(List<SegmentsBean> segments) { this.segments = segments; }

        public static class SegmentsBean {
            /**
             * A long here, while getOneTestItemDetailById takes segmentId as a String, so convert
             * it with String.valueOf before that call.
             */
            private long segmentId;
            private long startTime;
            private long endTime;
            private int status;
            /**
             * Display text; the millisecond fields hold the actual times.
             */
            private String time;

            public long getSegmentId() { return segmentId; }
            public void setSegmentId(long segmentId) { this.segmentId = segmentId; }
            public long getStartTime() { return startTime; }
            public void setStartTime(long startTime) { this.startTime = startTime; }
            public long getEndTime() { return endTime; }
            public void setEndTime(long endTime) { this.endTime = endTime; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
        }
    }
}
