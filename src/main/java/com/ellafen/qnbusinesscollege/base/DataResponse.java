package com.ellafen.qnbusinesscollege.base;

/**
 * 接口返回的统一格式 {code, msg, data}，code 200 为成功
 */
public class DataResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        // Only exactly 200 counts; any other code, including the default 0 when no code was
        // parsed, is a failure.
        return code == 200;
    }
}
