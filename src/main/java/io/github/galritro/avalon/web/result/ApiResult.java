/*
 * Builds serializable API response values: ok pairs data with code 200 and a null message, while
 * failed pairs a code and message with null data, taking both from an ErrorResultCode when one is
 * given.
 */
package io.github.galritro.avalon.web.result;

import java.io.Serial;
import java.io.Serializable;

import org.springframework.util.ObjectUtils;

/**
 * 标准的api请求返回值按照json规范,请求结果可以分为成功与失败两种,成功的返回(200)数据实体,失败的返回(非200)异常信息
 *
 * @param code 状态码
 * @param data 数据
 * @param errorMessage 错误信息
 */
public record ApiResult<T>(Integer code, T data, String errorMessage) implements Serializable {

  @Serial private static final long serialVersionUID = 1L;

  /** 成功状态码 */
  public static final Integer SUCCESS_CODE = 200;

  public static <T> ApiResult<T> ok(T data) {
    return new ApiResult<>(SUCCESS_CODE, data, null);
  }

  public static ApiResult<Void> failed(int code, String errorMessage) {
    return new ApiResult<>(code, null, errorMessage);
  }

  public static ApiResult<Void> failed(ErrorResultCode errorResultCode, String... errorMessages) {
    // A null or empty varargs array falls back to the code's own message; otherwise the messages
    // are comma-joined, so "a", "b" gives "a,b".
    return ObjectUtils.isEmpty(errorMessages)
        ? failed(errorResultCode.code(), errorResultCode.errorMessage())
        : failed(errorResultCode.code(), String.join(",", errorMessages));
  }
}
