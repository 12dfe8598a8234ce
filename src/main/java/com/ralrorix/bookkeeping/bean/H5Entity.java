package com.ralrorix.bookkeeping.bean;

/**
 * The server's answer status and message; the field names are the JSON keys.
 */
public class H5Entity {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
