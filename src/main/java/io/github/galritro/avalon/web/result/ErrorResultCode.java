package io.github.galritro.avalon.web.result;

/**
 * 错误响应代码
 */
public interface ErrorResultCode {

  /**
   * 获取响应代码
   *
   * @return {@link Integer}
   */
  Integer code();

  /**
   * 获取错误信息
   *
   * @return {@link String}
   */
  String errorMessage();
}
