/*
 * Unchecked exception for JSON processing failures, so callers need not declare or catch it.
 */
package io.github.galritro.avalon.json.exception;

/**
 * 定义Json处理异常，使用运行时异常，方便使用
 */
public class JsonProcessingRuntimeException extends RuntimeException {
    
    public JsonProcessingRuntimeException() {
        super();
    }

    public JsonProcessingRuntimeException(String message) {
        super(message);
    }
    
    /**
     * Wraps the cause; the message then defaults to the cause's toString().
     */
    public JsonProcessingRuntimeException(Throwable throwable){
        super(throwable);
    }
}
