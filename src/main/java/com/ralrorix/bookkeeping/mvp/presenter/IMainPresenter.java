/*
 * Presenter contract exposing initData, which takes no arguments and returns nothing.
 */
package com.ralrorix.bookkeeping.mvp.presenter;

public interface IMainPresenter {
    void initData();
}
