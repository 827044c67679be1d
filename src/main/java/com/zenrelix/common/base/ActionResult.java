/*
 * Wraps an API response as a code, a message and a payload. The static factories fill all three,
 * using code 200 for success and 400 for failure, and Lombok generates the accessors.
 */
package com.zenrelix.common.base;

import lombok.Data;

/**
 * 接口返回结果
 */
@Data
public class ActionResult<T> {

    public static final int SUCCESS_CODE = 200;
    public static final int FAIL_CODE = 400;

    private Integer code;
    private String msg;
    private T data;

    public static <T> ActionResult<T> success() {
        return result(SUCCESS_CODE, "Success", null);
    }

    public static <T> ActionResult<T> success(String msg) {
        return result(SUCCESS_CODE, msg, null);
    }

    /**
     * A String argument resolves to success(String msg) instead, so it becomes the message, not
     * the data.
     */
    public static <T> ActionResult<T> success(T data) {
        return result(SUCCESS_CODE, "Success", data);
    }

    public static <T> ActionResult<T> fail(String msg) {
        return result(FAIL_CODE, msg, null);
    }

    /**
     * Every factory builds its result here. fail, success() and success(String) always leave data
     * null.
     */
    private static <T> ActionResult<T> result(Integer code, String msg, T data) {
        ActionResult<T> result = new ActionResult<>();
        result.setCode(code);
        result.setMsg(msg);
        result.setData(data);
        return result;
    }
}
