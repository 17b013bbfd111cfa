/*
 * Holds the data part of the reply to getShopPartinUsers. Its databody wraps users, with one
 * OneUser per participant carrying avatar, nickname, times and createTime. Gson fills the fields
 * by name, so an absent key leaves a string null and createTime 0.
 */
package com.renlevio.shengqian.bean;

import java.util.List;

/**
 * A page of the users who joined one 1-yuan goods; createTime is in milliseconds.
 */
public class OnePartinUserBean {
    private DatabodyBean databody;

    public DatabodyBean getDatabody() { return databody; }
    public void setDatabody(DatabodyBean databody) { this.databody = databody; }

    public static class DatabodyBean {
        private List<OneUser> users;

        public List<OneUser> getUsers() { return users; }
        public void setUsers(List<OneUser> users) { this.users = users; }

        public static class OneUser {
            private String avatar;
            private String nickname;
            /**
             * Kept as the text the server sent; nothing here parses it.
             */
            private String times;
            /**
             * A long, because a millisecond time overflows int. It reads 0 when the key is
             * missing.
             */
            private long createTime;

            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getTimes() { return times; }
            public void setTimes(String times) { this.times = times; }
            public long getCreateTime() { return createTime; }
            public void setCreateTime(long createTime) { this.createTime = createTime; }
        }
    }
}
