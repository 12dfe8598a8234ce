/*
 * Callbacks a presenter uses to report errors and request navigation.
 */
package com.ralrorix.bookkeeping.base;

public interface BaseMvpView {
    void  showErr(String err);
    void gotoActivity(Class<?> tClass,boolean isFinish);
}
