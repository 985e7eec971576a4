/*
 * Checks the two ApiResult factories. ok gives code 200, the data and no message. failed takes the
 * code from an ErrorResultCode and either uses its message or replaces that message with the given
 * strings joined by commas.
 */
package io.github.galritro.avalon.web.result;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ApiResultTest {

    /** 调用方自己的错误响应代码 */
    record TestResultCode(Integer code, String errorMessage) implements ErrorResultCode {}

    @Test
    void okCarriesCode200DataAndNoMessage() {
        assertEquals(new ApiResult<>(200, "data", null), ApiResult.ok("data"));
    }

    @Test
    void failedTakesTheCodesMessageOrJoinsTheGivenOnes() {
        ErrorResultCode notFound = new TestResultCode(404, "not found");
        assertEquals(new ApiResult<Void>(404, null, "not found"), ApiResult.failed(notFound));
        // Given "a" and "b", the message becomes "a,b" and the code's own "not found" is dropped;
        // the code 404 is still kept.
        assertEquals(new ApiResult<Void>(404, null, "a,b"), ApiResult.failed(notFound, "a", "b"));
    }
}
