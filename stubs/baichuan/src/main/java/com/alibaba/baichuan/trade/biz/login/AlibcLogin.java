// Stand-in for Alibaba Baichuan login com.alibaba.baichuan.trade.biz.login.AlibcLogin: no Taobao account here, so a
// login is refused unless a test's own call accepts it (acceptLoginForTest); then it signs a session in.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    public static final int ERROR_REFUSED = -1;
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private boolean loginAccepted;
    private boolean signedIn;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /** Test-only: whether later showLogin calls sign a session in (true) or are refused (false, the default). */
    public void acceptLoginForTest(boolean accepted) {
        loginAccepted = accepted;
    }

    public boolean isLogin() {
        return signedIn;
    }

    public void showLogin(AlibcLoginCallback callback) {
        signedIn = signedIn || loginAccepted;
        if (signedIn) {
            callback.onSuccess(0);
        } else {
            callback.onFailure(ERROR_REFUSED, "login refused");
        }
    }

    public void logout(AlibcLoginCallback callback) {
        signedIn = false;
        if (callback != null) {
            callback.onSuccess(0);
        }
    }
}
