// Stand-in for the platform framework's checked exception that carries a response's data, code and message.
package com.belvefen.kduck.web.exception;

public class JsonException extends Exception {

    private final Object data;

    private final int code;

    public JsonException(Object data, int code, String message) {
        super(message);
        this.data = data;
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
