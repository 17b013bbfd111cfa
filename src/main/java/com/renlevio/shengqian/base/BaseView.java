package com.renlevio.shengqian.base;

/**
 * View 层的接口。
 */
public interface BaseView {
}
