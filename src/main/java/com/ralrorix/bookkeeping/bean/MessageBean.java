/*
 * Wraps one string message so it can be passed around as an object.
 */
package com.ralrorix.bookkeeping.bean;

/**
 * 用于传递字符串信息
 */

public class MessageBean {
    public String msg;

    public MessageBean(String msg) {
        this.msg = msg;
    }
}
