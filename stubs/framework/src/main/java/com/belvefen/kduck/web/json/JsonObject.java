// Stand-in for the platform framework's response body: {code, message, data}, code 0 for success.
package com.belvefen.kduck.web.json;

public class JsonObject {

    public static final JsonObject SUCCESS = new JsonObject();

    private final Object data;

    private final int code;

    private final String message;

    public JsonObject() {
        this(null);
    }

    public JsonObject(Object data) {
        this(data, 0, "success");
    }

    public JsonObject(Object data, int code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
