/*
 * Holds the view given to attachView; detachView sets it back to null, so subclasses must check
 * view before use.
 */
package com.ralrorix.bookkeeping.base;

public class BaseMvpPresenter<V extends BaseMvpView> implements Presenter<V> {
    protected V view;

    @Override
    public void attachView(V v) {
        view = v;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
