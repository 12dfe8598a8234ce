/*
 * Generic callback contract reporting a typed result, a coded failure with message, or completion.
 */
package com.ralrorix.bookkeeping.util.rxjava;

/**
 * 回调接口
 */
public interface ApiCallback<T> {
    void onSuccess(T t);      // 成功回调
    void onFailure(int code, String message); // 失败回调
    void onCompleted();       // 完成回调
}
