/*
 * Presenter that is bound to a view on attach and released on detach.
 */
package com.ralrorix.bookkeeping.base;

public interface Presenter<V extends BaseMvpView> {
    void attachView(V v);
    void detachView();
}
