/*
 * Generic over the payload, so T is filled with each endpoint's bean type, such as HomePageBean.
 */
package com.renlevio.shengqian.base;

/**
 * The server's reply envelope: code > 0 means success and data holds the result, otherwise message says why.
 */
public class BaseBean<T> {
    private int code;
    private String message;
    /**
     * Read this only after checking code, since a failed reply may leave it empty.
     */
    private T data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
