package com.renlevio.shengqian.e;

import com.renlevio.shengqian.base.BaseView;

/**
 * Adds showLoggedOut on top of whatever BaseView declares.
 */
public  interface ErrorView extends  BaseView {

    void showLoggedOut();
}
