package com.valrovik.hongcangcouplet.net;

import java.util.List;
import java.util.Map;

/**
 * 服务器返回的统一格式：code、message、data，errors 为 [{字段: 错误信息}] 的列表
 */
public class BaseResponseErrorList<T> {

    /**
     * "0000" 为成功
     */
    private String code;
    private String message;
    private T data;
    private List<Map<String, String>> errors;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 元素类型由接收方决定，如 List<Map>、List<Map<String, String>>
     */
    @SuppressWarnings("unchecked")
    public <E extends Map> List<E> getErrors() {
        return (List) errors;
    }

    public void setErrors(List<Map<String, String>> errors) {
        this.errors = errors;
    }

    @Override
    public String toString() {
        return "BaseResponseErrorList{" + "code='" + code + '\'' + ", message='" + message + '\''
                + ", data=" + data + ", errors=" + errors + '}';
    }
}
