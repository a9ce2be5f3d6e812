/*
 * Carries one server reply as a code, a message, a typed data payload and an errors string. The
 * fields have getters but no setters or constructor, and toString prints all four, which suits
 * logging a reply.
 */
package com.valrovik.hongcangcouplet.net.http;

/**
 * 服务器返回的统一格式：code、message、data，errors 为字符串
 */
public class BaseResponseErrorString<T> {

    /**
     * "0000" 为成功
     */
    private String code;
    private String message;
    private T data;
    private String errors;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getErrors() {
        return errors;
    }

    @Override
    public String toString() {
        return "BaseResponseErrorString{" + "code='" + code + '\'' + ", message='" + message + '\''
                + ", data=" + data + ", errors='" + errors + '\'' + '}';
    }
}
