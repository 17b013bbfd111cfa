/*
 * Holds the data part of getUserJoinRecord. Its databody wraps recordList, with one RecordListBean
 * per joined goods carrying status, start time, title, cover image and two join counts. Gson fills
 * the fields by name, so absent ints and the long read as 0 and absent strings as null.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * A page of the user's 1-yuan join records; startTime is in milliseconds, status 1 = drawn (nickname/avatar = winner).
 */
public class UserJoinRecordBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() { return recordList; }
        public void setRecordList(List<RecordListBean> recordList) { this.recordList = recordList; }

        public static class RecordListBean {
            /**
             * An absent key gives 0, which differs from the drawn value 1, so such a record never
             * counts as drawn.
             */
            private int status;
            private long startTime;
            private String title;
            private String nickname;
            private String avatar;
            private String coverImg;
            /**
             * Two separate int counts; each reads 0 when its key is absent.
             */
            private int joinCount;
            private int joinUserCount;

            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            public long getStartTime() { return startTime; }
            public void setStartTime(long startTime) { this.startTime = startTime; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            public String getCoverImg() { return coverImg; }
            public void setCoverImg(String coverImg) { this.coverImg = coverImg; }
            public int getJoinCount() { return joinCount; }
            public void setJoinCount(int joinCount) { this.joinCount = joinCount; }
            public int getJoinUserCount() { return joinUserCount; }
            public void setJoinUserCount(int joinUserCount) { this.joinUserCount = joinUserCount; }
        }
    }
}
