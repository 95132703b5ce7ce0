package com.daltano.ember.data.net;

/**
 * The envelope of every cloud API reply: status 0 is success, any other value is an error code
 * (ErrorCode) explained by message. data is left as Gson parsed it (a map, list or primitive) and
 * converted to the caller's type by HttpFormatCallback.
 */
public class HttpResponse {
    private int status;
    private String message;
    private Object data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
