/*
 * The view role MainPresenter is typed with; it adds nothing to BaseMvpView.
 */
package com.ralrorix.bookkeeping.mvp.view;

import com.ralrorix.bookkeeping.base.BaseMvpView;

public interface MainView extends BaseMvpView {
}
