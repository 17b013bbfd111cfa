// Stand-in for Alibaba Baichuan login com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback (the app's one-argument onSuccess).
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code);

    void onFailure(int code, String msg);
}
