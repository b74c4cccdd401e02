package com.jalrotro.lehuigou.http;

/** The shop API's answer: code 0 with its data, or another code with the message to show. */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        // A body without a code deserialises to 0 under Gson and so counts as success.
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
