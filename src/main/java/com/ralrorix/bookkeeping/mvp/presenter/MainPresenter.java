/*
 * Implements IMainPresenter on top of BaseMvpPresenter, with MainView as the attached view type.
 */
package com.ralrorix.bookkeeping.mvp.presenter;

import com.ralrorix.bookkeeping.base.BaseMvpPresenter;
import com.ralrorix.bookkeeping.mvp.view.MainView;

public class MainPresenter extends BaseMvpPresenter<MainView> implements IMainPresenter {

    @Override
    public void initData() {
    }
}
