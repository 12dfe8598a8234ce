/*
 * Describes a failure: its code, text, extra data and whether the server caused it.
 */
package com.ralrorix.bookkeeping.base.message;

public interface FailureMessage<T> {

    T getExtra();

    String getMessageText();

    int getCode();

    boolean isServerFailure();
}
