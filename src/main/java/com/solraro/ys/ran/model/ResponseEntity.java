/*
 * Wraps every server reply in a code, a message and a typed payload. isTrue compares the code with
 * SUCCESS, and onResult hands the whole envelope to an HttpEventHandle, so one handler decides
 * what to do with the code and data.
 */
package com.solraro.ys.ran.model;

import com.solraro.ys.ran.network.HttpEventHandle;

/**
 * The server's envelope: {"code":200,"msg":"...","data":...}. 200 is success.
 */
public class ResponseEntity<T> {
    public static final int SUCCESS = 200;
    public static final int NO_LOGIN = 401;

    private int code;
    private String msg;
    private T data;

    public boolean isTrue() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void onResult(HttpEventHandle handle) {
        handle.handle(this);
    }
}
